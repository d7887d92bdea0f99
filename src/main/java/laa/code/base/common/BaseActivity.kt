/*
 * Serves as the shared base for screens, reaching app-wide ads, content and preferences through
 * the application object and offering helpers to open store pages or links, share the app and
 * start or release ads. While resumed, its ActionResult navigator is attached to the router
 * holder, and any commands left in the holder's pending list are replayed then. onPause detaches
 * the navigator again, so commands never run against a paused activity.
 */
package laa.code.base.common

import advertising.AdConfig
import advertising.AdController
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import com.ironsource.mediationsdk.IronSource
import command.NavigateCommand
import core.LoadState
import links.TextStreams
import ads.AdManager
import navigation.ActionResult
import routing.RouterHolder
import screens.Screen
import theme.resolveThemeColor
import udenity.draw.tutorials.howtodraw.R
import util.userAge
import app.wrap.TaggedWrapper

abstract class BaseActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Created on first use and then reused, so the same instance is handed to the router holder on
     * every resume.
     */
    val navigator: ActionResult by lazy { ActionResult(this) }
    val backCallback = TaggedWrapper(this, 14)

    /**
     * These getters read from the application on each access; the host Application must be a
     * BaseApplication, or the cast throws ClassCastException on first use.
     */
    val ads: AdController get() = app.ads
    val app: BaseApplication get() = application as BaseApplication
    val content: LoadState get() = app.content
    val prefs: TaggedWrapper get() = app.prefs

    /**
     * Called once attached fragments have resumed, so queued commands are replayed only when the
     * fragment state is ready for them.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        (app.routerWrapper.tag as RouterHolder).run {
            val activeNavigator = navigator
            holder.navigator = activeNavigator
            // Pending commands run in queue order against the new navigator, and the list is then
            // cleared so a later resume does not run them a second time.
            holder.pending.let {
                for (command in it) {
                    activeNavigator.execute(*command)
                }
                it.clear()
            }
        }
    }

    /**
     * Wraps the screen in a NavigateCommand and hands it to the router holder, which dispatches it
     * to whatever navigator is attached.
     */
    fun navigate(screen: Screen) {
        (app.routerWrapper.tag as RouterHolder).holder.navigate(NavigateCommand(screen))
    }

    fun openStore(arg: Any) {
        // A Long opens a developer page by numeric id, and a String containing a dot goes to
        // TextStreams.link as a package name. Any other String opens a developer page by name, so
        // "com.example.app" goes to link while "Studio" becomes a developer URI. Any other type
        // throws before an activity is started.
        val uri: Uri = when (arg) {
            is Long -> "https://play.google.com/store/apps/dev?id=$arg".toUri()
            is String -> when {
                arg.indexOf('.') >= 0 -> TextStreams.link(arg, "app", packageName)
                else -> "https://play.google.com/store/apps/developer?id=$arg".toUri()
            }

            else -> throw IllegalArgumentException("Invalid store argument provided")
        }
        // The intent is pinned to the Play Store app package; if that app is missing, the same URI
        // goes to openUri so that any handler, such as a browser, can take it.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri).apply {
                `package` = "com.android.vending"
            })
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            openUri(uri)
        }
    }

    fun openUri(uri: Uri) {
        // Last fallback: when nothing can handle the URI, the user sees a short toast instead of a
        // crash.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            Toast.makeText(this, getString(R.string.no_app_to_open), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Initializes ads unless has_removed_ads is set,
     * otherwise releases them if they were initialized
     */
    fun initAds() {
        // The has_removed_ads flag drives both branches, so calling this again after the flag
        // changes turns ads off or back on.
        prefs.prefs.run {
            if (getBoolean("has_removed_ads", false)) {
                ads.run {
                    if (initialized) {
                        // Clearing the flag and config before release and reset lets a later call
                        // initialize again.
                        initialized = false
                        config = null
                        release()
                        reset()
                    }
                }
            } else ads.run {
                val adConfig = AdConfig(userAge)
                // When the system setting named firebase.test.lab reads "true", ads are not
                // started and initialized stays false.
                val isTest = Settings.System.getString(
                    app.contentResolver, "firebase.test.lab"
                ) == "true"
                // This return leaves initAds itself, so a controller that is already running is
                // not started twice.
                if (isTest || initialized) return
                initialized = true
                config = adConfig
                with(ads as AdManager) {
                    // For an age under 13, consent is set to false and each listed metadata key
                    // gets "true"; at 13 or over, consent is true and each key gets "false". For
                    // example, age 12 yields "true" for all six keys.
                    config!!.run {
                        (age < 13).let { yes ->
                            IronSource.setConsent(!yes)
                            IronSource.setMetaData("do_not_sell", yes.toString())
                            IronSource.setMetaData("is_child_directed", yes.toString())
                            IronSource.setMetaData("is_deviceid_optout", yes.toString())
                            IronSource.setMetaData("Google_Family_Self_Certified_SDKS", yes.toString())
                            IronSource.setMetaData("InMobi_AgeRestricted", yes.toString())
                            IronSource.setMetaData("UnityAds_coppa", yes.toString())
                        }
                    }
                    // start and load run only after the privacy values are set, and load follows
                    // start.
                    start(this@BaseActivity)
                    load()
                }
            }
        }
    }

    /**
     * The shared text is the string form of TextStreams.link for this package, and the chooser has
     * no title because null is passed.
     */
    fun shareApp() {
        startActivity(
            Intent.createChooser(
                Intent(Intent.ACTION_SEND)
                    .setType("text/plain").putExtra(
                        Intent.EXTRA_TEXT, TextStreams.link(packageName, "share", packageName)
                            .toString()
                    ), null
            )
        )
    }

    override fun onCreate(bundle: android.os.Bundle?) {
        super.onCreate(bundle)
        // The one resolved theme color, in dark style, is used for both the status bar and the
        // navigation bar.
        val style = SystemBarStyle.dark(resolveThemeColor(this, 2130968634))
        enableEdgeToEdge(style, style)
    }

    /**
     * Detaching here stops commands from executing against a paused activity; the next
     * onResumeFragments reattaches the navigator and drains pending.
     */
    override fun onPause() {
        super.onPause()
        (app.routerWrapper.tag as RouterHolder).holder.navigator = null
    }
}
