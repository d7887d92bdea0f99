package app.format

import com.android.billingclient.api.ProductDetails

/** Formats a product details entry by its product id (used as joinToString's transform). */
class ProductIdFormatter(val kind: Int) : (ProductDetails) -> CharSequence {
    override fun invoke(details: ProductDetails): CharSequence = details.productId
}
