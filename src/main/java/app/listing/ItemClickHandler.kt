/*
 * A two-argument function object forwards a click from a list row to the row's click listener.
 * kind picks the pairing: 0 is buttons, 1 is products, and any other value is rating. holder and
 * listener must be the matching holder and item types, otherwise the casts throw
 * ClassCastException. The clicked value p2 is stored on the item, and the listener then gets the
 * view, the item and the holder's adapter position.
 */
package app.listing

import android.view.View
import app.palette.PaletteState
import app.state.ButtonsState
import app.state.RatingStatus

class ItemClickHandler(
    val holder: BaseViewHolder,
    val listener: ItemListener,
    val kind: Int
) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val buttonsHolder = holder as ButtonsViewHolder
                val item = listener as ButtonsItem
                val buttonsView = p1 as View
                val buttons = p2 as ButtonsState
                val cb = buttonsHolder.clickListener
                // The item is changed only when a listener is attached, so with no listener the
                // click leaves the item's stored state as it was.
                if (cb != null) {
                    item.state = buttons
                    cb.onItemClick(buttonsView, item, buttonsHolder.adapterPosition)
                }
            }
            1 -> {
                val productsHolder = holder as ProductsViewHolder
                val item = listener as ProductsItem
                val productsView = p1 as View
                // The cast allows null, so a null product is stored on the item and passed on.
                val product = p2 as PaletteState?
                val cb = productsHolder.clickListener
                if (cb != null) {
                    item.product = product
                    cb.onItemClick(productsView, item, productsHolder.adapterPosition)
                }
            }
            else -> {
                val ratingHolder = holder as RatingViewHolder
                val item = listener as RatingItem
                val ratingView = p1 as View
                val status = p2 as RatingStatus
                val cb = ratingHolder.clickListener
                if (cb != null) {
                    item.kind = status
                    cb.onItemClick(ratingView, item, ratingHolder.adapterPosition)
                }
            }
        }
        // Returns Unit for every kind.
        return Unit
    }
}
