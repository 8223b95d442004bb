/*
 * One-method callback for a click that passes no view or arguments.
 */
package app.listener

/** 简单点击监听器 */
interface SimpleClickListener {
    fun onClick()
}
