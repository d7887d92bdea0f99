/*
 * When invoked, actionId picks the effect: 1 and any unlisted id each set a different dialog flag,
 * 2 zeroes the saved interstitial count, 0 returns an ActionResult.
 */
package app.prefs.dialog

import androidx.core.content.edit
import laa.code.base.common.BaseActivity
import navigation.ActionResult

/**
 * Actions run on behalf of [activity]; [actionId] selects which one.
 */
class PrefsFlagAction(@JvmField val activity: BaseActivity, @JvmField val actionId: Int) : () -> Any {
    override operator fun invoke(): Any = when (actionId) {
        1 -> activity.prefs.prefs.edit { putBoolean("visibility_dialog_shown", true) }
        2 -> {
            activity.prefs.saveInterstitialCount(0)
            // An explicit Unit gives this branch a value for the when expression.
            Unit
        }
        0 -> ActionResult(activity)
        else -> activity.prefs.prefs.edit { putBoolean("drawing_from_screen_dialog_shown", true) }
    }
}
