package app.listing

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Base of every list item. */
abstract class ItemListener

/** Receives a click on [item] at adapter position [pos]. */
interface ItemListener2 {
    fun onItemClick(view: View, item: ItemListener, pos: Int)
}

abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var clickListener: ItemListener2? = null
}

class CompactSettingViewHolder(view: View) : BaseViewHolder(view)
