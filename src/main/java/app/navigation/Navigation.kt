/*
 * A router screen that reuses the fragment prepared by ContentArguments, and a toolbar back arrow
 * that goes through the back dispatcher.
 */
package app.navigation

import android.view.View
import androidx.fragment.app.Fragment
import app.content.ContentArguments
import laa.code.base.common.BaseActivity
import screens.Screen

/** The viewer screen that [arguments] describe. */
class FragmentTarget(val arguments: ContentArguments) : Screen {
    /**
     * Returns the same fragment instance on each call, its arguments already set.
     */
    override fun createFragment(): Fragment = arguments.fragment
}

/** The toolbar's back arrow. */
class ActivityNavigationListener(val activity: BaseActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Goes through the dispatcher so registered back callbacks run first.
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
