/*
 * Routes each tutorial viewer control tap to one action chosen by an integer code, changing the
 * owner's ContentManager or the stored bookmarks and then asking the manager's listener to refresh
 * the screen. Every action reads owner.contentManager at tap time, so taps after
 * PhotoViewerFragment.onDestroyView clears it do nothing.
 */
package app.screens

import alertactions.CancelClickListener
import alertactions.ConfirmClickListener
import alerts.AlertBuilder
import android.view.View
import app.main.BookmarkLimitAction
import app.main.TutorialFragment

class ControlClickListener(val owner: PhotoViewerFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Codes follow PhotoViewerFragment.setControlsEnabled: 0 back, 1 bookmark, 2 reverse, 3
        // skip, 4 previous, 5 next; any other code, there 6 for the photo, toggles visibility.
        when (action) {
            0 -> owner.activity?.apply { onBackPressedDispatcher.onBackPressed() }
            1 -> owner.contentManager?.listener?.apply {
                (manager as TutorialFragment).apply {
                    val activity = baseActivity() ?: return
                    val prefs = activity.prefs
                    val ads = activity.ads
                    val manager = contentManager!!
                    val tutorial = manager.tutorial
                    val favorites = prefs.loadFavorites()
                    // A bookmark is the pair of the fragment's tutorialId and the tutorial's id,
                    // so the same tutorial id under another tutorialId counts as a separate
                    // bookmark.
                    val bookmarked = favorites.firstOrNull { it.first == tutorialId && it.second == tutorial.id }

                    if (bookmarked != null) {
                        tutorial.isFavorite = false
                        favorites.remove(bookmarked)
                        prefs.saveFavorites(favorites)
                        TutorialFragment.showBookmarkState(this, tutorial.isFavorite)
                    } else {
                        // The limit dialog appears only with 8 or more bookmarks and a loaded
                        // rewarded ad; with 8 bookmarks and no ad loaded, the else branch still
                        // adds a ninth.
                        if (favorites.size >= 8 && activity.app.ads.let { it.initialized && it.rewardedLoaded }) {
                            val listener = BookmarkLimitAction(ads, prefs, manager, favorites, this, activity)
                            val builder = AlertBuilder(activity)
                            val params = builder.params
                            params.title = params.context.getText(R.string.bookmark_limit_title)
                            params.message = params.context.getText(R.string.bookmark_limit_message)
                            // Confirming hands the add to BookmarkLimitAction; the cancel path
                            // saves nothing here.
                            builder.setPositiveListener(ConfirmClickListener(listener, 0))
                            val cancelListener = CancelClickListener()
                            params.negativeText = params.context.getText(android.R.string.cancel)
                            params.negativeListener = cancelListener
                            builder.create().show()
                        } else {
                            tutorial.isFavorite = true
                            favorites.add(Pair(tutorialId, tutorial.id))
                            prefs.saveFavorites(favorites)
                            TutorialFragment.showBookmarkState(this, tutorial.isFavorite)
                        }
                    }
                }
            }
            2 -> {
                owner.contentManager?.apply {
                    isReversed = !isReversed
                    listener?.updateNavigation()
                }
            }
            // Jumps back to the first page, and skips the refresh when already there.
            3 -> {
                owner.contentManager?.apply {
                    if (position != 0) {
                        position = 0
                        listener?.updateNavigation()
                    }
                }
            }
            4 -> owner.contentManager?.apply {
                if (position > 0) {
                    position--
                    listener?.updateNavigation()
                }
            }
            5 -> owner.contentManager?.apply {
                // Stops at the last index: with size 5, position 4 does not move, and an empty
                // tutorial never advances.
                if (position < tutorial.size - 1) {
                    position++
                    listener?.updateNavigation()
                }
            }
            else -> owner.contentManager?.toggleVisibility()
        }
    }
}
