package api

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.ad.ViewConfig
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The server's watch-ad endpoints; type is the reward kind ("coins" or "vip").
 */
interface AdApi {
    @POST("sign/ad_view_config")
    fun getAdViewConfig(@Body body: RequestBody): Observable<BaseResponse<ViewConfig?>>

    @POST("sign/look_ad")
    fun lookAd(@Body body: RequestBody): Observable<BaseResponse<Any?>>
}
