package timeformat

/**
 * Durations shown to the user.
 */
object AgeUtils {
    /** A duration in ms as "mm:ss", or "h:mm:ss" from one hour. */
    @JvmStatic
    fun formatDuration(ms: Long): String {
        val total = ms / 1000
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60
        return if (h > 0) String.format("%d:%02d:%02d", h, m, s) else String.format("%02d:%02d", m, s)
    }
}
