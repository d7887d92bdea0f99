/*
 * Shows one tutorial. Once the view exists, a coroutine tied to the view's lifecycle looks the
 * entry up in the catalogue by the folder and id arguments, fills the title and products strip,
 * and builds a ContentManager from the bundle saved under content_manager. The companion's static
 * helpers set the controls' visibility, the bookmark button and the page indicator; they are
 * called from here and from the rewarded bookmark action.
 */
package app.main

import ads.CallbackHandler
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.screens.ContentManager
import app.screens.PhotoViewerFragment
import callback.BiAction
import kotlinx.coroutines.launch
import screens.screenOf

/**
 * Another name for this fragment, used by the rewarded tutorial action.
 */
typealias ContentFragment = TutorialFragment

/** The step-by-step viewer of one tutorial, named by its arguments (folder and id). */
class TutorialFragment : PhotoViewerFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stops when the fragment is not hosted by a BaseActivity.
        val activity = baseActivity() ?: return
        val arguments = requireArguments()
        viewLifecycleOwner.lifecycleScope.launch {
            val content = activity.content
            // A missing folder argument throws; an entry not in the catalogue ends the coroutine,
            // leaving the screen unfilled.
            val tutorial = content.findTutorial(arguments.getString("folder")!!, arguments.getInt("id")) ?: return@launch
            // Kept so bookmarks can be paired with their topic.
            tutorialId = content.topicId(tutorial.getFolder())
            titleView!!.text = tutorial.name
            productsView!!.bindItems(content.loadProducts())
            // A product with a package name opens its store page; one without opens the products
            // list.
            productsView!!.clickListener = BiAction { _, packageName ->
                if (packageName != null) activity.openStore(packageName)
                else activity.navigate(screenOf(ProductsFragment()))
            }
            // The saved bundle is null on a fresh start.
            val manager = ContentManager(tutorial, savedInstanceState?.getBundle("content_manager"))
            manager.listener = CallbackHandler(this@TutorialFragment)
            contentManager = manager
            setControlsEnabled(true)
            showBookmarkState(this@TutorialFragment, tutorial.isFavorite)
            // The page count is the tutorial's size, so the products strip appears only on the
            // final page.
            updateControls(this@TutorialFragment, manager.isVisible, manager.position, tutorial.size, false)
            manager.listener!!.updateNavigation()
        }
    }

    companion object {
        /** Shows or hides the controls; the last-page view shows only with them, on the last page. */
        @JvmStatic
        fun updateControls(fragment: TutorialFragment, visible: Boolean, position: Int, pageCount: Int, animate: Boolean) {
            fragment.contentContainer?.isVisible = visible
            fragment.titleView?.isVisible = visible
            // For 7 pages, that is position 6.
            fragment.productsView?.isVisible = visible && position == pageCount - 1
        }

        @JvmStatic
        fun showBookmarkState(fragment: TutorialFragment, bookmarked: Boolean) {
            fragment.bookmarkButton?.isSelected = bookmarked
        }

        /** "3 / 7" for the third of seven pages. */
        @JvmStatic
        fun updatePageIndicator(fragment: TutorialFragment, index: Int, count: Int) {
            // Does nothing before the view exists or without the indicator; index counts from 0,
            // so 2 of 7 shows the 3 / 7 of the doc above.
            fragment.view?.findViewById<android.widget.TextView>(R.id.page_indicator)?.text = "${index + 1} / $count"
        }
    }
}
