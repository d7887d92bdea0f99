// Stand-in for renamed library types (appcompat menu, fragment, profile installer, http) that only library-ported lines of CallbackHandler use.
package menu

import android.view.MenuItem

interface MenuModel {
    fun rootMenu(): MenuModel
    fun close(allMenusAreClosing: Boolean)
}

interface SubMenuModel : MenuModel {
    val parentMenu: MenuModel
}

interface MenuCallback {
    fun onMenuModeChange(menu: MenuModel)
    fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean
}

interface PresenterCallback {
    fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean)
    fun onOpenSubMenu(menu: MenuModel): Boolean
}
