/*
 * The four static methods ignore the listener and every other argument and return Unit, so calling
 * any of them has no effect; @JvmStatic exposes them as plain static methods to Java.
 */
package ads.levelplay.rewarded

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener

/**
 * Default no-op handlers for the optional rewarded listener callbacks.
 */
object LevelPlayRewardedCallbacks {
    @JvmStatic
    fun onAdClicked(listener: LevelPlayRewardedAdListener?, adInfo: LevelPlayAdInfo) = Unit

    @JvmStatic
    fun onAdClosed(listener: LevelPlayRewardedAdListener?, adInfo: LevelPlayAdInfo) = Unit

    /**
     * The error argument is dropped like the rest.
     */
    @JvmStatic
    fun onAdDisplayFailed(listener: LevelPlayRewardedAdListener?, error: LevelPlayAdError, adInfo: LevelPlayAdInfo) = Unit

    @JvmStatic
    fun onAdDisplayed(listener: LevelPlayRewardedAdListener?, adInfo: LevelPlayAdInfo) = Unit
}
