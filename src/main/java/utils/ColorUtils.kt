package utils

/**
 * Small view and text helpers.
 */
object ColorUtils {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty()
}
