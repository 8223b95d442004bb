package api

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.DayBoxData
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The server's day box endpoints.
 */
interface SignApi {
    /** type 1 opens the box, 2 takes the doubled award, 3 spins the turntable. */
    @POST("sign/day_box")
    fun requestDayBox(@Body body: RequestBody): Observable<BaseResponse<DayBoxData>>
}
