package app.main

import android.view.View
import androidx.core.view.GravityCompat
import screens.screenOf

/**
 * type 0 starts the remove-ads purchase from the toolbar's ads spinner. Type 1 opens
 * the drawer, and any other value goes to ProductsFragment.
 */
class NavigationClickListener(
    private val fragment: TutorialsFragment, private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val activity = fragment.baseActivity() ?: return
                if (view.id == R.id.spinner_loaded_ads) {
                    activity.app.billing.purchaseRemoveAds()
                }
            }

            1 -> fragment.drawerLayout!!.openDrawer(GravityCompat.START)
            else -> {
                val activity = fragment.baseActivity() ?: return
                activity.navigate(screenOf(ProductsFragment()))
            }
        }
    }
}
