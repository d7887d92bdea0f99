/*
 * Builds a palette entry from a spec string. The constructor parses the spec once into a colour
 * array and a tag, and the image URL points at a PNG named by id under the asset directory.
 */
package app.palette

import android.graphics.Color
import util.PathUtils

class PaletteItem(
    val assetDir: String,
    override val id: Int,
    override val category: Int,
    override val name: String,
    val premium: Boolean,
    val width: Int,
    val height: Int,
    spec: String,
    override val extras: LinkedHashMap<*, *>
) : ContentEntry {

    override var isSelected: Boolean = false
    val colors: IntArray
    val tag: String
    override val size: Int

    init {
        // spec holds six-digit hex colours, then "Z" and the tag
        val parts = spec.split("Z").toTypedArray()
        // Integer division drops leftover characters. For example, "FF000000FF00Zwarm" gives 2
        // colours and the tag "warm".
        val count = parts[0].length / 6
        colors = IntArray(count)
        for (i in 0 until count) {
            val hex = parts[0].substring(i * 6, i * 6 + 6)
            colors[i] = Color.parseColor("#$hex")
        }
        // A spec without "Z" has no parts[1], so construction throws.
        tag = parts[1]
        // size is two more than the colour count, for example 4 for two colours.
        size = colors.size + 2
    }

    /**
     * The URL is rebuilt on each access.
     */
    override val imageUrl: String get() = PathUtils.join("file:///android_asset", "content", assetDir, "$id.png")
    override val isPremium: Boolean get() = premium

    override fun getFolder(): String = assetDir
}
