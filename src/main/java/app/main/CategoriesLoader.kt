/*
 * Shows the categories of a TutorialsFragment and sets up its toolbar navigation button according
 * to whether any categories were loaded.
 */
package app.main

import androidx.drawerlayout.widget.DrawerLayout

class CategoriesLoader(private val fragment: TutorialsFragment) {

    suspend fun load() {
        val activity = fragment.baseActivity() ?: return
        val list = TutorialsFragment.loadCategories(fragment, activity = activity)
        fragment.categoriesRecycler.setItems(items = list, listener = fragment.categoryObserver, animate = false)

        val toolbar = fragment.toolbar!!
        // With categories, the type 1 listener opens the drawer. With none, the type 2 listener
        // opens ProductsFragment and the drawer is locked closed.
        if (list.size > 0) {
            toolbar.apply {
                setNavigationIcon(R.drawable.icon_arrow_back)
                setNavigationOnClickListener(NavigationClickListener(fragment, 1))
            }
        } else {
            toolbar.apply {
                setNavigationIcon(R.drawable.icon_share)
                setNavigationOnClickListener(NavigationClickListener(fragment, 2))
            }

            fragment.drawerLayout!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }
    }
}
