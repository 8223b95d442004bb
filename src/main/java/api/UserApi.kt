package api

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.CallRecordData
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.LevelData
import com.net.httpworker.entity.PwdData
import com.net.httpworker.entity.UserData
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The server's user endpoints.
 */
interface UserApi {
    @POST("user/fav_language/get")
    fun getFavLanguage(@Body body: RequestBody): Observable<BaseResponse<FavLanguage>>

    @POST("user/fav_language/set")
    fun setFavLanguage(@Body body: RequestBody): Observable<BaseResponse<Any?>>

    @POST("mine/user")
    fun getUserData(@Body body: RequestBody): Observable<BaseResponse<UserData>>

    @POST("mine/level_rules")
    fun getLevelRules(@Body body: RequestBody): Observable<BaseResponse<LevelData>>

    @POST("mine/call_records")
    fun getCallRecords(@Body body: RequestBody): Observable<BaseResponse<CallRecordData>>

    @POST("mine/pwd")
    fun getPwd(@Body body: RequestBody): Observable<BaseResponse<PwdData>>

    @POST("mine/delete_account")
    fun deleteAccount(@Body body: RequestBody): Observable<BaseResponse<Any>>

    @POST("mine/logout")
    fun logout(@Body body: RequestBody): Observable<BaseResponse<Any>>
}
