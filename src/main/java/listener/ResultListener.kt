package listener

/** Hears a text result (a task's answer handed on by TargetAdapter.onComplete). */
fun interface ResultListener {
    fun onResult(result: String)
}
