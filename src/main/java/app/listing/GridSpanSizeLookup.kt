/*
 * Gives the rows of some layouts the whole grid width and every other row one column. The kind
 * number picks which layouts are full width. Example with spanCount 3: item_product rows take 1
 * span each, so three share a row.
 */
package app.listing

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpanSizeLookup(
    val recyclerView: RecyclerView,
    val spanCount: Int,
    val kind: Int
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int = when (kind) {
        // Kind 0 widens only direct product and subtitle rows. The `!!` throws if the RecyclerView
        // has no adapter yet.
        0 -> if (recyclerView.adapter!!.getItemViewType(position) in listOf(
                R.layout.item_direct_product,
                R.layout.item_subtitle
            ))
                spanCount
            else
                1
        else -> when (recyclerView.adapter!!.getItemViewType(position)) {
            // Every other kind widens every layout from the mixed list except item_tutorial, so
            // tutorial rows sit side by side.
            R.layout.item_buttons,
            R.layout.item_direct_product,
            R.layout.item_products,
            R.layout.item_subtitle,
            R.layout.item_space,
            R.layout.item_rating -> spanCount
            else -> 1
        }
    }
}
