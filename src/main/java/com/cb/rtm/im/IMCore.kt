/*
 * Maps each IM service interface to a lazily built implementation: the implementation is created
 * on its first request, and later requests get that same object back.
 */
package com.cb.rtm.im

import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MessageService
import com.cb.rtm.im.service.MsgServiceObserver
import com.cb.rtm.im.service.UserService
import com.cb.rtm.im.service.impl.ConversationServiceImpl
import com.cb.rtm.im.service.impl.MessageServiceImpl
import com.cb.rtm.im.service.impl.UserServiceImpl

/**
 * Entry to the IM services: getService(X::class.java) gives the one implementation of X.
 */
object IMCore {
    /**
     * ConversationService and MsgServiceObserver share this one lazy, so both give the same
     * ConversationServiceImpl and observers see changes made through either interface.
     */
    private val conversationService = lazy { ConversationServiceImpl() }
    private val services: Map<Class<*>, Lazy<Any>> = mapOf(
        ConversationService::class.java to conversationService,
        MsgServiceObserver::class.java to conversationService,
        MessageService::class.java to lazy { MessageServiceImpl() },
        UserService::class.java to lazy { UserServiceImpl() }
    )

    /** The same locator, under the name some callers use. */
    val instance: IMCore
        get() = this

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> getService(service: Class<T>): T {
        // A class that is not a key here, such as an implementation class, throws
        // IllegalArgumentException.
        val impl = services[service] ?: throw IllegalArgumentException("no IM service " + service.name)
        return impl.value as T
    }
}
