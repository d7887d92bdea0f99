/*
 * Holds the app key, the ad unit ids and the current banner, interstitial and rewarded ad objects,
 * and starts interstitial and rewarded loads. Each load sets its loading flag, and the listener
 * attached to it clears that flag when the load succeeds or fails.
 */
package ads

import adbase.BaseAdProvider

import com.unity3d.mediation.banner.LevelPlayBannerAdView
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd

class AdManager(val appKey: String, val bannerAdUnitId: String, val interstitialAdUnitId: String, val rewardedAdUnitId: String) :
    BaseAdProvider() {

    /** 배너 광고 뷰 */
    var bannerView: LevelPlayBannerAdView? = null
    var interstitialAd: LevelPlayInterstitialAd? = null
    var rewardedAd: LevelPlayRewardedAd? = null
    var interstitialLoading = false
    var rewardedLoading = false
    val initListener: AdEventListener = AdEventListener(this)

    /**
     * Each call replaces any earlier interstitial object with a new one before loading it.
     */
    fun loadInterstitialAd() {
        interstitialLoading = true
        interstitialAd = LevelPlayInterstitialAd(interstitialAdUnitId)
        interstitialAd?.setListener(CallbackHandler(this))
        interstitialAd?.loadAd()
    }

    fun loadRewardedAd() {
        rewardedLoading = true
        rewardedAd = LevelPlayRewardedAd(rewardedAdUnitId)
        rewardedAd?.setListener(AdEventListener(this))
        rewardedAd?.loadAd()
    }
}
