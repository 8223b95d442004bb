/*
 * Declares the messaging token and user endpoints as Retrofit POSTs.
 */
package api

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.ImUserInfo
import com.net.httpworker.entity.RtmToken
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The server's messaging endpoints.
 */
interface ImApi {
    @POST("im/token")
    fun getImToken(@Body body: RequestBody): Observable<BaseResponse<RtmToken>>

    /**
     * Returns a Retrofit Call, not an Observable: it runs only when the caller executes or
     * enqueues it.
     */
    @POST("im/user/info")
    fun getImUser(@Body body: RequestBody): Call<BaseResponse<ImUserInfo>>
}
