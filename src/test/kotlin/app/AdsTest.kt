/*
 * Robolectric tests of ad startup and teardown, driven through MainActivity and the AdManager
 * behind its ads property. Each test launches the activity and then checks the banner container,
 * the interstitial and rewarded ad objects, the consent flags on IronSource, and the size of
 * LevelPlay.requests. The global userAge is changed by one test, so it is set back to 18 after
 * every test to keep the tests independent of run order.
 */
package app

import ads.AdManager
import android.provider.Settings
import android.widget.RelativeLayout
import androidx.core.content.edit
import com.ironsource.mediationsdk.IronSource
import com.unity3d.mediation.LevelPlay
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import udenity.draw.tutorials.howtodraw.MainActivity
import udenity.draw.tutorials.howtodraw.R
import util.userAge

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * Runs after every test because userAge is global and consentFollowsTheAge... sets it to 12
     * and then 13.
     */
    @After
    fun adult() { userAge = 18 }

    /**
     * The cast assumes activity.ads is an AdManager; any other implementation fails here with
     * ClassCastException.
     */
    private val MainActivity.manager get() = ads as AdManager
    private fun MainActivity.container() = findViewById<RelativeLayout>(R.id.banner_container)
    /**
     * Checks consent and all six metadata values together: flags("true") expects consent false and
     * six "true" values, flags("false") the reverse.
     */
    private fun flags(value: String) {
        assertEquals(value != "true", IronSource.consent)
        assertEquals(List(6) { value }, IronSource.metaData.values.toList())
    }

    @Test
    fun theStartShowsTheBannerAndPreloadsAdsThatReloadAfterClosing() {
        // Counts from the current size rather than zero, so the check holds whatever earlier
        // launches in the process added.
        val before = LevelPlay.requests.size
        val activity = launch()
        assertEquals(before + 1, LevelPlay.requests.size)
        assertTrue((activity.container().getChildAt(0) as LevelPlayBannerAdView).isLoaded)
        val interstitial = activity.manager.interstitialAd!!
        val rewarded = activity.manager.rewardedAd!!
        assertTrue(interstitial.isAdReady() && activity.ads.rewardedReady)
        // Showing both ads and then idling lets the close callbacks run; afterwards the manager
        // must hold new, ready ad objects.
        rewarded.showAd(activity); interstitial.showAd(activity); idle()
        assertNotSame(rewarded, activity.manager.rewardedAd)
        assertNotSame(interstitial, activity.manager.interstitialAd)
        assertTrue(activity.manager.interstitialAd!!.isAdReady() && activity.ads.rewardedReady)
    }

    @Test
    fun consentFollowsTheAgeAtEachStartAndRemovedAdsAreReleased() {
        // Age 12 yields the "true" flags; raising it to 13 before the next initAds yields "false",
        // so the flags are taken from the age at each start.
        userAge = 12
        val activity = launch()
        flags("true")
        // With has_removed_ads set, initAds leaves ads uninitialized, empties the banner container
        // and nulls all three ad references.
        activity.prefs.prefs.edit { putBoolean("has_removed_ads", true) }
        activity.initAds()
        assertFalse(activity.ads.initialized || activity.container().childCount > 0)
        assertTrue(activity.manager.run { listOf(bannerView, interstitialAd, rewardedAd) }.all { it == null })
        activity.prefs.prefs.edit { putBoolean("has_removed_ads", false) }
        userAge = 13
        activity.initAds(); idle()
        flags("false")
        assertTrue(activity.ads.initialized && activity.ads.rewardedReady)
        assertEquals(1, activity.container().childCount)
    }

    @Test
    fun adsStartNeitherOnATestLabDeviceNorTwice() {
        val before = LevelPlay.requests.size
        val resolver = org.robolectric.RuntimeEnvironment.getApplication().contentResolver
        // With this system setting at "true", launching starts no ads and loads no interstitial.
        Settings.System.putString(resolver, "firebase.test.lab", "true")
        val activity = launch()
        assertFalse(activity.ads.initialized || activity.container().childCount > 0)
        assertNull(activity.manager.interstitialAd)
        Settings.System.putString(resolver, "firebase.test.lab", "false")
        // Two direct initAds calls plus another launch still add exactly one request, so a second
        // start is ignored.
        activity.initAds(); activity.initAds(); launch()
        assertEquals(before + 1, LevelPlay.requests.size)
    }
}
