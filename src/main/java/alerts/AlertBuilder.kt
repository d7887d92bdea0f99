/*
 * Builds an AlertDialog from its AlertParams, which callers fill directly or through
 * setPositiveListener before calling create.
 */
package alerts

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import alertcore.AlertParams

/** AlertDialog's builder, with its [params] open to the caller. */
class AlertBuilder(context: Context) {
    val params = AlertParams(context)

    fun setPositiveListener(listener: DialogInterface.OnClickListener) {
        params.positiveListener = listener
    }

    /**
     * The positive button always shows the platform's OK text, whatever the params hold; the
     * negative text and listener are passed on as set, null included.
     */
    fun create(): AlertDialog = AlertDialog.Builder(params.context)
        .setTitle(params.title)
        .setMessage(params.message)
        .setPositiveButton(android.R.string.ok, params.positiveListener)
        .setNegativeButton(params.negativeText, params.negativeListener)
        .create()
}
