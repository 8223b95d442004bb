package app.graph

import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FilenameFilter

/**
 * A stored error report: {"error_message": ..., "timestamp": ...}. A file that cannot be read
 * has neither.
 */
class ReportFile(val file: File) {
    var message: String? = null
    var timestamp: Long? = null

    init {
        try {
            val json = JSONObject(file.readText())
            message = json.optString("error_message", null)
            timestamp = if (json.has("timestamp")) json.getLong("timestamp") else null
        } catch (e: Exception) {
            // not a report
        }
    }

    override fun toString(): String = try {
        JSONObject().put("error_message", message).put("timestamp", timestamp).toString()
    } catch (e: JSONException) {
        ""
    }
}

/** Newest report first. */
object ReportComparator : Comparator<ReportFile> {
    override fun compare(a: ReportFile, b: ReportFile): Int = compareValues(b.timestamp, a.timestamp)
}

/** The stored error reports' files: error_log_<time>.json. */
object ReportFileFilter : FilenameFilter {
    override fun accept(dir: File, name: String) = name.matches(Regex("^error_log_[0-9]+\\.json$"))
}
