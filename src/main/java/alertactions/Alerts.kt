/*
 * Gives the dialog listeners of app.dialogs the names the alert code uses.
 */
package alertactions

typealias ConfirmClickListener = app.dialogs.DialogActionListener
typealias CancelClickListener = app.dialogs.DialogDismissListener
