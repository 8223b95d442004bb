package calltask

/** A call that came from a successful match. Reported as "match_success". */
object MatchSuccessTask : Runnable {
    override fun run() {
        reportCall("match_success")
    }
}
