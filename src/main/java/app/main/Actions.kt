/*
 * Button actions that register a reward callback and then show the rewarded video, so the reward
 * either opens a locked tutorial or saves one more bookmark.
 */
package app.main

import ads.AdManager
import advertising.AdController
import app.content.ContentArguments
import app.listing.TutorialItem
import app.navigation.FragmentTarget
import app.screens.ContentManager
import app.wrap.TaggedWrapper
import laa.code.base.common.BaseActivity

/** Plays the rewarded video; its reward opens the locked tutorial of [item]. */
class RewardedAdAction(val activity: BaseActivity, val item: TutorialItem) : () -> Any {
    override fun invoke(): Any {
        val ads = activity.ads as AdManager
        // Set before the ad is shown, since the reward arrives through this callback; it replaces
        // any earlier one.
        ads.rewardCallback = {
            activity.navigate(FragmentTarget(ContentArguments(3, ContentFragment(), item.tutorial)))
        }
        // With no rewarded ad object, nothing is shown and Unit is returned.
        return ads.rewardedAd?.showAd(activity) ?: Unit
    }
}

/** Plays the rewarded video; its reward adds the bookmark past the limit. */
class BookmarkLimitAction(
    val ads: AdController,
    val prefs: TaggedWrapper,
    val manager: ContentManager,
    val favorites: ArrayList<Pair<Int, Int>>,
    val fragment: TutorialFragment,
    val activity: BaseActivity
) : () -> Any {
    override fun invoke(): Any {
        // On reward, marks the tutorial favourite, pairs the fragment's topic id with the tutorial
        // id, saves the whole list and lights the bookmark button.
        ads.rewardCallback = {
            manager.tutorial.isFavorite = true
            favorites.add(Pair(fragment.tutorialId, manager.tutorial.id))
            prefs.saveFavorites(favorites)
            TutorialFragment.showBookmarkState(fragment, true)
        }
        return (ads as AdManager).rewardedAd?.showAd(activity) ?: Unit
    }
}
