/*
 * Sends a message string to the server through a lazily created MessageService2 and hands the
 * result to the caller's observer.
 */
package com.net.httpworker.repository

import android.support.v4.media.d_2
import api.MessageService2
import base.BaseRepo
import app.rx.ResponseObserver
import request.RequestParams
import network.ServiceManager

object MessageRepo : BaseRepo() {

    val messageService: MessageService2 by lazy {
        if (ServiceManager.instance == null)  ServiceManager.instance = ServiceManager()
        ServiceManager.instance!!.create(
            MessageService2::class.java
        )
    }

    fun sendMessage(message: String, observer: ResponseObserver<Any?>) {
        val params = RequestParams()
        params.put("payload", message)
        // If send returns null, or d_2.f yields null, the chain stops and the observer is never
        // called.
        messageService.send(params.build())
            ?.let { d_2.f(it) }
            ?.subscribe(observer)
    }

}
