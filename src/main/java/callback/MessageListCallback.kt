package callback

import app.im.Message2

/** Gets a page of stored messages (null when there is none to read). */
interface MessageListCallback {
    fun onMessageList(list: List<Message2>?)
}
