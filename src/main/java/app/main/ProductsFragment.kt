/*
 * Shows a grid of product entries grouped under subtitles. The list is built off the main thread
 * from the activity's content database. It is then handed to the recycler together with one shared
 * click handler created with the fragment.
 */
package app.main

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.palette.PaletteState
import app.screens.ProductItemClickHandler
import app.screens.ProductsBaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.invoke
import kotlinx.coroutines.launch
import laa.code.base.common.BaseActivity
import app.listing.DirectProductItem
import app.listing.GridSpanSizeLookup
import app.listing.ItemListener2
import app.listing.ProductItem
import app.listing.SubtitleItem

class ProductsFragment : ProductsBaseFragment() {
    private val listener: ItemListener2 = ProductItemClickHandler(this)

    /**
     * Order: an optional direct item first, then a subtitle followed by the products of types 1,
     * 2, 3 and 5 in turn. Each subtitle is added even when its type returns no products.
     */
    private suspend fun buildList(activity: BaseActivity): List<Any> {
        val list = ArrayList<Any>()
        val db = activity.content

        // Added only if the lookup by this id returns a product.
        db.loadItem(id = "udenity.drawing.ideas")?.let {
            val item = DirectProductItem(product = it, title = R.string.title_drawing_ideas)
            list.add(item)
        }

        list.add(SubtitleItem(title = R.string.title_menu_products))

        var products: List<PaletteState>
        products = db.loadItems(type = 1)
        for (product in products) {
            val item = ProductItem(product)
            list.add(item)
        }

        list.add(SubtitleItem(title = R.string.title_things_you_may_like))

        products = db.loadItems(type = 2)
        for (product in products) {
            val item = ProductItem(product)
            list.add(item)
        }

        list.add(SubtitleItem(title = R.string.title_programs_and_apps))

        products = db.loadItems(type = 3)
        for (product in products) {
            val item = ProductItem(product)
            list.add(item)
        }

        list.add(SubtitleItem(title = R.string.title_games))

        products = db.loadItems(type = 5)
        for (product in products) {
            val item = ProductItem(product)
            list.add(item)
        }

        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val activity = baseActivity() ?: return

        toolbar!!.setNavigationOnClickListener { activity.onBackPressed() }

		productsRecycler.recyclerView!!.apply {
            setHasFixedSize(true)

            // The span count comes from resources, so it can differ per configuration.
            val spanCount = resources.getInteger(R.integer.menu_span_count)
			val lm = GridLayoutManager(context, spanCount)
			lm.spanSizeLookup = GridSpanSizeLookup(recyclerView = this, spanCount = spanCount, 0)

			layoutManager = lm
		}

		viewLifecycleOwner.lifecycleScope.launch {
			// Dispatchers.Default { } is the coroutines invoke operator, which works like
			// withContext. So buildList runs on the Default pool, and the result comes back to the
			// lifecycle scope's main dispatcher before setItems. Here this@run is the activity.
			val products = activity.run { Dispatchers.Default { buildList(activity = this@run) } }
			productsRecycler.setItems(products, listener = listener, animate = false)
        }
    }
}
