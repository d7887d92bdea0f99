/*
 * Applies window insets by setting left and right padding to the base padding plus the matching
 * inset, leaving top and bottom unchanged; both variant branches compute the same values.
 */
package app.screens

import android.view.View
import callbacks.BiAction
import insets.InsetValues

class PaddingInsetsListener(val basePadding: Int, val variant: Int) : BiAction<View, InsetValues> {
    override fun invoke(view: View, insets: InsetValues) {
        when (variant) {
            0 -> {
                // A base of 16 with a left inset of 48 gives 64.
                val startPadding = basePadding + insets.left
                val endPadding = basePadding + insets.right
                view.setPadding(startPadding, view.paddingTop, endPadding, view.paddingBottom)
            }

            else -> {
                val startPadding = basePadding + insets.left
                val endPadding = basePadding + insets.right
                view.setPadding(startPadding, view.paddingTop, endPadding, view.paddingBottom)
            }
        }
    }
}
