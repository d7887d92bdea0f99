package screens

import androidx.fragment.app.Fragment

/** A destination of the router: makes the fragment to show. */
fun interface Screen {
    fun createFragment(): Fragment
}

/** The screen that shows [fragment]. */
fun screenOf(fragment: Fragment): Screen = Screen { fragment }
