/*
 * A catalogue entry whose cover and pages are PNG files under content/<folder> in the assets,
 * named by id and by id_page.
 */
package app.palette

import util.PathUtils

/** A plain tutorial: its pages are images in the topic's folder. */
class StandardItem(
    val assetDir: String,
    override val id: Int,
    override val category: Int,
    override val name: String,
    override val size: Int,
    override val isPremium: Boolean,
    override val extras: LinkedHashMap<*, *>
) : ContentEntry {
    override var isSelected: Boolean = false
    override val imageUrl: String get() = PathUtils.join("file:///android_asset", "content", assetDir, "$id.png")

    override fun getFolder(): String = assetDir

    /**
     * Page 2 of that entry is 4_2.png; pages count from 0, as ViewUtils.showPage passes them.
     */
    fun pageUrl(page: Int): String = PathUtils.join("file:///android_asset", "content", assetDir, "${id}_$page.png")
}
