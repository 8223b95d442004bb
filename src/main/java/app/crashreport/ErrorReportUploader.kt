/*
 * When enabled and reporting is allowed, gathers stored report files, keeps those with both a
 * message and a timestamp, sorts them with ReportComparator and sends at most 1000 in one
 * "error_reports" batch. The response is handled by BatchResponseHandler, which receives the whole
 * sorted list rather than only the part that was sent. The same object also serves as an
 * ObjectConstructor that yields a new empty LinkedHashSet on each call.
 */
package app.crashreport

import com.facebook.internal.FeatureManager
import com.facebook.internal.i0
import app.graph.BatchResponseHandler
import app.graph.ReportComparator
import app.graph.ReportFile
import app.graph.ReportFileFilter
import factory.ObjectConstructor
import org.json.JSONArray
import sdk.SdkState
import java.io.File

/**
 * Uploads the stored error reports.
 */
object ErrorReportUploader : FeatureManager.a_2, ObjectConstructor {

    override fun q(enabled: Boolean) {
        if (enabled) {
            // Upload at most 1000 valid error reports, in sorted order
            if (SdkState.isReportingEnabled() && !i0.E()) {
                val reportDir = ReportUtils.getReportDir()
                val reportFiles: Array<File> =
                        if (reportDir != null) reportDir.listFiles(ReportFileFilter) else emptyArray()
                val validReportFiles = ArrayList<ReportFile>()

                for (file in reportFiles) {
                    val reportFile = ReportFile(file)
                    // Files that lack a message or a timestamp are dropped here and never reach
                    // the comparator.
                    if (reportFile.message != null && reportFile.timestamp != null) {
                        validReportFiles.add(reportFile)
                    }
                }

                validReportFiles.sortWith(ReportComparator)
                val reports = JSONArray()

                for (i in validReportFiles.indices) {
                    // With 1500 valid reports, indices 0 to 999 are added and the remaining 500
                    // are not sent.
                    if (i >= 1000) {
                        break
                    }
                    reports.put(validReportFiles[i])
                }
                // The handler gets every valid report, including any beyond the first 1000.
                ReportUtils.sendReports("error_reports", reports, BatchResponseHandler(validReportFiles))
            }
        }
    }

    // Creates an empty insertion-ordered set
    override fun construct(): Any {
        return LinkedHashSet<Any>()
    }
}
