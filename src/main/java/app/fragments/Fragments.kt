package app.fragments

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import screens.Screen

/** The screen of [fragment] with the argument fragment_type set to [type]. */
fun withType(fragment: Fragment, type: String, kind: Int): Screen {
    fragment.arguments = bundleOf("fragment_type" to type)
    return Screen { fragment }
}
