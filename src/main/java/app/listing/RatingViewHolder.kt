/*
 * Holds the RatingView, found under the id R.id.products_view.
 */
package app.listing

import android.view.View
import laa.code.base.common.ui.views.RatingView

class RatingViewHolder(view: View): BaseViewHolder(view) {
    val ratingView: RatingView = view.findViewById(R.id.products_view)
}
