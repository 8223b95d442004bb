package app.crashreport

import base.AppContext
import com.facebook.GraphRequest
import org.json.JSONArray
import org.json.JSONObject
import sdk.GraphRequestBatch
import sdk.SdkRuntime
import java.io.File

/**
 * Where reports are stored, and how they go to the report server.
 */
object ReportUtils {
    /** The report directory in the app's cache, null when it cannot be made. */
    @JvmStatic
    fun getReportDir(): File? {
        val dir = File(AppContext.context.cacheDir, "instrument")
        return if (dir.isDirectory || dir.mkdirs()) dir else null
    }

    /** Posts the reports under the key to the app's "instruments" path. */
    @JvmStatic
    fun sendReports(key: String, reports: JSONArray, callback: GraphRequest.b_2) {
        val params = JSONObject().put(key, reports.toString())
        val path = String.format("%s/instruments", SdkRuntime.getApplicationId())
        GraphRequestBatch(listOf(GraphRequest.o.i(null, path, params, callback))).send()
    }

    /** A report the server has taken: its stored file is no longer needed. */
    @JvmStatic
    fun upload(file: File) {
        file.delete()
    }
}

/** The stored reports of shielded throwables (FensaTixHandler). */
object CrashFileFilter : java.io.FilenameFilter {
    override fun accept(dir: File, name: String) = name.startsWith(com.facebook.internal.instrument.InstrumentData.Type.FensaTix.prefix)
}

/** Whether the FensaTix reports are on. */
object FensaTixState {
    @JvmField
    var enabled = false
}
