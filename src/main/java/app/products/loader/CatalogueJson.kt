package app.products.loader

import app.palette.ContentSource
import org.json.JSONArray
import org.json.JSONObject

/** JSON readers of the catalogue. */
object CatalogueJson {
    /** The Int under [key], 0 when absent. */
    @JvmStatic
    fun readInt(json: JSONObject, key: String): Int = json.optInt(key)

    /** The text under [key], "" when absent. */
    @JvmStatic
    fun readText(json: JSONObject, key: String): String = json.optString(key)

    /** The topics of topics.json. */
    @JvmStatic
    fun readTopics(text: String): List<ContentSource> {
        val array = JSONArray(text)
        return (0 until array.length()).map { index ->
            val json = array.getJSONObject(index)
            val newIds = json.optJSONArray("n") ?: JSONArray()
            ContentSource(readInt(json, "i"), readText(json, "f"), (0 until newIds.length()).map { newIds.getInt(it) })
        }
    }
}
