/*
 * Declares the profile update and black list endpoints as Retrofit POSTs returning Observables of
 * BaseResponse.
 */
package api

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.entity.Block
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The server's profile and black list endpoints.
 */
interface UgcApi {
    @POST("ugc/profile/update")
    fun updateProfile(@Body body: RequestBody): Observable<BaseResponse<Any?>>

    /**
     * Answers AnchorListData, the same type as HomeApi.getAnchorList.
     */
    @POST("ugc/black/list")
    fun getBlackList(@Body body: RequestBody): Observable<BaseResponse<AnchorListData>>

    /**
     * addBlackList, removeBlackList and userIsBlack all answer a Block.
     */
    @POST("ugc/black/add")
    fun addBlackList(@Body body: RequestBody): Observable<BaseResponse<Block>>

    @POST("ugc/black/remove")
    fun removeBlackList(@Body body: RequestBody): Observable<BaseResponse<Block>>

    @POST("ugc/black/state")
    fun userIsBlack(@Body body: RequestBody): Observable<BaseResponse<Block>>
}
