/*
 * Handles taps on settings rows by matching the row's icon resource to an action: buying ad
 * removal, opening the products screen, opening a web page, the store listing, sharing the app, or
 * showing a short toast.
 */
package app.screens

import android.net.Uri
import android.view.View
import android.widget.Toast
import app.listing.ItemListener
import app.listing.ItemListener2
import app.listing.SettingItem
import app.main.ProductsFragment
import app.main.SettingsFragment
import binding.BindingScope
import factory.ValueFactory
import screens.screenOf

class MenuItemClickHandler(val fragment: SettingsFragment) : ValueFactory<BindingScope, SettingsFragment>, ItemListener2 {
    override fun onItemClick(view: View, item: ItemListener, position: Int) {
        // Without an attached activity the tap is ignored.
        val activity = fragment.baseActivity() ?: return

        // Only SettingItem rows are expected; any other item type throws.
        if (item !is SettingItem) {
            throw NoWhenBranchMatchedException()
        }

        // An icon that matches no branch does nothing.
        when (item.icon) {
            R.drawable.icon_money -> {
                activity.app.billing.purchaseRemoveAds()
            }

            R.drawable.icon__store -> {
                activity.navigate(screenOf(ProductsFragment()))
            }

            2131230944 -> {
                val uri = Uri.parse("https://studio.example/")
                activity.openUri(uri)
            }

            R.drawable.icon_rate -> {
                activity.openStore(activity.packageName)
            }

            R.drawable.icon_share -> activity.shareApp()

            2131230918 -> Toast.makeText(activity, "5.7", Toast.LENGTH_SHORT).show()

            2131230931 -> {
                val uri = Uri.parse("https://studio.example/privacy-policy/")
                activity.openUri(uri)
            }
        }
    }

    /**
     * Returns the wrapped fragment whatever scope is passed.
     */
    override fun create(it: BindingScope): SettingsFragment {
        return fragment
    }
}
