// Stand-in for library types that only library-ported lines of CallbackHandler use: the overflow
// presenter (appcompat's ActionMenuPresenter keeps its menu in a protected field) and a scroll-state listener.
package widget

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter

interface OverflowPresenter {
    val callback: MenuPresenter.Callback?
    val menu: MenuBuilder?
    fun isOverflowShowing(): Boolean
}

interface ScrollStateListener {
    fun onStateChanged(state: Int)
    fun onSelected(position: Int)
    fun onScrolled(position: Int, offset: Float)
}
