package callback

/**
 * Gets the number of unread messages.
 */
interface UnReadCountListener {
    fun onCount(count: Int)
}
