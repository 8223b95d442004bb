package dateutil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Age in whole years from a birthday "yyyy-MM-dd"; empty text when the birthday cannot be read.
 */
object AgeUtils {
    @JvmStatic
    fun getAge(birthday: String?): String {
        val date = try {
            SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(birthday ?: return "")
        } catch (e: Exception) {
            null
        } ?: return ""
        val born = Calendar.getInstance().apply { time = date }
        val now = Calendar.getInstance()
        var age = now.get(Calendar.YEAR) - born.get(Calendar.YEAR)
        if (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH) < born.get(Calendar.MONTH) * 100 + born.get(Calendar.DAY_OF_MONTH)) age--
        return age.coerceAtLeast(0).toString()
    }

    /** A list time: "HH:mm" for today, else "MM-dd" (this year) or "yyyy-MM-dd". */
    @JvmStatic
    fun formatTime(time: Long): String {
        val then = Calendar.getInstance().apply { timeInMillis = time }
        val now = Calendar.getInstance()
        val pattern = when {
            then.get(Calendar.YEAR) != now.get(Calendar.YEAR) -> "yyyy-MM-dd"
            then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR) -> "MM-dd"
            else -> "HH:mm"
        }
        return SimpleDateFormat(pattern, Locale.US).format(then.time)
    }
}
