package com.cb.rtm.im.service

import observer.ConversationObserver

/** Adds (register true) or removes an observer of conversation changes and deletes. */
interface MsgServiceObserver {
    fun observerConversationChange(observer: ConversationObserver, register: Boolean)
}
