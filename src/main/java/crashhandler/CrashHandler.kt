package crashhandler

import app.crashreport.CrashReportUploadCallback
import app.crashreport.ReportUtils
import com.facebook.internal.instrument.InstrumentData
import org.json.JSONArray

/**
 * The default uncaught-exception handler: stores each crash as a report, then hands it on to the
 * handler it replaced. Stored reports go up at the next start (sendPendingReports).
 */
class CrashHandler(private val previous: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {

    override fun uncaughtException(t: Thread, e: Throwable) {
        InstrumentData(e, InstrumentData.Type.CrashReport).d()
        previous?.uncaughtException(t, e)
    }

    companion object {
        const val TAG = "CrashHandler"

        @JvmStatic
        var instance: CrashHandler? = null

        /** Sends each stored crash report; its file goes once the server has taken it. */
        @JvmStatic
        fun sendPendingReports() {
            val files = ReportUtils.getReportDir()?.listFiles { _, name ->
                name.startsWith(InstrumentData.Type.CrashReport.prefix)
            } ?: return
            for (file in files) {
                val report = InstrumentData.a_2.a(file)
                if (report.c()) {
                    ReportUtils.sendReports("crash_reports", JSONArray().put(report.toString()),
                            CrashReportUploadCallback(report))
                }
            }
        }
    }
}
