/*
 * Holds a single text view, found under the id R.id.products_view.
 */
package app.listing

import android.view.View
import android.widget.TextView

class SubtitleViewHolder(view: View): BaseViewHolder(view) {
    val text: TextView = view.findViewById(R.id.products_view)
}
