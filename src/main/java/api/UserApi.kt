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

    @POST("user/info")
    fun getUserInfo(@Body body: RequestBody): Observable<BaseResponse<UserData?>>
}
