/*
 * Sends page-view and troas reports through two lazily created services, ReportApiService and
 * CommonService, both built by the shared ServiceManager. EmptyTransformer is imported here under
 * the name SchedulerTransformer.
 */
package com.net.httpworker.repository

import api.CommonService
import api.ReportApiService
import base.BaseRepo
import app.rx.ResponseObserver
import request.RequestParams
import network.ServiceManager
import rx.EmptyTransformer as SchedulerTransformer

object ReportRepo : BaseRepo() {

    val apiService: ReportApiService by lazy {
        if (ServiceManager.instance == null)  ServiceManager.instance = ServiceManager()
        ServiceManager.instance!!.create(ReportApiService::class.java)
    }

    val commonService: CommonService by lazy {
        if (ServiceManager.instance == null)  ServiceManager.instance = ServiceManager()
        ServiceManager.instance!!.create(CommonService::class.java)
    }

    /**
     * Only page_location is sent, and the caller's observer gets the response.
     */
    fun reportPage(pageLocation: String, observer: ResponseObserver<Any>) {
        val params = RequestParams()
        params.put("page_location", pageLocation)
        apiService.pageReport(params.build())
            .compose(SchedulerTransformer())
            .subscribe(observer)
    }

    /**
     * State is always sent as 200 alongside the given id, and the result goes to a ReportObserver,
     * so callers get no response.
     */
    fun reportTroas(fbTroasId: Int) {
        val params = RequestParams()
        params.put("fb_troas_id", fbTroasId)
        params.put("state", 200)
        commonService.reportTroas(params.build())
            .compose(SchedulerTransformer())
            .subscribe(ReportObserver())
    }

}
