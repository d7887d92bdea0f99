package app

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.listing.ButtonsItem
import app.listing.ItemAdapter
import app.listing.ProductsItem
import app.listing.SubtitleItem
import app.listing.TutorialItem
import app.listing.DirectProductItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import udenity.draw.tutorials.howtodraw.R

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Test
    fun startsOnTheMainScreenWithTheTutorialsOfTheAssets() {
        val activity = launch()
        val list = activity.tutorials()
        val items = (list.adapter as ItemAdapter).items
        assertTrue(items[0] is ProductsItem && items[1] is SubtitleItem && items[2] is ButtonsItem)
        assertTrue(items.last() is DirectProductItem)
        val names = items.filterIsInstance<TutorialItem>().map { it.tutorial.name }
        assertEquals(listOf("cat", "tree"), names)
        val card = list.findViewHolderForAdapterPosition(3)!!.itemView
        assertEquals("Cat", card.findViewById<TextView>(R.id.tutorial_title_view).text.toString())
        assertEquals("cat", card.findViewById<TextView>(R.id.subtitle_view).text.toString())
    }
}
