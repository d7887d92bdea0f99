/*
 * Robolectric test of category switching through the navigation drawer. It opens the drawer from
 * the toolbar's navigation button, drives the slide animation by hand, taps a category and waits
 * for the tutorial list to reload. It then checks that the selection mark moved, on the same
 * CategoryItem objects captured before the tap.
 */
package app

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.listing.ItemAdapter
import app.listing.TutorialItem
import laa.code.base.common.ui.recyclers.CategoryItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import udenity.draw.tutorials.howtodraw.R

@RunWith(RobolectricTestRunner::class)
class DrawerTest {
    @Test
    fun aTapOnACategoryShowsItsTutorials() {
        val activity = launch()
        activity.tutorials()
        val toolbar = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        // The navigation icon is set only after setup, and clicking earlier would find no image
        // button to press.
        waitUntil { toolbar.navigationIcon != null }
        val drawer = activity.findViewById<DrawerLayout>(R.id.drawer)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is android.widget.ImageButton }.performClick()
        // Fifty 20 ms steps advance one second of looper time, and computeScroll moves the drawer
        // one step each time.
        repeat(50) { // nothing draws here, so the slide advances by hand
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            drawer.computeScroll()
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        val categories = activity.list(R.id.category_list)
        val items = (categories.adapter as ItemAdapter).items.map { it as CategoryItem }
        assertEquals(listOf(-1, 0, 1), items.map { it.category.id })
        assertTrue(items[0].selected)
        // Position 2 is the category with id 1.
        categories.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The list reloads asynchronously, so the test waits until the first tutorial is parrot.
        waitUntil { (activity.tutorials().adapter as ItemAdapter).items.filterIsInstance<TutorialItem>().firstOrNull()?.tutorial?.name == "parrot" }
        val names = (activity.tutorials().adapter as ItemAdapter).items.filterIsInstance<TutorialItem>().map { it.tutorial.name }
        assertEquals(listOf("parrot", "flower", "mountain"), names)
        // These are the items captured before the tap, so the selection is changed on the existing
        // objects and only the tapped one ends up selected.
        assertEquals(listOf(false, false, true), items.map { it.selected })
    }
}
