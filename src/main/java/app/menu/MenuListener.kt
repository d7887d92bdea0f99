/*
 * Toolbar menu handler that opens the settings screen for any item tapped.
 */
package app.menu

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.main.SettingsFragment
import app.screens.BaseFragment
import screens.screenOf

/** The toolbar menu: opens the settings screen. */
class MenuListener(val fragment: BaseFragment, val type: Int) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Returns false, leaving the click unhandled, when the fragment has no BaseActivity.
        val activity = fragment.baseActivity() ?: return false
        activity.navigate(screenOf(SettingsFragment()))
        return true
    }
}
