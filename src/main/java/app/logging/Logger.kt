/*
 * Declares a logger with error, info, warning and trace levels, each taking a nullable message.
 */
package app.logging

interface Logger {
    fun error(arg: String?)

    fun info(arg: String?)

    fun warning(arg: String?)

    fun trace(arg: String?)
}
