/*
 * Holds the row's ButtonsView, looked up by id once when the holder is built.
 */
package app.listing

import android.view.View
import laa.code.base.common.ui.views.ButtonsView

class ButtonsViewHolder(itemView: View) : BaseViewHolder(itemView) {
    val buttonsView: ButtonsView = itemView.findViewById(R.id.buttonsView)
}
