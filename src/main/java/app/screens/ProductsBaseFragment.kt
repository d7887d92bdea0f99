/*
 * Base for the products screen that inflates the products layout, binds the list and toolbar, and
 * in onDestroyView releases the list holder and clears the toolbar's navigation listener.
 */
package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.listing.RecyclerHolder
import insets.SystemBarInsets

abstract class ProductsBaseFragment : BaseFragment() {
    lateinit var productsRecycler: RecyclerHolder
    var toolbar: Toolbar? = null

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_products, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recycler: RecyclerView = view.findViewById(R.id.products_list)
        val padding = recycler.resources.getDimensionPixelSize(R.dimen.list_side_padding)
        // Variant 0 of PaddingInsetsListener adds the left and right insets to the list's side
        // padding.
        SystemBarInsets.listen(recycler, PaddingInsetsListener(padding, 0))
        productsRecycler = RecyclerHolder(recycler, 1)
        toolbar = view.findViewById(R.id.toolbar)
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // productsRecycler is lateinit, so this assumes onViewCreated ran for this view.
        productsRecycler.release()
        toolbar?.setNavigationOnClickListener(null)
        toolbar = null
    }
}
