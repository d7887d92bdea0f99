// Stand-in for the Unity LevelPlay mediation SDK (com.unity3d.ads-mediation). The real SDK needs
// its ad network services and shows real ads; this plain stand-in keeps only the members the app
// calls, shows nothing real and reports its events on the main looper.
package com.unity3d.mediation.interstitial

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.StandInFullscreenAd

class LevelPlayInterstitialAd(adUnitId: String) : StandInFullscreenAd<LevelPlayInterstitialAdListener>(adUnitId, "INTERSTITIAL") {
    override fun onLoaded() {
        adListener?.onAdLoaded(adInfo)
    }

    override fun onDisplayFailed(error: LevelPlayAdError) {
        adListener?.onAdDisplayFailed(error, adInfo)
    }

    override fun onShown() {
        adListener?.onAdDisplayed(adInfo)
        adListener?.onAdClosed(adInfo)
    }
}

/** onAdClicked, onAdClosed, onAdDisplayFailed and onAdDisplayed are optional, as in the SDK. */
interface LevelPlayInterstitialAdListener {
    fun onAdLoaded(adInfo: LevelPlayAdInfo)
    fun onAdLoadFailed(error: LevelPlayAdError)
    fun onAdInfoChanged(adInfo: LevelPlayAdInfo)
    fun onAdDisplayed(adInfo: LevelPlayAdInfo) {}
    fun onAdDisplayFailed(error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {}
    fun onAdClicked(adInfo: LevelPlayAdInfo) {}
    fun onAdClosed(adInfo: LevelPlayAdInfo) {}
}
