/*
 * Checks the app's crash and error reporting: the installed default handler stores a crash on
 * disk, and running the application's onCreate again uploads stored reports to the backend and
 * deletes the files it sent.
 */
package com.peachu.lite

import app.crashreport.ReportUtils
import backend.AppEndpoints
import com.shell.peachu.PeauchApp
import crashhandler.CrashHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CrashReportTest : AppTestBase() {
    /**
     * Reads the backend's received reports while holding the endpoints object's lock, keeping only
     * the given kind.
     */
    private fun received(kind: String) = synchronized(AppEndpoints.of(server)) {
        AppEndpoints.of(server).reports.filter { it.kind == kind }
    }

    @Test
    fun aCrashIsStoredByTheAppsHandlerAndSentAtTheNextStart() {
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        assertTrue(handler is CrashHandler)
        // Calls the handler directly on the test thread instead of letting a real crash reach it.
        handler!!.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
        // The handler writes one file whose name starts with "crash_log_".
        val stored = ReportUtils.getReportDir()!!.listFiles()!!.filter { it.name.startsWith("crash_log_") }
        assertEquals(1, stored.size)

        // Running onCreate again acts as the next start, which sends the stored crash and then
        // deletes its file.
        PeauchApp.instance.onCreate()
        idleUntil { received("crash_reports").isNotEmpty() && !stored[0].exists() }
        assertTrue(received("crash_reports").single().json.get("reason").asString.contains("boom"))
        assertFalse(stored[0].exists())
    }

    @Test
    fun storedErrorReportsGoUpNewestFirstAndOnlyWholeOnes() {
        val dir = ReportUtils.getReportDir()!!
        File(dir, "error_log_1.json").writeText("""{"error_message":"old","timestamp":1}""")
        File(dir, "error_log_2.json").writeText("""{"error_message":"new","timestamp":2}""")
        // This report lacks a timestamp, and it is neither sent nor deleted.
        File(dir, "error_log_3.json").writeText("""{"error_message":"no time"}""")

        PeauchApp.instance.onCreate()
        idleUntil { received("error_reports").size == 2 && !File(dir, "error_log_1.json").exists() }
        // Reports are sent in descending timestamp order, 2 before 1.
        assertEquals(listOf("new", "old"), received("error_reports").map { it.json.get("error_message").asString })
        assertFalse(File(dir, "error_log_2.json").exists())
        assertTrue(File(dir, "error_log_3.json").exists())
    }
}
