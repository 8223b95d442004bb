/*
 * Declares the chat endpoints as Retrofit POSTs, each returning an Observable of BaseResponse that
 * sends nothing until subscribed.
 */
package api

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.BlurMsgEntity
import com.google.gson.JsonObject
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The server's chat endpoints: the chat lock, paid cards and videos, play history.
 */
interface ChatApi {
    /**
     * The answer is a raw Gson JsonObject, read key by key rather than mapped to an entity.
     */
    @POST("chat/limit")
    fun getChatLimit(@Body body: RequestBody): Observable<BaseResponse<JsonObject>>

    /**
     * cardOrder, getUnlockVideos and videoOrder all answer BlurMsgEntity.
     */
    @POST("chat/card/order")
    fun cardOrder(@Body body: RequestBody): Observable<BaseResponse<BlurMsgEntity>>

    @POST("chat/video/list")
    fun getUnlockVideos(@Body body: RequestBody): Observable<BaseResponse<BlurMsgEntity>>

    @POST("chat/video/order")
    fun videoOrder(@Body body: RequestBody): Observable<BaseResponse<BlurMsgEntity>>
}
