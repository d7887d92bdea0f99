/*
 * Robolectric tests of the main tutorial list built by TutorialsFragment: the order of its rows,
 * when the rating card leads, and how card titles pick a locale. Titles are checked both on the
 * launched screen and by binding a single TutorialItem in a context built with chosen locales.
 * Rating preferences are written before launch and changed between direct calls to loadTutorials.
 */
package app

import android.content.res.Configuration
import android.os.LocaleList
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.edit
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.listing.ButtonsItem
import app.listing.DirectProductItem
import app.listing.ItemAdapter
import app.listing.ProductsItem
import app.listing.RatingItem
import app.listing.SubtitleItem
import app.listing.TutorialItem
import app.main.TutorialsFragment
import app.palette.ContentEntry
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import udenity.draw.tutorials.howtodraw.App
import udenity.draw.tutorials.howtodraw.R

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Test
    fun startsOnTheMainScreenWithTheTutorialsOfTheAssets() {
        val activity = launch()
        val list = activity.tutorials()
        val items = (list.adapter as ItemAdapter).items
        // The rows run products strip, subtitle, buttons row, then the tutorials, and end with a
        // direct product, so the first tutorial sits at position 3.
        assertTrue(items[0] is ProductsItem && items[1] is SubtitleItem && items[2] is ButtonsItem)
        assertTrue(items.last() is DirectProductItem)
        val names = items.filterIsInstance<TutorialItem>().map { it.tutorial.name }
        assertEquals(listOf("cat", "tree"), names)
        val card = list.findViewHolderForAdapterPosition(3)!!.itemView
        assertEquals("Cat", card.findViewById<TextView>(R.id.tutorial_title_view).text.toString())
        assertEquals("cat", card.findViewById<TextView>(R.id.subtitle_view).text.toString())
    }

    @Test
    fun ratingCardLeadsOnceUsedEnoughAndNotYetRated() {
        val prefs = ApplicationProvider.getApplicationContext<App>().prefs.prefs
        // One launch and ten openings are enough for the rating card to go first, ahead of the
        // products strip.
        prefs.edit { putInt("rating_launch_count", 1); putInt("content_opening_count", 10) }
        val activity = launch()
        val items = (activity.tutorials().adapter as ItemAdapter).items
        assertTrue(items[0] is RatingItem && items[1] is ProductsItem)
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as TutorialsFragment
        // Calls loadTutorials directly instead of relaunching, so each preference change below is
        // judged on its own.
        fun leads() = runBlocking { TutorialsFragment.loadTutorials(fragment, activity) }[0] is RatingItem
        prefs.edit { putInt("content_opening_count", 9) }
        // Nine openings are too few, and rating_completed stops the card even with ten.
        assertFalse(leads())
        prefs.edit { putInt("content_opening_count", 10); putBoolean("rating_completed", true) }
        assertFalse(leads())
    }

    @Test
    @Config(qualifiers = "de")
    fun titleIsTheFirstLocaleWithANameThenEnglishAndPalettesAddTheirSize() {
        val activity = launch()
        val card = activity.tutorials().findViewHolderForAdapterPosition(3)!!.itemView
        assertEquals("Katze", card.findViewById<TextView>(R.id.tutorial_title_view).text.toString())
        // Index 3 of animals is the parrot palette, the fourth of its four entries.
        val (cat, parrot) = activity.app.content.topics.getValue("animals").let { it[0] to it[3] }
        fun title(entry: ContentEntry, locales: String): String {
            val config = Configuration(activity.resources.configuration).apply { setLocales(LocaleList.forLanguageTags(locales)) }
            // Binds one item inside a context whose locales are replaced, so the title follows
            // that locale list and not the device's.
            val adapter = ItemAdapter(3).apply { items = mutableListOf(TutorialItem(entry)) }
            val holder = adapter.onCreateViewHolder(FrameLayout(activity.createConfigurationContext(config)), adapter.getItemViewType(0))
            adapter.onBindViewHolder(holder, 0)
            return holder.itemView.findViewById<TextView>(R.id.tutorial_title_view).text.toString()
        }
        // "fr,de,en" skips fr, which has no name, and gives German; "fr" alone falls back to
        // English; the parrot palette adds its size in parentheses.
        assertEquals(listOf("Katze", "Cat", "Papagei (4x3)"), listOf(title(cat, "fr,de,en"), title(cat, "fr"), title(parrot, "de")))
    }
}
