// Stand-in for Toolbar's shortened members `a` (menu view, its presenter `t`) and `G` (menu host helper, its providers `b`) that only CallbackHandler's menu branch reads.
package ads

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuHostHelper
import widget.OverflowPresenter

val Toolbar.a: ActionMenuView? get() = null

val ActionMenuView?.t: OverflowPresenter? get() = null

val Toolbar.G: MenuHostHelper? get() = null

val MenuHostHelper?.b: List<Any?> get() = emptyList()
