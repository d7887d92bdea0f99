/*
 * Every query first awaits ensureLoaded, which under a mutex runs the loader only once. The loader
 * fills the public collections, and later calls then filter them in memory without locking.
 */
package data

import android.content.Context
import app.palette.ContentEntry
import app.palette.ContentSource
import app.palette.PaletteEntry
import app.palette.PaletteState
import app.products.loader.ProductDataLoader
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import laa.code.base.common.BaseApplication

/**
 * The catalogue: products, topics and each topic's entries, loaded from the assets by
 * [ProductDataLoader] the first time a screen asks for them.
 */
class LoadState(val application: BaseApplication) {
    val context: Context get() = application
    /**
     * Entries keyed by topic folder, in insertion order; findTutorial and loadNewTutorials look
     * folders up here.
     */
    val topics = LinkedHashMap<String, List<ContentEntry>>()
    val products = ArrayList<PaletteState>()
    val sources = ArrayList<ContentSource>()
    val palettes = ArrayList<PaletteEntry>()
    /**
     * Keeps two coroutines from running the loader at once; the second waits, then finds loaded
     * already set.
     */
    private val lock = Mutex()
    private var loaded = false

    private suspend fun ensureLoaded() = lock.withLock {
        // If the loader throws, loaded stays false, so the next query runs the loader again;
        // withLock releases the mutex either way.
        if (!loaded) {
            ProductDataLoader(this).load()
            loaded = true
        }
    }

    /**
     * All entries of all topics, in topic order.
     */
    private suspend fun entries(): List<ContentEntry> = ensureLoaded().let { topics.values.flatten() }

    suspend fun loadProducts(): List<PaletteState> = ensureLoaded().let { products }

    /**
     * The first product whose package name matches, or null.
     */
    suspend fun loadItem(id: String): PaletteState? = loadProducts().firstOrNull { it.packageName == id }

    suspend fun loadItems(type: Int): List<PaletteState> = loadProducts().filter { it.type == type }

    suspend fun loadCategoryTutorials(categoryId: Int): List<ContentEntry> =
        entries().filter { it.category == categoryId }

    suspend fun loadNewTutorials(): List<ContentEntry> = ensureLoaded().let {
        // Topics missing from the map add nothing; for a topic with newIds [3, 5], only its
        // entries 3 and 5 are listed, in the topic's own entry order.
        sources.flatMap { topic -> topics[topic.folder].orEmpty().filter { it.id in topic.newIds } }
    }

    /**
     * Reads the favourite flag kept in each entry's extras.
     */
    suspend fun loadFavoriteTutorials(): List<ContentEntry> = entries().filter { it.isFavorite }

    /** The topic id that favourites pair with an entry of [folder]. */
    suspend fun topicId(folder: String): Int = ensureLoaded().let { sources.first { it.folder == folder }.id }

    suspend fun findTutorial(folder: String, id: Int): ContentEntry? =
        ensureLoaded().let { topics[folder]?.firstOrNull { it.id == id } }
}
