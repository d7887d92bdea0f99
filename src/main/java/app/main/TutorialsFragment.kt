/*
 * Hosts a tutorial listing whose toolbar, drawer and content depend on fragmentType. onViewCreated
 * configures the toolbar, sets up a linear categories list (only for "fragment_type_default") and
 * a grid of tutorials, then starts CategoriesLoader and TutorialsLoader in the view's lifecycle
 * scope. The companion functions build the item lists: categories come from the wall_backgrounds
 * resource array, and tutorials are wrapped, for the default type, between header and footer
 * items.
 */
package app.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.listing.ButtonsItem
import app.listing.CategoryItem
import app.listing.DirectProductItem
import app.listing.GridSpanSizeLookup
import app.listing.ProductsItem
import app.listing.RatingItem
import app.listing.SubtitleItem
import app.listing.TutorialItem
import app.menu.MenuListener
import app.navigation.ActivityNavigationListener
import app.palette.PaletteEntry
import app.palette.PaletteState
import app.screens.DrawerBaseFragment
import app.state.ButtonsState
import app.state.RatingState
import kotlinx.coroutines.launch
import laa.code.base.common.BaseActivity
import udenity.draw.tutorials.howtodraw.R

class TutorialsFragment : DrawerBaseFragment() {

    private val clickListener = NavigationClickListener(this, 0)

    private val menuListener = MenuListener(this, 4)

    val categoryObserver = ItemClickListener(this, 0)

    val tutorialObserver = ItemClickListener(this, 1)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a BaseActivity the method returns here, so no toolbar, spinner or recycler setup
        // happens and nothing is loaded.
        val activity = this.baseActivity() ?: return
        // The !! makes this throw if the base class has no toolbar at this point.
        val toolbar = this.toolbar!!
        // The "new" and "favorite" types get the same back-arrow setup with a locked drawer and
        // hidden logo; every other type keeps the drawer and gets the user menu.
        when (fragmentType) {
            "fragment_type_new" -> {
                toolbar.setTitle(R.string.news_title)
                toolbar.setNavigationIcon(R.drawable.ic_arrow_left)
                toolbar.setNavigationOnClickListener(ActivityNavigationListener(activity, 2))
                drawerLayout!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                logoView!!.visibility = View.INVISIBLE
            }
            "fragment_type_favorite" -> {
                toolbar.setTitle(R.string.favorite_title)
                toolbar.setNavigationIcon(R.drawable.ic_arrow_left)
                toolbar.setNavigationOnClickListener(ActivityNavigationListener(activity, 2))
                drawerLayout!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
                logoView!!.visibility = View.INVISIBLE
            }
            else -> {
                toolbar.inflateMenu(R.menu.menu_user_toolbar)
                toolbar.setOnMenuItemClickListener(menuListener)
            }
        }
        spinnerView!!.setOnClickListener(clickListener)
        // Only the default type configures and loads the categories list; for other types that
        // recycler is left untouched.
        if (fragmentType == "fragment_type_default") {
            categoriesRecycler.recyclerView!!.apply {
                setHasFixedSize(true)
                // With itemAnimator set to null, item changes are not animated.
                itemAnimator = null
                layoutManager = LinearLayoutManager(context)
            }
            viewLifecycleOwner.lifecycleScope.launch {
                CategoriesLoader(this@TutorialsFragment).load()
            }
        }
        tutorialsRecycler.recyclerView!!.apply recycler@{
            setHasFixedSize(true)
            // The column count is read from resources, so it can differ per device configuration,
            // and the same value is passed to the span lookup so the two agree.
            val gridColumns = resources.getInteger(R.integer.grid_columns)
            layoutManager = GridLayoutManager(context, gridColumns).apply {
                spanSizeLookup = GridSpanSizeLookup(this@recycler, gridColumns, 1)
            }
        }
        // Coroutines in viewLifecycleOwner's scope are cancelled when the view is destroyed, so a
        // load cannot outlive the view.
        viewLifecycleOwner.lifecycleScope.launch {
            TutorialsLoader(this@TutorialsFragment, animate = false).load()
        }
    }

    companion object {

        @JvmStatic
        suspend fun loadCategories(fragment: TutorialsFragment, activity: BaseActivity): MutableList<CategoryItem> {
            val items = mutableListOf<CategoryItem>()
            val content = activity.content
            val palettes = content.palettes
            // The shared palettes list on content is cleared first, so repeated calls replace the
            // entries instead of appending duplicates.
            palettes.clear()
            val typedArray = content.context.resources.obtainTypedArray(R.array.wall_backgrounds)
            for (index in 0 until typedArray.length()) {
                // Ids are offset by one, so three backgrounds give ids -1, 0 and 1; a missing
                // resource yields id 0 from getResourceId.
                palettes.add(PaletteEntry(index - 1, typedArray.getResourceId(index, 0)))
            }
            // The TypedArray must not be used after recycle, so all reads happen above.
            typedArray.recycle()
            for (item in palettes) {
                // Ids are unique by construction, so at most one category is marked selected, the
                // one whose id equals categoryId.
                items.add(CategoryItem(item, item.id == fragment.categoryId))
            }
            return items
        }

        @JvmStatic
        suspend fun loadTutorials(fragment: TutorialsFragment, activity: BaseActivity): MutableList<Any> {
            val items = mutableListOf<Any>()
            if (fragment.fragmentType == "fragment_type_default") {
                val preferences = activity.app.prefs.prefs
                // Show the rating prompt once the app has been used enough and has not been rated yet
                if (preferences.getInt("rating_launch_count", 0) >= 1
                    && preferences.getInt("content_opening_count", 0) >= 10
                    && !preferences.getBoolean("rating_completed", false)
                ) {
                    // With rating_launch_count 1, content_opening_count 10 and no completed
                    // rating, the item is shown; an opening count of 9 hides it.
                    items.add(RatingItem().apply {
                        kind = RatingState.NONE
                    })
                }
                items.add(ProductsItem(activity.content.loadProducts()))
                items.add(SubtitleItem(R.string.buttons_subtitle))
                items.add(ButtonsItem().apply { state = ButtonsState.NONE })
            }
            // The default type and any unknown type fall through to loading tutorials for the
            // current categoryId.
            val tutorials = when (fragment.fragmentType) {
                "fragment_type_new" -> activity.content.loadNewTutorials()
                "fragment_type_favorite" -> activity.content.loadFavoriteTutorials()
                else -> activity.content.loadCategoryTutorials(fragment.categoryId)
            }
            for (item in tutorials) {
                items.add(TutorialItem(item))
            }
            // The direct-product footer is appended after the tutorials, and only for the default
            // type.
            if (fragment.fragmentType == "fragment_type_default") {
                items.add(SubtitleItem(R.string.direct_subtitle))
                val palette = PaletteState(-1, "udenity.draw.udrawy")
                items.add(DirectProductItem(palette, R.string.udrawy_app_name))
            }
            return items
        }
    }
}
