/*
 * The four static methods ignore the listener and every other argument and return Unit, so calling
 * any of them has no effect; @JvmStatic lets Java callers reach them on the class without the
 * INSTANCE field.
 */
package ads.levelplay.interstitial

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener

/**
 * Default no-op handlers for the optional interstitial listener callbacks.
 */
object LevelPlayInterstitialCallbacks {
    @JvmStatic
    fun onAdClicked(listener: LevelPlayInterstitialAdListener?, adInfo: LevelPlayAdInfo) = Unit

    @JvmStatic
    fun onAdClosed(listener: LevelPlayInterstitialAdListener?, adInfo: LevelPlayAdInfo) = Unit

    /**
     * The error argument is dropped like the rest.
     */
    @JvmStatic
    fun onAdDisplayFailed(listener: LevelPlayInterstitialAdListener?, error: LevelPlayAdError, adInfo: LevelPlayAdInfo) = Unit

    @JvmStatic
    fun onAdDisplayed(listener: LevelPlayInterstitialAdListener?, adInfo: LevelPlayAdInfo) = Unit
}
