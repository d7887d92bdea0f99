/*
 * Holds the views of a setting row: icon, title, optional subtitle and chevron, all filled by the
 * adapter in settings mode.
 */
package app.listing

import android.view.View
import android.widget.ImageView
import android.widget.TextView

class SettingViewHolder(view: View): BaseViewHolder(view) {
    val icon: ImageView = view.findViewById(R.id.icon_view)
    val title: TextView = view.findViewById(R.id.title_view)
    /**
     * The subtitle is read from the view with id value_view.
     */
    val subtitle: TextView = view.findViewById(R.id.value_view)
    val chevron: ImageView = view.findViewById(R.id.chevron_view)
}
