package calltask

/** The call was answered and begins. Reported as "call_begin". */
object BeginCallTask : Runnable {
    override fun run() {
        reportCall("call_begin")
    }
}
