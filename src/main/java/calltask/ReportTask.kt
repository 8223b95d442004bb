package calltask

/** The call is reported. Reported as "call_report". */
object ReportTask : Runnable {
    override fun run() {
        reportCall("call_report")
    }
}
