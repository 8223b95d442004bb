/*
 * Declares the call lifecycle endpoints as Retrofit POST calls: each method sends a caller-built
 * RequestBody to a path relative to the API base URL and returns an RxJava Observable of the
 * BaseResponse envelope. No request is made until the Observable is subscribed, so callers can
 * pass it through d_2.f for io-thread work and main-thread results. The answer to agreeCall goes
 * to AgreeCallObserver, which hands success or failure to the call manager.
 */
package api

import callinfo.CallInfo
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AppConfigData
import com.net.httpworker.entity.DeductionData
import com.net.httpworker.entity.VideoChatEvaluate
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The server's call endpoints: a call is created (or found when a host calls), answered or refused,
 * started, kept alive (billing) and finished; ratings of the host after the call.
 */
interface CallService {
    @POST("call/create")
    fun createCall(@Body body: RequestBody): Observable<BaseResponse<CallInfo>>

    @POST("call/pending")
    fun pendingCall(@Body body: RequestBody): Observable<BaseResponse<CallInfo>>

    @POST("call/status")
    fun callStatus(@Body body: RequestBody): Observable<BaseResponse<CallInfo>>

    @POST("call/cancel")
    fun cancelCall(@Body body: RequestBody): Observable<BaseResponse<CallInfo>>

    @POST("call/agree")
    fun agreeCall(@Body body: RequestBody): Observable<BaseResponse<CallInfo>>

    @POST("call/refuse")
    fun refuseCall(@Body body: RequestBody): Observable<BaseResponse<CallInfo>>

    @POST("call/start")
    fun callStart(@Body body: RequestBody): Observable<BaseResponse<CallInfo>>

    @POST("call/heartbeat")
    fun heartbeat(@Body body: RequestBody): Observable<BaseResponse<CallInfo>>

    /**
     * hangUp and callFinish answer DeductionData, while every other call method in this interface
     * answers CallInfo.
     */
    @POST("call/hangup")
    fun hangUp(@Body body: RequestBody): Observable<BaseResponse<DeductionData>>

    @POST("call/finish")
    fun callFinish(@Body body: RequestBody): Observable<BaseResponse<DeductionData>>

    @POST("call/evaluate/list")
    fun getCallEvaluateList(@Body body: RequestBody): Observable<BaseResponse<VideoChatEvaluate>>

    @POST("call/mark")
    fun reportAnchorMark(@Body body: RequestBody): Observable<BaseResponse<Any>>

    /**
     * Posts to the same app/config path as UserApi.getAppConfig, with the same AppConfigData type.
     */
    @POST("app/config")
    fun appConfig(@Body body: RequestBody): Observable<BaseResponse<AppConfigData>>
}
