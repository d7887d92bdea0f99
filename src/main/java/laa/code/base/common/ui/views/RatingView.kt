/*
 * Wires the rating card's three buttons once the layout is inflated; clicks are ignored while
 * clickListener is null.
 */
package laa.code.base.common.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import app.state.RatingStatus
import callback.BiAction
import laa.code.base.R

/** The rating card's buttons: rate, feedback and dismiss report their [RatingStatus]. */
class RatingView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var clickListener: BiAction? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // These ids pair by index with the states below: 0 rate, 1 feedback, 2 dismiss.
        val buttons = listOf(R.id.rate_button, R.id.feedback_button, R.id.dismiss_button)
        val states = listOf(RatingStatus.RATE, RatingStatus.FEEDBACK, RatingStatus.DISMISS)
        // A button missing from the inflated layout throws here.
        buttons.forEachIndexed { index, id ->
            findViewById<android.view.View>(id).setOnClickListener { clickListener?.run(index, states[index]) }
        }
    }
}
