/*
 * Robolectric tests of favourites and of the dialogs that gate them behind a rewarded video. The
 * top-level helpers read the stored favourites text from shared_preferences, find the fragment in
 * fragment_container, and press the buttons row at adapter position 2 of the tutorial list. The
 * favourites are stored as comma pairs joined by ";", so eight expands to "2,1;2,2;…;2,8".
 * StandInStore is reset after each test, so a remove_ads purchase made in one test does not reach
 * the next one.
 */
package app

import android.content.Context
import android.content.DialogInterface
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import androidx.test.core.app.ApplicationProvider
import app.listing.ButtonsViewHolder
import app.listing.ItemAdapter
import app.listing.TutorialItem
import app.main.TutorialFragment
import app.main.TutorialsFragment
import com.android.billingclient.api.StandInStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import udenity.draw.tutorials.howtodraw.MainActivity
import udenity.draw.tutorials.howtodraw.R

private fun prefs() = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("shared_preferences", 0)
private fun favorites() = prefs().getString("favorites", null)
private val eight = (1..8).joinToString(";") { "2,$it" } // only counted: saved after the catalogue loads

private fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.fragment_container)
private fun MainActivity.names() = (tutorials().adapter as ItemAdapter).items.filterIsInstance<TutorialItem>().map { it.tutorial.name }

/** Slot 0 of the buttons row opens the favourites, slot 2 the new entries. */
private fun MainActivity.openButton(slot: Int): TutorialsFragment {
    (tutorials().findViewHolderForAdapterPosition(2) as ButtonsViewHolder).buttonsView.layouts[slot].performClick(); idle()
    return screen() as TutorialsFragment
}

/**
 * Content loads after navigation, so this waits until a TutorialFragment is shown with its
 * contentManager set; returning earlier would give a viewer with nothing bound.
 */
private fun MainActivity.viewer(): TutorialFragment {
    waitUntil { (screen() as? TutorialFragment)?.contentManager != null }
    return screen() as TutorialFragment
}

@RunWith(RobolectricTestRunner::class)
class BookmarksTest {
    @After
    fun forgetPurchases() = StandInStore.reset()

    @Test
    fun aBookmarkShowsOnTheFavouritesScreen() {
        val activity = launch()
        // With nothing saved, the first bookmark stores the single pair "1,1" and selects the
        // button.
        val viewer = activity.openTutorial(3)
        viewer.bookmarkButton!!.performClick()
        assertEquals("1,1", favorites())
        assertTrue(viewer.bookmarkButton!!.isSelected)
        viewer.backButton!!.performClick(); idle()
        val screen = activity.openButton(0)
        assertEquals(listOf("cat"), activity.names())
        assertEquals(activity.getString(R.string.favorite_title), screen.toolbar!!.title.toString())
        // The favourites screen locks the drawer closed, and its toolbar image button goes back to
        // the default tutorials screen.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, screen.drawerLayout!!.getDrawerLockMode(GravityCompat.START))
        screen.toolbar!!.children.first { it is ImageButton }.performClick(); idle()
        assertEquals("fragment_type_default", (activity.screen() as TutorialsFragment).fragmentType)
    }

    @Test
    fun aLockedNewTutorialOpensWhenTheRewardedVideoRewards() {
        val activity = launch()
        val screen = activity.openButton(2)
        assertEquals(activity.getString(R.string.news_title), screen.toolbar!!.title.toString())
        assertEquals(listOf("dog", "sun"), activity.names())
        // Tapping the first new tutorial shows an AlertDialog, and its positive button has to end
        // with the "dog" tutorial open in the viewer.
        activity.tutorials().findViewHolderForAdapterPosition(0)!!.itemView.performClick(); idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals("dog", activity.viewer().titleView!!.text.toString())
    }

    @Test
    fun pastEightBookmarksTheRewardedVideoAddsTheNext() {
        val activity = launch()
        activity.tutorials()
        // This is written only after tutorials() returns, so the catalogue load has finished and
        // does not overwrite the eight pairs.
        prefs().edit().putString("favorites", eight).commit()
        val viewer = activity.openTutorial(3)
        viewer.bookmarkButton!!.performClick(); idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        fun text(id: Int) = dialog.findViewById<TextView>(id)!!.text.toString()
        // The dialog's title and message are compared with two string resources taken by raw id.
        assertEquals(listOf(0x7f12005a, 0x7f1200ed).map { activity.getString(it) }, listOf(text(androidx.appcompat.R.id.alertTitle), text(android.R.id.message)))
        // Until the positive button is pressed the list stays at eight pairs; pressing it appends
        // "1,1" as the ninth and selects the button.
        assertEquals(eight, favorites())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        assertEquals("$eight;1,1", favorites())
        assertTrue(viewer.bookmarkButton!!.isSelected)
    }

    @Test
    fun withAdsRemovedNeitherTheLimitNorTheLockAsksForAVideo() {
        StandInStore.buy("remove_ads") // the store then reports ads removed, so no rewarded ad loads
        val activity = launch()
        assertFalse(activity.ads.rewardedReady)
        activity.tutorials()
        prefs().edit().putString("favorites", eight).commit()
        val viewer = activity.openTutorial(3)
        // With ads removed, the ninth bookmark is added at once, with no dialog in between.
        viewer.bookmarkButton!!.performClick(); idle()
        assertEquals("$eight;1,1", favorites())
        viewer.bookmarkButton!!.performClick() // a second tap removes it
        assertEquals(eight, favorites())
        assertFalse(viewer.bookmarkButton!!.isSelected)
        viewer.backButton!!.performClick(); idle()
        activity.openButton(2)
        // The locked new tutorial opens directly, and the final assertion checks that no dialog
        // was shown at any point in the test.
        activity.tutorials().findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("dog", activity.viewer().titleView!!.text.toString())
        assertNull(ShadowDialog.getLatestDialog())
    }
}
