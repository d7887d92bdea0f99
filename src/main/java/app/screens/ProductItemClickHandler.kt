/*
 * Opens the store page for a tapped product row, taking the package name from either a
 * DirectProductItem or a ProductItem.
 */
package app.screens

import android.view.View
import app.listing.DirectProductItem
import app.listing.ItemListener
import app.listing.ItemListener2
import app.listing.ProductItem
import app.main.ProductsFragment
import binding.BindingScope
import factory.ValueFactory

class ProductItemClickHandler(val fragment: ProductsFragment) : ValueFactory<BindingScope, ProductsFragment>, ItemListener2 {
    override fun onItemClick(view: View, item: ItemListener, position: Int) {
        // Without an attached activity the tap is ignored.
        val activity = fragment.baseActivity() ?: return

        // Any other item type throws, so only these two row types may use this handler.
        val id = when (item) {
            is DirectProductItem -> item.product.packageName
            is ProductItem -> item.product.packageName
            else -> throw NoWhenBranchMatchedException()
        }
        activity.openStore(id)
    }

    override fun create(it: BindingScope): ProductsFragment {
        return fragment
    }
}
