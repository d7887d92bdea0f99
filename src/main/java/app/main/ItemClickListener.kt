/*
 * Routes list item clicks for a TutorialsFragment. Type 0 handles category selection and then
 * reloads the tutorials. Any other type dispatches on the item's class to open screens, the store,
 * an email chooser or a rewarded-ad dialog. Several branches also read or write counters and flags
 * in the activity's shared preferences, such as content_opening_count, which tutorial clicks
 * increment and the dismiss action resets.
 */
package app.main

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.content.ContentArguments
import app.dialogs.DialogActionListener
import app.dialogs.DialogDismissListener
import app.fragments.withType
import app.navigation.FragmentTarget
import kotlinx.coroutines.launch
import laa.code.base.common.ui.recyclers.BaseAdapter
import app.listing.ButtonsItem
import laa.code.base.common.ui.recyclers.CategoryItem
import app.listing.DirectProductItem
import app.listing.ItemHolderThree
import app.listing.ItemListener
import app.listing.ItemListener2
import app.listing.ProductsItem
import app.listing.TutorialItem
import screens.screenOf

class ItemClickListener(
    private val fragment: TutorialsFragment, private val type: Int
) : ItemListener2 {

    override fun onItemClick(view: View, item: ItemListener, pos: Int) {
        when (type) {
            0 -> {
                // Category mode accepts only CategoryItem; any other item throws.
                if (item !is CategoryItem) throw NoWhenBranchMatchedException()

                val adapter = fragment.categoriesRecycler.recyclerView!!.adapter as BaseAdapter

                // This stays -1 when no item is currently selected, and then the clicked item is
                // not selected either. Example: items [A selected, B, C], click C at pos 2: A is
                // cleared and redrawn at index 0, C is marked and redrawn at 2, and categoryId
                // becomes C's id. Clicking the already selected item clears and re-marks it and
                // keeps its id.
                var categoryId = -1

                // Move the selection from the previously selected category to the clicked one
                for (index in 0 until adapter.items.size) {
                    // Each adapter item is cast to CategoryItem, so any other type in the list
                    // throws ClassCastException.
                    val other = adapter.items[index] as CategoryItem
                    if (other.selected) {
                        other.selected = false
                        adapter.notifyItemChanged(index)

                        item.selected = true
                        adapter.notifyItemChanged(pos)

                        categoryId = item.category.id
                        break
                    }
                }

                // The id is stored on the fragment before the reload starts. The reload runs in
                // the view lifecycle scope and is cancelled when the view is destroyed.
                fragment.categoryId = categoryId
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    TutorialsLoader(fragment, animate = true).load()
                }
            }

            else -> {
                // Without an attached activity the click is ignored.
                val activity = fragment.baseActivity() ?: return
                when (item) {
                    is ButtonsItem -> {
                        when (item.state) {
                            ButtonsItem.Type.FAVORITE -> {
                                // Both button states open a fresh TutorialsFragment through
                                // withType and differ only in the type string; other states do
                                // nothing.
                                val screen = withType(TutorialsFragment(), "fragment_type_favorite", 2)
                                activity.navigate(screen)
                            }

                            ButtonsItem.Type.NEW -> {
                                val screen = withType(TutorialsFragment(), "fragment_type_new", 2)
                                activity.navigate(screen)
                            }

                            else -> {}
                        }
                    }

                    is ItemHolderThree -> {
                        when (item.kind) {
                            ItemHolderThree.Kind.RATE -> {
                                val prefs = activity.prefs.prefs
                                val editor = prefs.edit()

                                // Rating and feedback both set rating_completed before leaving the
                                // app.
                                editor.putBoolean("rating_completed", true)
                                editor.apply()

                                val packageName = activity.packageName
                                activity.openStore(packageName)
                            }

                            ItemHolderThree.Kind.FEEDBACK -> {
                                val prefs = activity.prefs.prefs
                                val editor = prefs.edit()

                                editor.putBoolean("rating_completed", true)
                                editor.apply()

                                val intent = Intent(Intent.ACTION_SEND).apply {
                                    // Inside apply, this type is the Intent's MIME type, not the
                                    // listener's type field, because the apply receiver is the
                                    // innermost one.
                                    type = "text/email"
                                    putExtra(Intent.EXTRA_EMAIL, arrayOf("feedback@app.example"))
                                    putExtra(Intent.EXTRA_SUBJECT, "Feedback(${activity.packageName})")
                                }

                                activity.startActivity(Intent.createChooser(intent, null))
                            }

                            ItemHolderThree.Kind.DISMISS -> {
                                val prefs = activity.prefs.prefs
                                var editor = prefs.edit()

                                // Dismiss resets both counters to 0 with two separate editors,
                                // each applied asynchronously.
                                editor.putInt("rating_launch_count", 0)
                                editor.apply()

                                editor = prefs.edit()
                                editor.putInt("content_opening_count", 0)
                                editor.apply()
                            }
                        }
                    }

                    is ProductsItem -> {
                        val product = item.product
                        // A ProductsItem without a product opens the full ProductsFragment list.
                        // With a product, it calls openStore with that product's package name.
                        if (product == null) {
                            activity.navigate(screenOf(ProductsFragment()))
                        } else {
                            activity.openStore(product.packageName)
                        }
                    }

                    is TutorialItem -> {
                        val prefs = activity.prefs.prefs
                        // The opening count is incremented before the lock check, so it also
                        // counts clicks that only show the ad dialog.
                        var openingCount = prefs.getInt("content_opening_count", 0) + 1

                        var editor = prefs.edit()
                        editor.putInt("content_opening_count", openingCount)
                        editor.apply()

                        val tutorial = item.tutorial
                        // The ad dialog appears only when the tutorial is locked, ads are enabled
                        // and a rewarded ad is ready, and then the method returns without opening
                        // content. A locked tutorial with no ready ad falls through and opens
                        // normally.
                        if (tutorial.isLocked()) {
                            val ads = activity.app.ads
                            if (ads.enabled && ads.rewardedReady) {
                                val listener = RewardedAdAction(activity, item)

                                AlertDialog.Builder(activity)
                                    .apply {
                                        setTitle(R.string.title_ads_video)
                                        setMessage(R.string.message_ads_video)
                                        // The positive button hands RewardedAdAction, built with
                                        // this activity and item, to DialogActionListener with
                                        // code 0.
                                        setPositiveButton(R.string.action_ads_play_video, DialogActionListener(listener, 0))
                                        setNegativeButton(android.R.string.cancel, DialogDismissListener())
                                        create().show()
                                    }

                                return
                            }
                        }

                        val content = ContentFragment()
                        // The tutorial is opened in a new ContentFragment, passed through
                        // ContentArguments with the value 3.
                        val arguments = ContentArguments(3, content, tutorial)

                        activity.navigate(FragmentTarget(arguments))
                    }

                    is DirectProductItem -> {
                        activity.openStore(item.product.packageName)
                    }
                }
            }
        }
    }
}
