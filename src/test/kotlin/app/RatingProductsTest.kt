/*
 * Robolectric tests of the rating card, the products strip and screen, and the store and share
 * intents started by MainActivity. The helpers pop the next started intent from the activity's
 * shadow, require a store link to target com.android.vending, and pull the id query parameter.
 * Because each started() call consumes one intent, every action that starts an activity is
 * followed by exactly one such read.
 */
package app

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import app.listing.DirectProductItem
import app.listing.ItemAdapter
import app.listing.ProductItem
import app.listing.ProductsViewHolder
import app.listing.SubtitleItem
import app.main.ProductsFragment
import app.main.TutorialsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import udenity.draw.tutorials.howtodraw.MainActivity
import udenity.draw.tutorials.howtodraw.R

private fun prefs() = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("shared_preferences", 0)
private fun MainActivity.screen() = supportFragmentManager.findFragmentById(R.id.fragment_container)
/**
 * Each call consumes the next started intent, so reads must match the actions one for one.
 */
private fun MainActivity.started(): Intent = shadowOf(this).nextStartedActivity

private fun MainActivity.storeLink(): String = started().also { assertEquals("com.android.vending", it.`package`) }.dataString!!
private fun MainActivity.storePage() = Uri.parse(storeLink()).getQueryParameter("id")

@RunWith(RobolectricTestRunner::class)
class RatingProductsTest {
    @Test
    fun theRatingCardRatesSendsFeedbackAndDismisses() {
        // commit writes synchronously before launch, so the rating card is at position 0.
        prefs().edit().putInt("rating_launch_count", 1).putInt("content_opening_count", 10).commit()
        val activity = launch()
        val card = activity.tutorials().findViewHolderForAdapterPosition(0)!!.itemView // the rating card
        card.findViewById<View>(R.id.rate_button).performClick()
        // Rating opens this app's own store page and marks the rating completed.
        assertEquals(activity.packageName, activity.storePage())
        assertTrue(prefs().getBoolean("rating_completed", false))
        // The flag is cleared so that the feedback button's own setting of it can be seen.
        prefs().edit().remove("rating_completed").commit()
        card.findViewById<View>(R.id.feedback_button).performClick()
        // Feedback starts an outer intent wrapping an ACTION_SEND with type text/email in
        // EXTRA_INTENT.
        val mail = activity.started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND to "text/email", mail.action to mail.type)
        assertTrue(prefs().getBoolean("rating_completed", false))
        card.findViewById<View>(R.id.dismiss_button).performClick()
        // Dismissing resets both counters to 0 instead of marking the rating completed.
        assertEquals(0 to 0, prefs().getInt("rating_launch_count", -1) to prefs().getInt("content_opening_count", -1))
    }

    @Test
    fun theStripAndTheProductsScreenOpenStorePages() {
        val activity = launch()
        val strip = (activity.tutorials().findViewHolderForAdapterPosition(0) as ProductsViewHolder).productsView
        // Thumb 1 links to the coloring app, and tapping the card opens ProductsFragment.
        strip.thumbs[1].performClick()
        assertEquals("com.example.coloring", activity.storePage())
        strip.card.performClick(); idle()
        assertTrue(activity.screen() is ProductsFragment)
        val list = activity.list(R.id.products_list)
        // Rows become comparable values: the direct product's package, a subtitle's resource id,
        // or a product package without com.example.
        val rows = (list.adapter as ItemAdapter).items.map {
            when (it) {
                is DirectProductItem -> it.product.packageName
                is SubtitleItem -> it.title
                else -> (it as ProductItem).product.packageName.removePrefix("com.example.")
            }
        }
        assertEquals(listOf("udenity.drawing.ideas", R.string.title_menu_products, "sketchbook", "coloring", R.string.title_things_you_may_like, "puzzles", "stickers",
            R.string.title_programs_and_apps, "notes", "calendar", R.string.title_games, "racing", "chess"), rows)
        // Position 8 is notes, counted from the direct product at 0 through three subtitle rows.
        list.findViewHolderForAdapterPosition(8)!!.itemView.performClick()
        assertEquals("com.example.notes", activity.storePage())
        (activity.screen() as ProductsFragment).toolbar!!.children.first { it is ImageButton }.performClick(); idle()
        assertTrue(activity.screen() is TutorialsFragment)
    }

    @Test
    fun openStoreLinksByDeveloperIdPackageOrNameAndShareAppUsesAChooser() {
        val activity = launch()
        // A Long gives a dev?id= link, a plain name a developer?id= link, a package name a details
        // link with extra parameters, and an Int is rejected.
        activity.openStore(42L)
        assertEquals("https://play.google.com/store/apps/dev?id=42", activity.storeLink())
        activity.openStore("Udenity")
        assertEquals("https://play.google.com/store/apps/developer?id=Udenity", activity.storeLink())
        activity.openStore("com.example.notes")
        assertTrue(activity.storeLink().startsWith("https://play.google.com/store/apps/details?id=com.example.notes&"))
        assertThrows(IllegalArgumentException::class.java) { activity.openStore(42) }
        // Sharing wraps a text/plain ACTION_SEND in a chooser.
        activity.shareApp()
        val chooser = activity.started()
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(listOf(Intent.ACTION_CHOOSER, Intent.ACTION_SEND, "text/plain"), listOf(chooser.action, share.action, share.type))
    }

    @Test
    fun withoutTheStoreAppAnyViewerOpensTheLinkAndWithNoneAToastShows() {
        val activity = launch()
        // Makes startActivity fail when no activity resolves the intent, as it would on a device
        // with nothing installed.
        shadowOf(activity.application).checkActivities(true)
        // With neither the store app nor a viewer, nothing starts and a toast shows a string
        // resource given by raw id.
        activity.openStore("Udenity")
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(activity.getString(0x7f120051), ShadowToast.getTextOfLatestToast())
        val uri = Uri.parse("https://play.google.com/store/apps/developer?id=Udenity")
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.browser"; name = "Browser" } }
        // Once a browser resolves the plain view intent, the link opens with no package set and
        // the toast count stays at one.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, uri), browser)
        activity.openStore("Udenity")
        val viewer = activity.started()
        assertEquals(null to uri, viewer.`package` to viewer.data)
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
