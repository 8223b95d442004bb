package calltask

/** The user opened the chat from the call. Reported as "call_click_chat". */
object ClickChatTask : Runnable {
    override fun run() {
        reportCall("call_click_chat")
    }
}
