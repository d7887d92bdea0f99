/*
 * Robolectric tests of BillingManager-style flows through app.billing and StandInStore: buying
 * remove_ads from settings, starting the flow from the ads spinner, reconnect backoff, and
 * processPurchases. StandInStore is reset before and after every test, so owned purchases never
 * carry over. The helpers read has_removed_ads, the banner count and the spinner's visibility from
 * the launched activity.
 */
package app

import android.view.View
import android.widget.RelativeLayout
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.Purchase.PurchaseState
import com.android.billingclient.api.StandInStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import udenity.draw.tutorials.howtodraw.MainActivity
import udenity.draw.tutorials.howtodraw.R
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PurchaseTest {
    /**
     * Resetting on both sides keeps a purchase left by a failed test from affecting later tests.
     */
    @Before @After
    fun reset() = StandInStore.reset()

    private fun MainActivity.removedAds() = prefs.prefs.getBoolean("has_removed_ads", false)
    private fun MainActivity.banners() = findViewById<RelativeLayout>(R.id.banner_container).childCount
    private fun MainActivity.spinner() = findViewById<View>(R.id.spinner_loaded_ads).visibility

    @Test
    fun buyingRemoveAdsFromSettingsRemovesTheAds() {
        val activity = launch()
        // While ads are active, the spinner shows and the container holds one banner.
        assertEquals(View.VISIBLE, activity.spinner())
        assertEquals(1, activity.banners())
        activity.openSettings().tapSetting(R.drawable.icon_money)
        StandInStore.buy("remove_ads")
        // The purchase result arrives asynchronously, and idle() then lets the ad teardown finish.
        waitUntil { activity.removedAds() }
        idle()
        assertTrue(StandInStore.owned().single().isAcknowledged)
        assertFalse(activity.ads.initialized || activity.banners() > 0)
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(View.GONE, activity.spinner())
        // Once ads are removed, the settings screen no longer offers the money entry.
        assertFalse(R.drawable.icon_money in activity.openSettings().settingIcons())
    }

    @Test
    fun theAdsSpinnerStartsTheFlowWhichChangesNothingUntilABuy() {
        val activity = launch()
        // Clicking the spinner starts the purchase flow; only the later buy changes the flag.
        activity.findViewById<View>(R.id.spinner_loaded_ads).performClick()
        idle()
        assertFalse(activity.app.billing.queryOnResume) // the flow's answer arrived
        assertFalse(activity.removedAds())
        assertTrue(activity.ads.initialized && activity.banners() == 1)
        StandInStore.buy("remove_ads")
        waitUntil { activity.removedAds() }
    }

    @Test
    fun aLostConnectionRetriesWithADoublingDelayUntilSetupSucceeds() {
        val billing = launch().app.billing
        // Each disconnect doubles the delay from 1000: 2000, 4000, 8000, 16000, 32000, then 64000
        // capped at 60000, where it stays.
        val delays = List(7) { billing.connectionListener.onBillingServiceDisconnected(); billing.retryDelayMillis }
        assertEquals(listOf(2000L, 4000L, 8000L, 16000L, 32000L, 60000L, 60000L), delays)
        // A failed setup result does not reset the delay.
        billing.connectionListener.onBillingSetupFinished(BillingResult(BillingResponseCode.SERVICE_DISCONNECTED))
        assertEquals(60000L, billing.retryDelayMillis)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)) // the first retry connects
        // After one second of looper time and a successful connect, the delay is back at 1000.
        assertEquals(1000L, billing.retryDelayMillis)
    }

    @Test
    fun processPurchasesKeepsOrClearsTheCacheAndSkipsPendingPurchases() {
        val activity = launch()
        val billing = activity.app.billing
        fun process(clear: Boolean, vararg purchases: Purchase) { billing.processPurchases(purchases.toList(), clear); idle() }
        // A purchased remove_ads sets has_removed_ads and is acknowledged.
        process(false, StandInStore.buy("remove_ads"))
        assertTrue(activity.removedAds())
        val pending = StandInStore.buy("remove_ads")
        // A pending copy turns the flag off and stays unacknowledged, as the false in the middle
        // of the next list shows.
        process(false, pending.run { Purchase(orderId, products, PurchaseState.PENDING, purchaseToken, false) })
        assertFalse(activity.removedAds())
        process(false, StandInStore.buy("premium"))
        assertEquals(listOf(true, false, true), StandInStore.owned().map { it.isAcknowledged })
        assertTrue(activity.removedAds())
        process(false)
        assertTrue(activity.removedAds()) // the cache is kept
        // With clear set, even an empty list resets every known product's state to false.
        process(true)
        assertEquals(mapOf("premium" to false, "remove_ads" to false), billing.purchaseStates.toMap())
        assertFalse(activity.removedAds())
    }
}
