package padding

import android.view.View
import callbacks.BiAction
import insets.InsetValues

/**
 * Keeps a view clear of the system bars: 7 adds the left inset to its start padding, 8 the right
 * inset to its end padding, anything else the bottom inset to its bottom padding.
 */
class InsetsPaddingAction(val kind: Int) : BiAction<View, InsetValues> {
    private var base: IntArray? = null

    override fun invoke(a: View, b: InsetValues) {
        val p = base ?: intArrayOf(a.paddingLeft, a.paddingTop, a.paddingRight, a.paddingBottom).also { base = it }
        when (kind) {
            7 -> a.setPadding(p[0] + b.left, p[1], p[2], p[3])
            8 -> a.setPadding(p[0], p[1], p[2] + b.right, p[3])
            else -> a.setPadding(p[0], p[1], p[2], p[3] + b.bottom)
        }
    }
}
