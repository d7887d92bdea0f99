/*
 * Holds the texts and button listeners that AlertBuilder.create reads when building an
 * AlertDialog; any field left unset stays null.
 */
package alertcore

import android.content.Context
import android.content.DialogInterface

class AlertParams(val context: Context) {
    var title: CharSequence? = null
    var message: CharSequence? = null
    var positiveListener: DialogInterface.OnClickListener? = null
    var negativeText: CharSequence? = null
    var negativeListener: DialogInterface.OnClickListener? = null
}
