/*
 * Fills the shared lists and map of a LoadState in a fixed order: products from products.json,
 * then topics from topics.json, then each topic's entries from its own source.json, and last the
 * favorite marks from saved preferences. Order matters because the content step walks the topics
 * just stored and the favorites step looks up both topics and entries. Each entry becomes a
 * StandardItem or a PaletteItem depending on whether its "v" text is empty.
 */
package app.products.loader

import app.palette.ContentEntry
import app.palette.ContentSource
import app.palette.PaletteItem
import app.palette.Product
import app.palette.StandardItem
import data.LoadState
import org.json.JSONArray
import util.PathUtils
import java.io.IOException

/**
 * Loads the bundled products, topics and topic contents from the app assets into [holder]
 * and marks the items saved as favorites.
 */
class ProductDataLoader(private val holder: LoadState) {

    suspend fun load() {
        val contentMap = holder.topics
        val productList = holder.products
        val topicList = holder.sources
        val app = holder.application

        // The use block closes the reader even if reading fails.
        val productsJson = app.assets.open(PathUtils.join("products", "products.json"))
            .bufferedReader()
            .use { it.readText() }
        productList.clear()
        // Parsing into a local list means productList, already cleared, gains items only once the
        // whole array has parsed; a JSON error leaves it empty.
        val products = ArrayList<Product>()
        val productArray = JSONArray(productsJson)
        for (i in 0 until productArray.length()) {
            val json = productArray.getJSONObject(i)
            products.add(Product(CatalogueJson.readInt(json, "c"), CatalogueJson.readText(json, "p")))
        }
        productList.addAll(products)

        topicList.clear()
        val topicsPath = PathUtils.join("topics", "topics.json")
        // Only an IOException is caught; any other exception leaves load.
        try {
            val topicsJson = app.assets.open(topicsPath).bufferedReader().use { it.readText() }
            topicList.clear()
            topicList.addAll(CatalogueJson.readTopics(topicsJson))
        } catch (t: IOException) {
            // Falls back to a single topic named after the app's package.
            topicList.add(ContentSource(0, app.packageName, emptyList()))
        }

        contentMap.clear()
        // Each topic folder needs a content/<folder>/source.json asset; unlike the topics step, a
        // missing one throws out of load.
        topicList.forEach { topic ->
            val itemJson = app.assets.open(PathUtils.join("content", topic.folder, "source.json"))
                .bufferedReader()
                .use { it.readText() }

            val folder = topic.folder
            val items = ArrayList<ContentEntry>()
            val itemArray = JSONArray(itemJson)
            for (index in 0 until itemArray.length()) {
                val json = itemArray.getJSONObject(index)
                val id = CatalogueJson.readInt(json, "i")
                val category = CatalogueJson.readInt(json, "c")
                val name = CatalogueJson.readText(json, "t")
                val size = CatalogueJson.readInt(json, "s")
                // Only the value 1 marks an entry as premium.
                val isPremium = CatalogueJson.readInt(json, "n") == 1
                val width = CatalogueJson.readInt(json, "w")
                val height = CatalogueJson.readInt(json, "h")
                val spec = CatalogueJson.readText(json, "v")

                // Every field of the entry, as text.
                val fields = LinkedHashMap<String, String>()
                for (key in json.keys()) {
                    fields[key] = json.getString(key)
                }

                // An empty "v" gives a StandardItem that keeps size; any non-empty spec gives a
                // PaletteItem that keeps width, height and spec while size is unused.
                if (spec.isEmpty())
                    items.add(
                        StandardItem(
                            folder, id, category, name,
                            size, isPremium,
                            fields
                        )
                    )
                else
                    items.add(
                        PaletteItem(
                            folder, id, category, name,
                            isPremium,
                            width, height, spec,
                            fields
                        )
                    )
            }

            // A later topic with the same folder replaces the earlier topic's entries.
            contentMap[folder] = items
        }

        app
            .prefs
            .loadFavorites()
            .forEach { (id, entryId) ->
                val topic = topicList.first { entry -> entry.id == id }
                contentMap
                    .getValue(topic.folder)
                    .first { entry -> entry.id == entryId }
                    .isFavorite = true
            }
    }
}
