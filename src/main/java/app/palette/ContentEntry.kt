package app.palette

/** A tutorial of the catalogue: a plain [StandardItem] or a [PaletteItem]. */
interface ContentEntry {
    val id: Int
    val category: Int
    val name: String
    val extras: LinkedHashMap<*, *>
    var isSelected: Boolean
    /** The number of pages. */
    val size: Int
    val imageUrl: String
    val isPremium: Boolean
    var isFavorite: Boolean
        get() = extras["favorite"] == true
        set(value) {
            @Suppress("UNCHECKED_CAST")
            (extras as LinkedHashMap<Any, Any>)["favorite"] = value
        }

    fun getFolder(): String

    /** Localized names by language code. */
    fun names(): Map<String, String> = extras.entries
        .filter { (key, value) -> key is String && key.length == 2 && value is String }
        .associate { (key, value) -> key as String to value as String }

    fun isLocked(): Boolean = isPremium
}
