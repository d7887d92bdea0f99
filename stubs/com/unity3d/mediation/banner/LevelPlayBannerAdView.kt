// Stand-in for the Unity LevelPlay mediation SDK (com.unity3d.ads-mediation). The real SDK needs
// its ad network services and shows real ads; this plain stand-in keeps only the members the app
// calls, shows nothing real and reports its events on the main looper.
package com.unity3d.mediation.banner

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayAdSize

/** Takes the size of its ad and, once loaded, shows a plain grey placeholder. */
class LevelPlayBannerAdView(
    context: Context,
    val adUnitId: String,
    val config: Config
) : View(context) {
    private val handler = Handler(Looper.getMainLooper())
    private var listener: LevelPlayBannerAdViewListener? = null

    /** True once [loadAd] has delivered onAdLoaded. */
    var isLoaded = false
        private set

    fun setBannerListener(listener: LevelPlayBannerAdViewListener?) {
        this.listener = listener
    }

    fun loadAd() {
        handler.post {
            isLoaded = true
            setBackgroundColor(Color.LTGRAY)
            listener?.onAdLoaded(LevelPlayAdInfo(adUnitId, "BANNER"))
        }
    }

    fun destroy() {
        listener = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        setMeasuredDimension(
            resolveSize((config.adSize.width * density).toInt(), widthMeasureSpec),
            resolveSize((config.adSize.height * density).toInt(), heightMeasureSpec)
        )
    }

    class Config private constructor(val adSize: LevelPlayAdSize) {
        class Builder {
            private var adSize = LevelPlayAdSize.BANNER

            fun setAdSize(adSize: LevelPlayAdSize) = apply { this.adSize = adSize }

            fun build() = Config(adSize)
        }
    }
}

interface LevelPlayBannerAdViewListener {
    fun onAdLoaded(adInfo: LevelPlayAdInfo)
    fun onAdLoadFailed(error: LevelPlayAdError)
}
