package y5

import java.util.Locale

/**
 * Time texts: a duration in milliseconds as hh:mm:ss.
 */
object AgeUtils {
    @JvmStatic
    fun formatTime(millis: Long): String {
        val seconds = millis / 1000
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }
}
