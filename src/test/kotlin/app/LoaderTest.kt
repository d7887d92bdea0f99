/*
 * Robolectric tests of LoadState, which reads products, topic sources and their entries from
 * assets and resolves saved favourites. NoTopicsAssets is a shadow installed by only the second
 * test: it hides the topics index and redirects the package-named folder to animals. This makes
 * the loader take its fallback path, which the second test checks.
 */
package app

import android.content.res.AssetManager
import androidx.test.core.app.ApplicationProvider
import app.palette.PaletteItem
import data.LoadState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowArscAssetManager14
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import udenity.draw.tutorials.howtodraw.App
import java.io.FileNotFoundException
import java.io.InputStream

/** Hides topics/topics.json and serves the animals entries as the package's own folder. */
@Implements(AssetManager::class, isInAndroidSdk = false)
class NoTopicsAssets : ShadowArscAssetManager14() {
    /**
     * Robolectric injects the real AssetManager here, and the redirected open call is made on it.
     */
    @RealObject lateinit var real: AssetManager

    @ForType(AssetManager::class)
    interface Open { @Direct fun open(name: String, mode: Int): InputStream }

    @Implementation
    fun open(name: String, mode: Int): InputStream = when {
        // Other names are redirected, so a lookup under the package name is served from the
        // animals folder.
        name == "topics/topics.json" -> throw FileNotFoundException(name)
        else -> reflector(Open::class.java, real).open(name.replace("udenity.draw.tutorials.howtodraw", "animals"), mode)
    }
}

@RunWith(RobolectricTestRunner::class)
class LoaderTest {
    private val app = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun loadsProductsTopicsAndEntriesAndFlagsSavedFavourites() {
        // Saved before LoadState is built; the pairs (1,2) and (2,3) later resolve to dog and sun.
        app.prefs.saveFavorites(arrayListOf(1 to 2, 2 to 3))
        val state = LoadState(app)
        val favourites = runBlocking { state.loadFavoriteTutorials() }
        assertEquals(10, state.products.size)
        assertEquals(1 to "com.example.sketchbook", state.products[0].let { it.type to it.packageName })
        // The topics file yields two sources, ids 1 and 2, each with its folder and its list of
        // new entry ids.
        assertEquals(listOf(Triple(1, "animals", listOf(2)), Triple(2, "nature", listOf(3))), state.sources.map { Triple(it.id, it.folder, it.newIds) })
        val animals = state.topics.getValue("animals")
        assertEquals(mapOf("animals" to listOf("parrot"), "nature" to listOf("sun")), state.topics.mapValues { (_, v) -> v.filterIsInstance<PaletteItem>().map { it.name } })
        assertEquals(listOf(3, 3, 3, 5), animals.map { it.size }) // palette: 3 colours + 2 pages
        // Two of the four animal entries are premium: the second and the palette.
        assertEquals(listOf(false, true, false, true), animals.map { it.isPremium })
        assertEquals(listOf("dog", "sun"), favourites.map { it.name })
    }

    @Test
    @Config(shadows = [NoTopicsAssets::class])
    fun withoutTopicsOneTopicIsNamedAfterThePackage() {
        val state = LoadState(app)
        // loadProducts alone fills both sources and topics in this case.
        runBlocking { state.loadProducts() }
        // Without the topics file, a single source is made with id 0, the package name as its
        // folder and no new ids; through the redirect it holds 4 entries.
        assertEquals(listOf(Triple(0, app.packageName, emptyList<Int>())), state.sources.map { Triple(it.id, it.folder, it.newIds) })
        assertEquals(listOf(app.packageName), state.topics.keys.toList())
        assertEquals(4, state.topics.getValue(app.packageName).size)
    }
}
