package com.cb.rtm.im

import app.im.Conversation

/** Hears of a changed conversation (null: the list as a whole changed). */
interface ConversationListener {
    fun onConversationChanged(conversation: Conversation?)
}
