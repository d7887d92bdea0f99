/*
 * Holds the ProductsView that shows a ProductsItem's products and reports taps.
 */
package app.listing

import android.view.View
import laa.code.base.common.ui.views.ProductsView

class ProductsViewHolder(view: View): BaseViewHolder(view) {
    val productsView: ProductsView = view.findViewById(R.id.products_view)
}
