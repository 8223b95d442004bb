package app.callbacks

/**
 * Single close callback. It carries no data.
 */
interface CloseDialogListener {
    fun onCloseDialog()
}
