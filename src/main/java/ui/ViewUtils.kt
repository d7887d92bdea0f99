package ui

import android.view.View
import android.widget.ImageView
import app.palette.PaletteItem
import app.palette.StandardItem
import app.preview.ColorGridRenderer
import app.screens.ContentManager
import app.ui.fromUrl

object ViewUtils {
    /**
     * Shows the page at the manager's position, counted from the end when reversed. A palette page
     * k colours its first k cells on a grid; its last page is the whole picture without the grid.
     */
    @JvmStatic
    fun showPage(view: ImageView, state: ContentManager) {
        val tutorial = state.tutorial
        val page = if (state.isReversed) tutorial.size - 1 - state.position else state.position
        when (tutorial) {
            is StandardItem -> view.fromUrl(tutorial.pageUrl(page), 0f)
            is PaletteItem -> {
                val colors = Array(tutorial.colors.size) { if (it < page) tutorial.colors[it] else null }
                view.post(ColorGridRenderer(view, tutorial.width, tutorial.height, colors, page < tutorial.size - 1))
            }
        }
    }

    @JvmStatic
    fun setButtonEnabled(view: View, enabled: Boolean, animate: Boolean) {
        view.isEnabled = enabled
        view.alpha = if (enabled) 1f else 0.3f
    }
}
