package calltask

/** A call waits to be handled. Reported as "call_pending". */
object PendingTask : Runnable {
    override fun run() {
        reportCall("call_pending")
    }
}
