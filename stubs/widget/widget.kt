// Stand-in for renamed library types (appcompat menu, fragment, profile installer, http) that only library-ported lines of CallbackHandler use.
package widget

import menu.MenuModel
import menu.PresenterCallback

interface OverflowPresenter {
    val callback: PresenterCallback?
    val menu: MenuModel?
    fun isOverflowShowing(): Boolean
}

interface ScrollStateListener {
    fun onStateChanged(state: Int)
    fun onSelected(position: Int)
    fun onScrolled(position: Int, offset: Float)
}
