// Stand-in for the Unity LevelPlay mediation SDK (com.unity3d.ads-mediation): the shared part of its
// interstitial and rewarded ads. Loads at once; a show displays nothing. One show per load.
package com.unity3d.mediation

import android.app.Activity
import android.os.Handler
import android.os.Looper

abstract class StandInFullscreenAd<L>(val adUnitId: String, adFormat: String) {
    private val handler = Handler(Looper.getMainLooper())
    protected val adInfo = LevelPlayAdInfo(adUnitId, adFormat)
    protected var adListener: L? = null
    private var ready = false

    fun setListener(listener: L?) {
        adListener = listener
    }

    fun loadAd() {
        handler.post {
            ready = true
            onLoaded()
        }
    }

    fun isAdReady(): Boolean = ready

    fun showAd(activity: Activity, placementName: String? = null) {
        if (!ready) {
            val error = LevelPlayAdError(adUnitId, 509, "No ad to show")
            handler.post { onDisplayFailed(error) }
            return
        }
        ready = false
        handler.post { onShown() }
    }

    protected abstract fun onLoaded()

    protected abstract fun onDisplayFailed(error: LevelPlayAdError)

    /** Reports what a finished show reports: displayed, (rewarded), closed. */
    protected abstract fun onShown()
}
