/*
 * Callback that reports an action finishing, or failing with a message.
 */
package app.events

interface ActionCallback {

    fun onFinish()

    fun onError(message: String)
}
