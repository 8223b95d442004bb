package y5

import java.util.Calendar

/** Ages from birthdays. */
object AgeUtils {
    /** Full years since a "yyyy-M-d" birthday; "" when it cannot be read. */
    @JvmStatic
    fun getAge(birthday: String?): String {
        val parts = birthday?.split("-")?.mapNotNull { it.trim().toIntOrNull() } ?: return ""
        if (parts.size < 3) return ""
        val now = Calendar.getInstance()
        var age = now.get(Calendar.YEAR) - parts[0]
        val month = now.get(Calendar.MONTH) + 1
        if (month < parts[1] || (month == parts[1] && now.get(Calendar.DAY_OF_MONTH) < parts[2])) age--
        return if (age < 0) "" else age.toString()
    }
}
