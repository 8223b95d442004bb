/*
 * Reports whether the chat screen is on top by asking the IChatService lazily resolved at
 * "/chat/service".
 */
package com.cb.router.provider

import routecore.BaseRepo
import com.cb.router.service.IChatService

object ChatServiceProvider {
    private val chatService: IChatService by lazy {
        BaseRepo.getInstance().build("/chat/service").navigation() as IChatService
    }

    fun isTopChattingActivity(): Boolean {
        return chatService.isTopChattingActivity
    }
}
