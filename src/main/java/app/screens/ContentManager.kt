/*
 * Holds a tutorial viewer's page position, reverse flag and visibility flag, restored from the
 * keys PhotoViewerFragment saves, or else 0, false and true.
 */
package app.screens

import ads.CallbackHandler
import android.os.Bundle
import app.main.TutorialFragment
import app.palette.ContentEntry

class ContentManager(val tutorial: ContentEntry, initialBundle: Bundle?) {
    var position: Int = initialBundle?.getInt("position") ?: 0
    var isReversed: Boolean = initialBundle?.getBoolean("is_reversed") ?: false
    var isVisible: Boolean = initialBundle?.getBoolean("is_visible") ?: true

    var listener: CallbackHandler? = null

    /**
     * Redraws controls only when a listener is attached, reading state from that fragment's
     * contentManager rather than from this instance.
     */
    fun toggleVisibility() {
        isVisible = !isVisible
        listener?.apply {
            val fragment = manager as TutorialFragment
            val manager = fragment.contentManager!!
            TutorialFragment.updateControls(fragment, manager.isVisible, manager.position, manager.tutorial.size, true)
        }
    }
}
