package insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import callbacks.BiAction

/** The window-insets hook of the screens. */
object SystemBarInsets {
    /** Hands the system bars' insets of [view] to [action] each time they change. */
    @JvmStatic
    fun listen(view: View, action: BiAction<View, InsetValues>) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            action.invoke(v, InsetValues(bars.left, bars.top, bars.right, bars.bottom))
            insets
        }
    }
}
