/*
 * Drives the settings screen under Robolectric. The helper extensions open the settings list
 * through the main toolbar's menu, read every row as its icon's drawable id, and tap a row by that
 * id. The tests then check which rows are listed and what tapping them starts or shows. Dividers
 * read as 0, so the expected layouts are written as lists of icon ids with 0 for each divider.
 * openSettings first waits for the tutorials list to hold items, so an activity from launch must
 * come before it.
 */
package app

import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import androidx.recyclerview.widget.RecyclerView
import app.listing.ItemAdapter
import app.listing.SettingItem
import app.main.ProductsFragment
import app.main.SettingsFragment
import laa.code.base.common.ui.recyclers.DividerItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import udenity.draw.tutorials.howtodraw.MainActivity
import udenity.draw.tutorials.howtodraw.R

/** Opens settings from the main screen's toolbar menu and returns its list. */
fun MainActivity.openSettings(): RecyclerView {
    tutorials()
    findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_settings, 0)
    waitUntil { currentScreen() is SettingsFragment }
    return list(R.id.menu_list)
}

fun MainActivity.currentScreen() = supportFragmentManager.findFragmentById(R.id.fragment_container)

/** The row's icon, or 0 for a divider. */
fun RecyclerView.settingIcons() = (adapter as ItemAdapter).items.map { if (it === DividerItem) 0 else (it as SettingItem).icon }

/**
 * An icon that is not listed gives indexOf -1 and no view holder, so the !! fails. Icon 0 picks
 * the first divider. Holders exist for every row only because list() lays the RecyclerView out
 * 20000 px tall.
 */
fun RecyclerView.tapSetting(icon: Int) = findViewHolderForAdapterPosition(settingIcons().indexOf(icon))!!.itemView.performClick()

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    // These are the rows below the remove-ads row and its divider. With ads still shown, the full
    // list is icon_money, 0 and then these, as in the first test.
    private val rows = listOf(R.drawable.icon_share, R.drawable.icon__store, 0, R.drawable.icon_rate, R.drawable.icon_feedback,
        0, R.drawable.icon_language, R.drawable.icon_open_source)

    @Test
    fun theMenuOpensSettingsWhoseOtherAppsRowOpensTheProducts() {
        val activity = launch()
        val list = activity.openSettings()
        assertEquals(listOf(R.drawable.icon_money, 0) + rows, list.settingIcons())
        list.tapSetting(R.drawable.icon__store)
        waitUntil { activity.currentScreen() is ProductsFragment }
    }

    @Test
    fun shareAndRateRowsStartTheirIntentsAndUnlistedIconsDoNothing() {
        val activity = launch()
        val list = activity.openSettings()
        val started = shadowOf(activity)
        list.tapSetting(R.drawable.icon_share)
        // nextStartedActivity takes the oldest intent the activity has started, so each tap's
        // intent is read in the order of the taps.
        val chooser = started.nextStartedActivity
        // The actual share intent travels inside the chooser as its EXTRA_INTENT.
        val shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf(Intent.ACTION_CHOOSER, Intent.ACTION_SEND), listOf(chooser.action, shared.action))
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.contains("id=${activity.packageName}"))
        list.tapSetting(R.drawable.icon_rate)
        val store = started.nextStartedActivity
        // Rating targets the Play Store's package, and the app's own package name is the id query
        // parameter of the data URI.
        assertEquals("com.android.vending", store.`package`)
        assertEquals(activity.packageName, store.data!!.getQueryParameter("id"))
        // idle() runs anything these two taps posted before the test checks that nothing was
        // started and the screen stayed on settings.
        list.tapSetting(R.drawable.icon_feedback); list.tapSetting(R.drawable.icon_language); idle()
        assertNull(started.nextStartedActivity)
        assertTrue(activity.currentScreen() is SettingsFragment)
    }

    @Test
    fun theRemoveAdsRowAndItsDividerShowOnlyWhileAdsAreNotRemoved() {
        val activity = launch()
        // The flag must be in prefs before openSettings builds the list, so that the icon_money
        // row and its divider are left out.
        activity.prefs.prefs.edit { putBoolean("has_removed_ads", true) }
        assertEquals(rows, activity.openSettings().settingIcons())
    }
}
