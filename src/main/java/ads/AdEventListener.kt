package ads

import android.view.ViewGroup
import android.widget.RelativeLayout

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayAdSize
import com.unity3d.mediation.LevelPlayConfiguration
import com.unity3d.mediation.LevelPlayInitError
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import com.unity3d.mediation.rewarded.LevelPlayReward
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener

import listeners.BannerAdListener

/**
 * Unity Mediation 이벤트를 수신하는 콜백 인터페이스 구현체
 *
 * [LevelPlayInitListener] — 초기화 성공 시 배너를 화면에 표시하고 전면/보상형 광고를 미리 로드합니다.
 * [LevelPlayRewardedAdListener] — 보상형 광고의 로드 완료, 보상 지급, 닫힘 이벤트를 처리합니다.
 */
class AdEventListener(val manager: AdManager) :
    LevelPlayInitListener, LevelPlayRewardedAdListener {

    // ── LevelPlayInitListener: 초기화 이벤트 ─────────────────────────────────────

    /**
     * Unity Mediation 초기화 성공 콜백입니다.
     *
     * - 배너 광고를 화면에 표시합니다.
     * - 전면 광고를 미리 로드합니다.
     * - 보상형 광고를 미리 로드합니다.
     */
    override fun onInitSuccess(configuration: LevelPlayConfiguration) {
        // 배너 광고 화면에 표시
        manager.activity?.let { activity ->
            manager.bannerContainer?.let { container ->
                // 기기 너비에 맞는 적응형 배너 사이즈, 만들 수 없으면 기본 배너 사이즈
                val size = LevelPlayAdSize.createAdaptiveAdSize(activity) ?: LevelPlayAdSize.BANNER
                // Reached only when both activity and bannerContainer are non-null; otherwise no
                // banner is made, but the interstitial and rewarded ads below still load.
                val config = LevelPlayBannerAdView.Config.Builder().setAdSize(size).build()
                val bannerView = LevelPlayBannerAdView(activity, manager.bannerAdUnitId, config)

                // 부모 안에서 가로·세로 중앙에 배치
                val bannerLayoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE)
                }
                bannerView.layoutParams = bannerLayoutParams
                // The listener is attached before loadAd runs, so it is already in place when
                // loading starts.
                bannerView.setBannerListener(BannerAdListener(1))
                manager.bannerView = bannerView
                container.addView(bannerView)
                // The !! relies on bannerView being assigned just above. Loading starts only after
                // the view is attached to the container.
                manager.bannerView!!.loadAd()
            }
        }

        /** 전면 광고를 미리 로드합니다 */
        manager.loadInterstitialAd()
        /** 보상형 광고를 미리 로드합니다 */
        manager.loadRewardedAd()
    }

    /**
     * Unity Mediation 초기화 실패 콜백입니다.
     * 초기화 실패 시 광고 로드를 시도하지 않습니다.
     */
    override fun onInitFailed(error: LevelPlayInitError) {}

    // ── LevelPlayRewardedAdListener: 보상형 광고 이벤트 ──────────────────────────

    override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {}

    /**
     * 광고 정보 변경 시 호출됩니다.
     * 무시
     */
    override fun onAdInfoChanged(adInfo: LevelPlayAdInfo) {}

    override fun onAdClicked(adInfo: LevelPlayAdInfo) {}

    /**
     * 보상형 광고 로드 실패 콜백입니다.
     * 실패 시 [AdManager.rewardedLoading]을 false로 설정합니다.
     */
    override fun onAdLoadFailed(error: LevelPlayAdError) {
        // Cleared on failure as well as on success, so the flag stays true only while a request is
        // outstanding.
        manager.rewardedLoading = false
    }

    /**
     * 보상형 광고 로드 성공 콜백입니다.
     * [AdManager.rewardedLoading]을 false로 설정합니다.
     */
    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
        manager.rewardedLoading = false
    }

    /**
     * 보상형 광고 표시 실패 콜백입니다.
     * 별도로 처리하지 않습니다.
     */
    override fun onAdDisplayFailed(error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {}

    /**
     * 사용자가 보상형 광고의 보상을 획득했을 때 호출됩니다.
     * 보상 콜백을 true와 함께 호출합니다.
     */
    override fun onAdRewarded(reward: LevelPlayReward, adInfo: LevelPlayAdInfo) {
        // This is the only place the callback is invoked, and it always passes true. If
        // rewardCallback is null, the reward is dropped.
        manager.rewardCallback?.invoke(true)
    }

    /**
     * 보상형 광고 닫힘 콜백입니다.
     *
     * 닫힌 후 다음 유저 행동을 위해 새 보상형 광고를 미리 로드합니다.
     */
    override fun onAdClosed(adInfo: LevelPlayAdInfo) {
        // Reloads after every close, whether or not a reward was given. loadRewardedAd replaces
        // the rewarded ad instance.
        manager.loadRewardedAd()
    }
}
