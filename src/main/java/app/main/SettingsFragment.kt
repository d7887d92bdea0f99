/*
 * Shows the settings menu as a vertical list of setting rows separated by dividers, with clicks
 * going to a MenuItemClickHandler created with the fragment.
 */
package app.main

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.screens.MenuItemClickHandler
import app.screens.SettingsBaseFragment
import kotlinx.coroutines.launch
import laa.code.base.common.ui.recyclers.DividerItem
import app.listing.ItemListener2
import app.listing.SettingItem

class SettingsFragment : SettingsBaseFragment() {
    private val listener: ItemListener2 = MenuItemClickHandler(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = baseActivity() ?: return

        toolbar!!.setNavigationOnClickListener { activity.onBackPressed() }

		settingsRecycler.recyclerView!!.apply {
            setHasFixedSize(true)
			layoutManager = LinearLayoutManager(context)
		}

        viewLifecycleOwner.lifecycleScope.launch {
            // The activity is looked up again inside the coroutine, which stops if the fragment
            // has no activity by the time it runs.
            val activity = baseActivity() ?: return@launch

            val list = ArrayList<Any>()

            // The remove-ads row and its divider are shown only while has_removed_ads is false or
            // missing. Example: false gives 10 entries, and true gives 8.
            val hasRemovedAds = activity.prefs.prefs.getBoolean("has_removed_ads", false)

            if (!hasRemovedAds) {
                list.apply {
                    add(SettingItem(icon = R.drawable.icon_money, title = R.string.setting_item_remove_ads, iconSize = 12))
                    // DividerItem is a single object added at every divider position.
                    add(DividerItem)
                }
            }

            list.apply {
                add(SettingItem(icon = R.drawable.icon_share, title = R.string.setting_item_share, iconSize = 20))
                add(SettingItem(icon = R.drawable.icon__store, title = R.string.setting_item_other_apps, iconSize = 28))

                add(DividerItem)
                add(SettingItem(icon = R.drawable.icon_rate, title = R.string.settings_item_rate_us, iconSize = 28))
                add(SettingItem(icon = R.drawable.icon_feedback, title = R.string.setting_item_send_feedback, iconSize = 28))

                add(DividerItem)
                add(SettingItem(icon = R.drawable.icon_language, title = R.string.setting_item_language, iconSize = 24))
                add(SettingItem(icon = R.drawable.icon_open_source, title = R.string.setting_item_opensource_projects, iconSize = 28))
            }

            // The list is set once per view creation, so the remove-ads row only changes when the
            // view is created again.
            settingsRecycler.setItems(items = list, listener = listener, animate = false)
        }
    }
}
