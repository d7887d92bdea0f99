package app.palette

import util.PathUtils

/** One of the maker's other apps: its product [type] and [packageName]. */
class PaletteState(val type: Int, val packageName: String) {
    fun image(): String = PathUtils.join("file:///android_asset", "products", "$packageName.png")
}

typealias Product = PaletteState

/** A category of the drawer: its [id] and the drawable [icon] that shows it. */
class PaletteEntry(val id: Int, val icon: Int)

/** A topic: the asset [folder] of its entries and the ids of its new entries. */
class ContentSource(val id: Int, val folder: String, val newIds: List<Int>)
