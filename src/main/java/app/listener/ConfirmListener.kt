/*
 * Callback contract with separate confirm, cancel and finished hooks.
 */
package app.listener

/** 确认监听器 */
interface ConfirmListener {
    fun onConfirm()
    fun onCancel()
    fun onFinished()
}
