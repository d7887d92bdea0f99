/*
 * Holds the image and title of a full-width product row and binds both from a DirectProductItem.
 * The ItemAdapter calls bind in product mode and in the mixed mode.
 */
package app.listing

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.fromUrl

class DirectProductViewHolder(view: View): BaseViewHolder(view) {
    val image: ImageView = view.findViewById(R.id.image_view)
    val title: TextView = view.findViewById(R.id.title_view)
    val imageRadius = view.resources.getDimension(R.dimen.image_radius)

    fun bind(item: DirectProductItem) {
        val product = item.product
        image.fromUrl(product.image(), imageRadius)
        title.setText(item.title)
        // adapterPosition is read when the click happens, so the listener gets the row's current
        // position even after items above it have moved.
        itemView.setOnClickListener { clickListener?.onItemClick(it, item, adapterPosition) }
    }
}
