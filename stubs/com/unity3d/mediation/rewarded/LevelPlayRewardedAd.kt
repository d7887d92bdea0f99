// Stand-in for the Unity LevelPlay mediation SDK (com.unity3d.ads-mediation). The real SDK needs
// its ad network services and shows real ads; this plain stand-in keeps only the members the app
// calls, shows nothing real and reports its events on the main looper.
package com.unity3d.mediation.rewarded

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo

/**
 * Loads at once; a show displays nothing and reports displayed, rewarded, then closed. One show
 * per load.
 */
class LevelPlayRewardedAd(val adUnitId: String) {
    private val handler = Handler(Looper.getMainLooper())
    private val adInfo = LevelPlayAdInfo(adUnitId, "REWARDED")
    private var listener: LevelPlayRewardedAdListener? = null
    private var ready = false

    fun setListener(listener: LevelPlayRewardedAdListener?) {
        this.listener = listener
    }

    fun loadAd() {
        handler.post {
            ready = true
            listener?.onAdLoaded(adInfo)
        }
    }

    fun isAdReady(): Boolean = ready

    fun showAd(activity: Activity, placementName: String? = null) {
        if (!ready) {
            val error = LevelPlayAdError(adUnitId, 509, "No ad to show")
            handler.post { listener?.onAdDisplayFailed(error, adInfo) }
            return
        }
        ready = false
        handler.post {
            listener?.onAdDisplayed(adInfo)
            listener?.onAdRewarded(LevelPlayReward("reward", 1), adInfo)
            listener?.onAdClosed(adInfo)
        }
    }
}

class LevelPlayReward(val name: String, val amount: Int)

/** onAdClicked, onAdClosed, onAdDisplayFailed and onAdDisplayed are optional, as in the SDK. */
interface LevelPlayRewardedAdListener {
    fun onAdLoaded(adInfo: LevelPlayAdInfo)
    fun onAdLoadFailed(error: LevelPlayAdError)
    fun onAdInfoChanged(adInfo: LevelPlayAdInfo)
    fun onAdRewarded(reward: LevelPlayReward, adInfo: LevelPlayAdInfo)
    fun onAdDisplayed(adInfo: LevelPlayAdInfo) {}
    fun onAdDisplayFailed(error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {}
    fun onAdClicked(adInfo: LevelPlayAdInfo) {}
    fun onAdClosed(adInfo: LevelPlayAdInfo) {}
}
