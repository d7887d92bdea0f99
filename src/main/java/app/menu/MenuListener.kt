package app.menu

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.main.SettingsFragment
import app.screens.BaseFragment

/** The toolbar menu: opens the settings screen. */
class MenuListener(val fragment: BaseFragment, val type: Int) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val activity = fragment.baseActivity() ?: return false
        activity.navigate(com.bumptech.glide.d_2.N(SettingsFragment()))
        return true
    }
}
