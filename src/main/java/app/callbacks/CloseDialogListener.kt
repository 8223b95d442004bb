/*
 * A single-method callback, usable as a lambda, for closing a dialog.
 */
package app.callbacks

fun interface CloseDialogListener {
    fun onCloseDialog()
}
