/*
 * Two dialog button listeners: one runs a given action, the other only dismisses the dialog.
 */
package app.dialogs

import android.content.DialogInterface

/** Runs [action] when the dialog's button is tapped. */
class DialogActionListener(val action: () -> Any, val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The action's result is dropped.
        action()
    }
}

class DialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Dismisses whichever button was tapped.
        dialog.dismiss()
    }
}
