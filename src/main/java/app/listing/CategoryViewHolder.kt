/*
 * Holds the category icon view and the theme's mediaTitleColor, which the adapter uses to tint
 * selected categories.
 */
package app.listing

import android.view.View
import android.widget.ImageView
import app.theme.attrColor

class CategoryViewHolder(view: View): BaseViewHolder(view) {
    val icon: ImageView = view.findViewById(R.id.icon_view)
    val tintColor = view.context.attrColor(R.attr.mediaTitleColor)
}
