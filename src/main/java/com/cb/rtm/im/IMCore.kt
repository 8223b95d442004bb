package com.cb.rtm.im

import java.util.concurrent.ConcurrentHashMap

/**
 * The IM module's services, by their interface; the module registers each one when it starts.
 */
object IMCore {
    private val services = ConcurrentHashMap<Class<*>, Any>()

    @JvmStatic
    fun <T : Any> register(service: Class<T>, impl: T) {
        services[service] = impl
    }

    @JvmStatic
    fun <T> getService(service: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return services[service] as T ?: throw IllegalStateException("IM service ${service.name} is not registered")
    }
}
