/*
 * Holds the views of a tutorial row: image, localized title, name subtitle, premium badge and
 * selection arrow. The adapter rounds the image with image_radius.
 */
package app.listing

import android.view.View
import android.widget.ImageView
import android.widget.TextView

class TutorialViewHolder(view: View): BaseViewHolder(view) {
    val image: ImageView = view.findViewById(R.id.image_view)
    /**
     * The title view shows the localized name, followed by the size for palettes.
     */
    val title: TextView = view.findViewById(R.id.tutorial_title_view)
    val subtitle: TextView = view.findViewById(R.id.subtitle_view)
    val badge: ImageView = view.findViewById(R.id.badge_view)
    val arrow: ImageView = view.findViewById(R.id.arrow_view)
    val cornerRadius = view.resources.getDimension(R.dimen.image_radius)
}
