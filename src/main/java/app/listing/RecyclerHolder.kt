/*
 * Attaches an ItemAdapter to a RecyclerView and swaps its item list, announcing the change either
 * as a removal plus an insertion or as a full reset; release detaches the adapter.
 */
package app.listing

import androidx.recyclerview.widget.RecyclerView

/** A list and its [ItemAdapter] of the given item family ([viewType]). */
class RecyclerHolder(view: RecyclerView, viewType: Int) {
    var recyclerView: RecyclerView? = view.apply { adapter = ItemAdapter(viewType) }

    fun setItems(items: List<Any>, listener: ItemListener2, animate: Boolean) {
        // Does nothing once release has cleared the view, or if the list holds some other adapter.
        val adapter = recyclerView?.adapter as? ItemAdapter ?: return
        // The old count is read before the list is replaced, so the removal notice covers the rows
        // already shown.
        val before = adapter.items.size
        // Every item must be an ItemListener, or the cast throws.
        adapter.items = items.map { it as ItemListener }.toMutableList()
        adapter.listener = listener
        if (animate) {
            adapter.notifyItemRangeRemoved(0, before)
            adapter.notifyItemRangeInserted(0, items.size)
        } else adapter.notifyDataSetChanged()
    }

    fun release() {
        recyclerView?.adapter = null
        recyclerView = null
    }
}
