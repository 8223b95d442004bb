package utils

/**
 * Time texts: a duration in milliseconds as mm:ss, or HH:mm:ss from one hour on. Also the folders
 * of the app's recordings (under its files folder).
 */
object AgeUtils {
    /** Voice clips of the press-to-talk widgets. */
    @JvmStatic
    fun getRecordDir(): String = java.io.File(base.AppContext.context.filesDir, "record").absolutePath

    /** Voice messages recorded on the chat screen. */
    @JvmStatic
    fun getAudioDir(): String = java.io.File(base.AppContext.context.filesDir, "audio").absolutePath

    /** A time left in milliseconds as HH:mm:ss. */
    @JvmStatic
    fun formatTime(millis: Long): String {
        val total = (if (millis < 0) 0 else millis) / 1000
        return String.format("%02d:%02d:%02d", total / 3600, total % 3600 / 60, total % 60)
    }

    @JvmStatic
    fun formatDuration(millis: Long): String {
        val total = (if (millis < 0) 0 else millis) / 1000
        val h = total / 3600
        val m = total % 3600 / 60
        val s = total % 60
        return if (h > 0) String.format("%02d:%02d:%02d", h, m, s) else String.format("%02d:%02d", m, s)
    }
}
