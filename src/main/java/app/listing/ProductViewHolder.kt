/*
 * Holds a product image and the item_radius corner size used to round it.
 */
package app.listing

import android.view.View
import android.widget.ImageView

class ProductViewHolder(view: View): BaseViewHolder(view) {
    val image: ImageView = view.findViewById(R.id.image_view)
    val cornerRadius = view.resources.getDimension(R.dimen.item_radius)
}
