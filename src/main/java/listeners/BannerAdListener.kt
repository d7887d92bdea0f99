/*
 * Receives the banner's load results from the ad SDK and writes them to the Ads debug log,
 * changing no state.
 */
package listeners

import android.util.Log
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener

/** Logs the banner's load events; the banner view shows itself. */
class BannerAdListener(val kind: Int) : LevelPlayBannerAdViewListener {
    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
        Log.d(TAG, "banner loaded: ${adInfo.adUnitId}")
    }

    /**
     * Only logs; nothing here loads the banner again.
     */
    override fun onAdLoadFailed(error: LevelPlayAdError) {
        Log.d(TAG, "banner load failed: ${error.errorCode} ${error.errorMessage}")
    }

    companion object {
        private const val TAG = "Ads"
    }
}
