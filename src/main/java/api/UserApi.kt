package api

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.FavLanguage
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

    /** Google (type_id 1), Facebook (2) or visitor (3) sign-in with the third party's token. */
    @POST("user/social_login")
    fun socialLogin(@Body body: RequestBody): Observable<BaseResponse<UserData>>

    /** Account id and password sign-in. */
    @POST("user/pwd_login")
    fun pwdLogin(@Body body: RequestBody): Observable<BaseResponse<UserData>>
}
