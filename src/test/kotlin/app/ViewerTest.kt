/*
 * Checks the tutorial viewer under Robolectric. openTutorial taps a card in the tutorials list and
 * waits until the container holds a TutorialFragment whose contentManager is set. The tests then
 * page with the fragment's buttons and read both the "n / total" indicator and
 * contentManager.position. The first test walks a three-page tutorial to its end and back, then
 * returns to the list. The second test hides the controls with a photo tap and checks that
 * position, reverse state and visibility come back after the activity is recreated.
 */
package app

import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.main.TutorialFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import udenity.draw.tutorials.howtodraw.App
import udenity.draw.tutorials.howtodraw.MainActivity
import udenity.draw.tutorials.howtodraw.R

/** Opens the tutorial of the card at [position] and waits for its viewer. */
fun MainActivity.openTutorial(position: Int): TutorialFragment {
    tutorials().findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    lateinit var viewer: TutorialFragment
    // Polls for a non-null contentManager rather than for the fragment alone, and captures the
    // fragment only once that holds.
    waitUntil { (supportFragmentManager.findFragmentById(R.id.fragment_container) as? TutorialFragment)?.contentManager?.also { viewer = supportFragmentManager.findFragmentById(R.id.fragment_container) as TutorialFragment } != null }
    return viewer
}

@RunWith(RobolectricTestRunner::class)
class ViewerTest {
    private fun TutorialFragment.page() = requireView().findViewById<TextView>(R.id.page_indicator).text.toString()

    @Test
    fun opensATutorialAndPagesToItsEndAndBack() {
        val activity = launch()
        // Position 3 is the fourth card, which the asserts expect to be "cat", with three pages.
        val viewer = activity.openTutorial(3)
        assertEquals("cat", viewer.titleView!!.text.toString())
        // A single opening raises content_opening_count in the app's prefs from 0 to 1.
        assertEquals(1, (ApplicationProvider.getApplicationContext<App>()).prefs.prefs.getInt("content_opening_count", 0))
        assertEquals("1 / 3", viewer.page())
        assertFalse(viewer.previousButton!!.isEnabled)
        viewer.nextButton!!.performClick(); viewer.nextButton!!.performClick()
        assertEquals("3 / 3", viewer.page())
        assertTrue(!viewer.nextButton!!.isEnabled && viewer.previousButton!!.isEnabled)
        assertTrue(viewer.productsView!!.isShown)
        // On the last page a further next tap leaves position at 2, the zero-based index of page
        // 3.
        viewer.nextButton!!.performClick()
        assertEquals(2, viewer.contentManager!!.position)
        // Skip returns to page 1, where productsView, shown on the last page, is no longer shown.
        viewer.skipButton!!.performClick()
        assertEquals("1 / 3", viewer.page())
        assertTrue(viewer.nextButton!!.isEnabled && !viewer.previousButton!!.isEnabled)
        assertFalse(viewer.productsView!!.isShown)
        // Previous on the first page keeps position at 0.
        viewer.previousButton!!.performClick()
        assertEquals(0, viewer.contentManager!!.position)
        viewer.nextButton!!.performClick()
        assertTrue(viewer.previousButton!!.isEnabled && viewer.nextButton!!.isEnabled)
        viewer.previousButton!!.performClick()
        assertEquals("1 / 3", viewer.page())
        // Back needs idle() for the fragment transaction to put TutorialsFragment back in the
        // container.
        viewer.backButton!!.performClick(); idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fragment_container) is app.main.TutorialsFragment)
    }

    @Test
    fun photoTapTogglesControlsAndStateSurvivesRecreation() {
        // Built through a controller instead of launch() so that recreate() can be called later.
        val controller = org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        var viewer = controller.get().openTutorial(3)
        viewer.nextButton!!.performClick()
        viewer.reverseButton!!.performClick()
        viewer.photoView!!.performClick()
        assertFalse(viewer.contentContainer!!.isShown)
        // Recreation gives a new fragment, so the wait and the lookup go through controller.get()
        // again. Position 1, the reverse flag and the hidden controls must all be restored from
        // saved state.
        controller.recreate(); idle()
        waitUntil { (controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as? TutorialFragment)?.contentManager != null }
        viewer = controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as TutorialFragment
        val manager = viewer.contentManager!!
        assertEquals(1, manager.position)
        assertTrue(manager.isReversed)
        assertFalse(manager.isVisible)
        assertFalse(viewer.contentContainer!!.isShown)
    }
}
