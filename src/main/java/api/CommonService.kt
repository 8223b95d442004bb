/*
 * Declares the app-wide endpoints as Retrofit POSTs. Each takes a caller-built RequestBody and
 * returns a cold Observable of the BaseResponse envelope. The paths span several server groups
 * (common, ugc, sign, report, im), so the interface is sorted by use, not by path prefix.
 */
package api

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AdsData
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.BroadcastEntity
import com.net.httpworker.entity.Prize
import com.net.httpworker.entity.SignInConfig
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The server's app-wide endpoints: broadcasts, ads, the sign-in config.
 */
interface CommonService {
    @POST("common/broadcast")
    fun getBroadcast(@Body body: RequestBody): Observable<BaseResponse<BroadcastEntity>>

    @POST("common/ads")
    fun getAds(@Body body: RequestBody): Observable<BaseResponse<AdsData>>

    /**
     * The data is typed nullable, so an empty answer can arrive; UserApi.getAdsView posts to the
     * same path with a non-null type.
     */
    @POST("common/ads_view")
    fun getAdsView(@Body body: RequestBody): Observable<BaseResponse<AdsViewData?>>

    @POST("ugc/report")
    fun report(@Body body: RequestBody): Observable<BaseResponse<Any?>>

    @POST("common/sign_in_config")
    fun getSignInConfig(@Body body: RequestBody): Observable<BaseResponse<SignInConfig>>

    /**
     * prizeList and signIn sit under the sign/ path group, like AdApi's endpoints.
     */
    @POST("sign/prize_list")
    fun prizeList(@Body body: RequestBody): Observable<BaseResponse<Prize>>

    @POST("sign/sign_in")
    fun signIn(@Body body: RequestBody): Observable<BaseResponse<Any>>

    /**
     * reportTroas answers untyped data, like report and signIn.
     */
    @POST("report/troas")
    fun reportTroas(@Body body: RequestBody): Observable<BaseResponse<Any>>

    /** The user's do-not-disturb state. */
    @POST("im/disturb/get")
    fun getDisturbStatus(@Body body: RequestBody): Observable<BaseResponse<com.net.httpworker.entity.DisturbEntity>>

    /** Turns the user's do-not-disturb over; answers the new state. */
    @POST("im/disturb/set")
    fun setDisturbStatus(@Body body: RequestBody): Observable<BaseResponse<com.net.httpworker.entity.DisturbEntity>>
}
