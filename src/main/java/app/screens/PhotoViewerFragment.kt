/*
 * Base for the tutorial viewer screen: it inflates the tutorial layout, binds the title, photo and
 * control buttons, and wires each button to a ControlClickListener that acts on contentManager.
 * Screen-lock and ContentManager state survive recreation through the saved Bundle, the screen
 * stays on only between onResume and onPause, and onDestroyView detaches the manager's listener
 * and every click listener before dropping the views.
 */
package app.screens

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.github.chrisbanes.photoview.PhotoView
import insets.SystemBarInsets
import laa.code.base.common.ui.views.ProductsView
import padding.InsetsPaddingAction

abstract class PhotoViewerFragment : BaseFragment() {
    var tutorialId: Int = 0
    /**
     * Not assigned in this class; it is null again after onDestroyView, which turns every control
     * action into a no-op.
     */
    var contentManager: ContentManager? = null
    /**
     * Restored in onCreate and saved under is_screen_locked; false when nothing was saved.
     */
    var screenLocked: Boolean = false

    var titleView: TextView? = null
    var photoView: PhotoView? = null
    var backButton: ImageView? = null
    var bookmarkButton: ImageView? = null
    var reverseButton: ImageView? = null
    var skipButton: ImageView? = null
    var resetButton: ImageView? = null
    var previousButton: ImageView? = null
    var nextButton: ImageView? = null
    var contentContainer: ViewGroup? = null
    var productsView: ProductsView? = null

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenLocked = savedInstanceState?.getBoolean("is_screen_locked", false) ?: false
    }

    /**
     * Inflates fragment_tutorial without attaching it; the container only supplies layout
     * parameters.
     */
    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.fragment_tutorial, container, false)
    }

    /**
     * Overrides must call super, or the view fields stay null and setControlsEnabled changes
     * nothing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        titleView = view.findViewById(R.id.textview_tutorial_title)
        photoView = view.findViewById(R.id.photoview)
        backButton = view.findViewById(R.id.scr_btn_back)
        bookmarkButton = view.findViewById(R.id.scr_btn_bookmark)
        reverseButton = view.findViewById(R.id.scr_btn_reverse)
        skipButton = view.findViewById(R.id.scr_btn_skip)
        resetButton = view.findViewById(R.id.scr_btn_reset)
        // Only the previous and next buttons get their own inset padding listeners.
        previousButton = view.findViewById<ImageView>(R.id.scr_btn_previous).apply {
            SystemBarInsets.listen(this, InsetsPaddingAction(7))
        }
        nextButton = view.findViewById<ImageView>(R.id.scr_btn_next).apply {
            SystemBarInsets.listen(this, InsetsPaddingAction(8))
        }
        contentContainer = view.findViewById(R.id.frame_frag_content_container)
        productsView = view.findViewById(R.id.products_list)
    }

    /**
     * ContentManager state is nested in a content_manager Bundle under the keys ContentManager's
     * constructor reads; without a manager nothing is nested.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        val manager = contentManager
        if (manager != null) {
            val state = Bundle()
            state.putInt("position", manager.position)
            state.putBoolean("is_reversed", manager.isReversed)
            state.putBoolean("is_visible", manager.isVisible)
            outState.putBundle("content_manager", state)
        }
        outState.putBoolean("is_screen_locked", screenLocked)
    }

    final override fun onResume() {
        super.onResume()
        // Keeps the display awake while the viewer is in the foreground; onPause clears the flag
        // again.
        baseActivity()?.let { it.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
    }

    final override fun onPause() {
        super.onPause()
        baseActivity()?.let { it.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the listener first stops ContentManager from reaching this fragment after its
        // views are gone.
        contentManager?.listener = null
        contentManager = null
        titleView = null
        photoView?.setOnClickListener(null)
        photoView = null
        backButton?.setOnClickListener(null)
        backButton = null
        bookmarkButton?.setOnClickListener(null)
        bookmarkButton = null
        reverseButton?.setOnClickListener(null)
        reverseButton = null
        skipButton?.setOnClickListener(null)
        skipButton = null
        resetButton?.setOnClickListener(null)
        resetButton = null
        previousButton?.setOnClickListener(null)
        previousButton = null
        nextButton?.setOnClickListener(null)
        nextButton = null
        contentContainer = null
        productsView?.clickListener = null
        productsView = null
    }

    /**
     * Passing false installs null listeners and makes every control unclickable; true builds a
     * fresh ControlClickListener per button with codes 0 to 6 in the order back, bookmark,
     * reverse, skip, previous, next, photo.
     */
    fun setControlsEnabled(enabled: Boolean) {
        val listener = if (enabled) ControlClickListener(this, 0) else null
        backButton?.apply {
            isClickable = enabled
            setOnClickListener(listener)
        }

        val bookmarkListener = if (enabled) ControlClickListener(this, 1) else null
        bookmarkButton?.apply {
            isClickable = enabled
            setOnClickListener(bookmarkListener)
        }

        val reverseListener = if (enabled) ControlClickListener(this, 2) else null
        reverseButton?.apply {
            isClickable = enabled
            setOnClickListener(reverseListener)
        }

        val skipListener = if (enabled) ControlClickListener(this, 3) else null
        skipButton?.apply {
            isClickable = enabled
            setOnClickListener(skipListener)
        }

        val previousListener = if (enabled) ControlClickListener(this, 4) else null
        previousButton?.apply {
            isClickable = enabled
            setOnClickListener(previousListener)
        }

        val nextListener = if (enabled) ControlClickListener(this, 5) else null
        nextButton?.apply {
            isClickable = enabled
            setOnClickListener(nextListener)
        }

        // Code 6 falls to the listener's default branch, so a photo tap toggles visibility.
        val photoListener = if (enabled) ControlClickListener(this, 6) else null
        photoView?.apply {
            isClickable = enabled
            setOnClickListener(photoListener)
        }
    }
}
