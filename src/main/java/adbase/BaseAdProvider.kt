package adbase

import ads.AdManager
import advertising.AdConfig
import android.app.Activity
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.unity3d.mediation.LevelPlay
import com.unity3d.mediation.LevelPlayInitRequest

/**
 * The ad state BaseActivity.initAds and the screens read. Only an [AdManager] may extend it: the
 * members that reach the ad objects cast to it, as BillingHost does with PurchaseManager.
 */
abstract class BaseAdProvider {
    /** Set by initAds once ads are started, cleared when ads are removed. */
    var initialized = false

    /** The same value as [initialized]. */
    val enabled: Boolean get() = initialized

    var config: AdConfig? = null

    /** The activity ads are shown in, set by [start]. */
    var activity: Activity? = null

    /**
     * Where the banner goes once the SDK reports init. The app sets it; a RelativeLayout, so the
     * banner's CENTER_IN_PARENT rule applies. With none, no banner is made.
     */
    var bannerContainer: RelativeLayout? = null

    /** Called with true when a rewarded ad grants its reward. */
    var rewardCallback: ((Boolean) -> Unit)? = null

    /** Called after an interstitial closes, once its replacement has started loading. */
    var interstitialCloseCallback: (() -> Unit)? = null

    /** True while the current rewarded ad is loaded and not yet shown. */
    val rewardedLoaded: Boolean get() = (this as AdManager).rewardedAd?.isAdReady() == true

    /** The same value as [rewardedLoaded]. */
    val rewardedReady: Boolean get() = rewardedLoaded

    fun start(activity: Activity) {
        this.activity = activity
    }

    /**
     * Starts the SDK with the manager's app key; its initListener then shows the banner and loads
     * the interstitial and rewarded ads. Nothing happens before [start].
     */
    fun load() {
        val self = this as AdManager
        val context = activity ?: return
        LevelPlay.init(context, LevelPlayInitRequest.Builder(self.appKey).build(), self.initListener)
    }

    /** Takes the banner out of its container and drops every ad object. */
    fun release() {
        val self = this as AdManager
        self.bannerView?.let { banner ->
            (banner.parent as? ViewGroup)?.removeView(banner)
            banner.destroy()
        }
        self.bannerView = null
        self.interstitialAd?.setListener(null)
        self.interstitialAd = null
        self.rewardedAd?.setListener(null)
        self.rewardedAd = null
    }

    /** Clears the loading flags and the callbacks, so a later start begins clean. */
    fun reset() {
        val self = this as AdManager
        self.interstitialLoading = false
        self.rewardedLoading = false
        rewardCallback = null
        interstitialCloseCallback = null
    }
}
