package dialog

/**
 * A dialog's tag, and whether only one of it may be shown at a time.
 */
interface BaseDialogCallback {
    fun getTagName(): String
    fun unique(): Boolean
}
