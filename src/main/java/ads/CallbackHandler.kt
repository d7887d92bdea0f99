/*
 * One handler implements many unrelated callbacks and casts manager to whatever object the current
 * callback needs, so each method works only for the kind of object the handler was built with.
 * Interstitial events reload the ad and clear its loading flag, and menu callbacks are passed on
 * to the overflow presenter's callback. Profile install results are logged and stored on the
 * receiver, and other methods open a file channel, remove a route from a set or update photo
 * viewer navigation.
 */
package ads

import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.view.menu.SubMenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.profileinstaller.ProfileInstallReceiver

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener

import fragment.FragmentMenuProvider

import gallery.PhotoViewer

import http.ConnectionPool
import http.RouteInfo

import org.chromium.net.c_2

import profile.InstallDiagnostics

import ui.ViewUtils

import widget.OverflowPresenter
import widget.ScrollStateListener

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.nio.channels.FileChannel

/**
 * 여러 콜백 인터페이스를 구현하는 핸들러
 *
 * [manager]에 담긴 대상에 따라 전면 광고 이벤트, 메뉴 이벤트, 프로필 설치 결과,
 * 파일 채널 제공 등을 처리합니다.
 */
open class CallbackHandler(val manager: Any) :
    LevelPlayInterstitialAdListener, InstallDiagnostics, MenuPresenter.Callback, ScrollStateListener, MenuBuilder.Callback,
    c_2 {

    // 10: 접근 순서 LinkedHashMap, 그 외: LinkedHashSet
    constructor(kind: Int) : this(
        when (kind) {
            // Kind 10 builds a map in access order, so iteration runs from the least to the most
            // recently accessed entry. Any other kind builds an insertion-ordered set, which is
            // the shape removeRoute casts to.
            10 -> LinkedHashMap<Any?, Any?>(0, 0.75f, true)
            else -> LinkedHashSet<Any?>()
        }
    )

    override fun onMenuModeChange(menu: MenuBuilder) {
        // This throws ClassCastException unless the handler was built with a Toolbar.
        val toolbar = manager as Toolbar
        val presenter = toolbar.a.t
        // While the overflow menu is showing, the providers are not asked to prepare their menus.
        if (presenter != null && presenter.isOverflowShowing()) {
            return
        }
        for (provider in toolbar.G.b) {
            (provider as FragmentMenuProvider).host.prepareMenu()
        }
    }

    override fun onCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        if (menu is SubMenuBuilder) {
            // Closing a submenu first closes its root menu with false, and only then does the
            // presenter's callback hear of it.
            menu.rootMenu.close(false)
        }
        val callback = (manager as OverflowPresenter).callback
        callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    @Throws(FileNotFoundException::class)
    override fun d(): FileChannel {
        return FileInputStream(manager as File).channel
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        val presenter = manager as OverflowPresenter
        // The presenter's own root menu returns false; a submenu goes to the callback, or returns
        // false when no callback is set.
        if (menu === presenter.menu) {
            return false
        }
        val callback = presenter.callback
        if (callback != null) {
            return callback.onOpenSubMenu(menu)
        }
        return false
    }

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        return false
    }

    override fun onResult(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 are failures and are logged at error level with data attached as the
        // Throwable. Other codes are logged at debug level, and an unknown code logs an empty
        // message.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (manager as ProfileInstallReceiver).setResultCode(code)
    }

    override fun onStateChanged(state: Int) {}

    override fun onSelected(position: Int) {}

    override fun onScrolled(position: Int, offset: Float) {}

    /**
     * Synchronized on this handler, so removals made through the same handler never interleave.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun removeRoute(route: RouteInfo) {
        (manager as LinkedHashSet<Any?>).remove(route)
    }

    /** 현재 페이지에 맞춰 사진과 이전/다음 버튼 상태를 갱신합니다. */
    fun updateNavigation() {
        val viewer = manager as PhotoViewer
        val state = viewer.contentManager!!
        val index = state.position
        // Pages are indexed from 0 up to but not including the tutorial size. For example, 3 items
        // give pages 0, 1 and 2, so the last page is 2.
        val pages = 0 until state.tutorial.size
        PhotoViewer.updatePageIndicator(viewer, index, pages.count())
        val photoView = viewer.photoView!!
        ViewUtils.showPage(photoView, state)
        // When the state is not visible, the products view is hidden and both buttons keep their
        // current state.
        if (!state.isVisible) {
            viewer.productsView!!.visibility = View.GONE
            return
        }
        val current = state.position
        // With a single page, page 0 is also the last page, so both buttons end up disabled.
        if (current == 0) {
            ViewUtils.setButtonEnabled(viewer.previousButton!!, false, true)
            ViewUtils.setButtonEnabled(viewer.nextButton!!, pages.count() > 1, true)
            // The last-page view stays only where the first page is also the last.
            if (pages.count() > 1) viewer.productsView!!.visibility = View.GONE
            return
        }
        // Only the last page shows the products view, and there only the previous button is
        // enabled.
        if (current == pages.count() - 1) {
            ViewUtils.setButtonEnabled(viewer.nextButton!!, false, true)
            ViewUtils.setButtonEnabled(viewer.previousButton!!, true, true)
            viewer.productsView!!.visibility = View.VISIBLE
            return
        }
        // Any middle page enables both buttons and hides the products view.
        ViewUtils.setButtonEnabled(viewer.previousButton!!, true, true)
        ViewUtils.setButtonEnabled(viewer.nextButton!!, true, true)
        viewer.productsView!!.visibility = View.GONE
    }

    /** 연결 풀의 잠금이 풀릴 때까지 기다립니다. */
    fun syncWithPool() {
        // Entering and leaving the pool's monitor at once makes the caller wait until no other
        // thread holds it.
        synchronized(manager as ConnectionPool) {}
    }

    // ── LevelPlayInterstitialAdListener: 전면 광고 이벤트 ─────────────────────────

    override fun onAdClicked(adInfo: LevelPlayAdInfo) { }

    /**
     * A new interstitial load starts before the close callback runs, so the next ad is already
     * loading when that callback is invoked.
     */
    override fun onAdClosed(adInfo: LevelPlayAdInfo) {
        val adManager = manager as AdManager
        adManager.loadInterstitialAd()
        adManager.interstitialCloseCallback?.invoke()
    }

    override fun onAdDisplayFailed(error: LevelPlayAdError, adInfo: LevelPlayAdInfo) { }

    override fun onAdDisplayed(adInfo: LevelPlayAdInfo) { }

    /**
     * 광고 정보 변경 시 호출됩니다.
     * 무시
     */
    override fun onAdInfoChanged(adInfo: LevelPlayAdInfo) { }

    /**
     * Both load outcomes clear the flag that loadInterstitialAd sets.
     */
    override fun onAdLoadFailed(error: LevelPlayAdError) {
        (manager as AdManager).interstitialLoading = false
    }

    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
        (manager as AdManager).interstitialLoading = false
    }
}
