/*
 * Loads an anchor's program list and submits points through a ProgramService made once on first
 * use. Both methods build params, pass the nullable result through d_2.f and subscribe the
 * caller's observer.
 */
package com.net.httpworker.repository

import android.support.v4.media.d_2
import api.ProgramService
import app.rx.ResponseObserver
import com.net.httpworker.entity.ProgramList
import request.RequestParams
import network.ServiceManager

/**
 * Unlike the other repos, this is not a BaseRepo; its service is read as ProgramRepo.api.
 */
object ProgramRepo {
    /**
     * Read-only public view of the private lazy service, so both names give the same instance.
     */
    val api: ProgramService get() = service

    private val service: ProgramService by lazy {
        if (ServiceManager.instance == null) {
            ServiceManager.instance = ServiceManager()
        }
        ServiceManager.instance!!.create(ProgramService::class.java)
    }

    fun loadProgramList(anchorId: Int, observer: ResponseObserver<ProgramList>) {
        val params = RequestParams()
        params.put("anchor_id", anchorId)
        // A null from programList or from d_2.f skips subscribe, which leaves the observer
        // uncalled.
        service.programList(params.build())
            ?.let { d_2.f(it) }
            ?.subscribe(observer)
    }

    /**
     * Each argument is sent under its own key, and point_type and project are passed as given.
     */
    fun submitPoints(programId: Int, anchorId: Int, diamonds: Int, point_type: String, project: String, observer: ResponseObserver<Any>) {
        val params = RequestParams()
        params.put("program_id", programId)
        params.put("anchor_id", anchorId)
        params.put("diamonds", diamonds)
        params.put("point_type", point_type)
        params.put("project", project)
        service.submitPoints(params.build())
            ?.let { d_2.f(it) }
            ?.subscribe(observer)
    }
}
