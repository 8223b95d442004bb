package format

/**
 * Time texts.
 */
object TimeUtils {
    /** Milliseconds as "HH:mm:ss", e.g. 3723000 gives "01:02:03". */
    @JvmStatic
    fun formatTime(millis: Long): String {
        val seconds = millis / 1000
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }
}
