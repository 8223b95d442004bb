/*
 * When enabled, installs a process-wide uncaught-exception handler and, if the FensaTix feature is
 * on, uploads stored crash files to the application's instruments endpoint. Under a lock on
 * CrashHandler it first sends pending reports, then installs a CrashHandler built from the current
 * default handler, but only if none is installed yet. Each crash file is read into an
 * InstrumentData. Those for which c() holds are wrapped in a JSON body under "crash_shield" and
 * become a GraphRequest, with a CrashReportUploadCallback that handles that file's reply. All such
 * requests go out together in one GraphRequestBatch.
 */
package app.crashreport

import android.util.Log
import com.facebook.GraphRequest
import com.facebook.internal.FeatureManager
import com.facebook.internal.i0
import com.facebook.internal.instrument.InstrumentData
import crashhandler.CrashHandler
import app.fensatix.FensaTixHandler
import org.json.JSONException
import org.json.JSONObject
import sdk.GraphRequestBatch
import sdk.SdkRuntime
import sdk.SdkState

/**
 * Installs the crash handler and uploads stored FensaTix reports.
 */
object FensaTixManager : FeatureManager.a_2 {
    override fun q(enabled: Boolean) {
        if (enabled) {
            // Install the uncaught exception handler only once
            synchronized(CrashHandler) {
                if (SdkState.isReportingEnabled()) {
                    CrashHandler.sendPendingReports()
                }
                if (CrashHandler.instance != null) {
                    Log.w(CrashHandler.TAG, "Already enabled!")
                } else {
                    // The previous default handler is captured before it is replaced and passed
                    // into the new CrashHandler.
                    val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
                    val crashHandler = CrashHandler(defaultHandler)
                    CrashHandler.instance = crashHandler
                    Thread.setDefaultUncaughtExceptionHandler(crashHandler)
                }
            }
            if (FeatureManager.c(FeatureManager.Feature.FensaTix)) {
                FensaTixState.enabled = true

                // Upload the stored FensaTix reports
                if (SdkState.isReportingEnabled() &&
                        !i0.E()) {
                    val reportFiles = ReportUtils.getReportDir()?.listFiles(CrashFileFilter) ?: emptyArray()
                    val requests = ArrayList<GraphRequest>()
                    for (i in reportFiles.indices) {
                        // Files whose InstrumentData fails c() are skipped and produce no request.
                        val instrumentData = InstrumentData.a_2.a(reportFiles[i])
                        if (instrumentData.c()) {
                            val report = JSONObject()
                            try {
                                // A JSONException here drops only this file; the loop continues
                                // with the rest.
                                report.put("crash_shield", instrumentData.toString())
                                val request = GraphRequest.o.i(
                                        null,
                                        String.format("%s/instruments", SdkRuntime.getApplicationId()),
                                        report,
                                        CrashReportUploadCallback(instrumentData))
                                requests.add(request)
                            } catch (e: JSONException) {
                                // ignore
                            }
                        }
                    }
                    // No batch is sent when no file produced a request.
                    if (!requests.isEmpty()) {
                        GraphRequestBatch(requests).send()
                    }
                }
                // Set whenever the FensaTix feature is on, even if reporting is off and nothing
                // was uploaded.
                FensaTixHandler.enabled = true
            }
            // The result of this feature check is not used.
            FeatureManager.c(FeatureManager.Feature.ThreadCheck)
        }
    }
}
