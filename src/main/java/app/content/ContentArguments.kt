package app.content

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.palette.ContentEntry

/** Hands [tutorial] to the viewer [fragment] through its arguments. */
class ContentArguments(val kind: Int, val fragment: Fragment, val tutorial: ContentEntry) {
    init {
        fragment.arguments = bundleOf("folder" to tutorial.getFolder(), "id" to tutorial.id)
    }
}
