/*
 * Single-method callback that hands a string message to its listener.
 */
package app.events

interface StringCallback {

    fun onMessage(message: String)
}
