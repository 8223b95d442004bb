package api

import com.library.common.http.BaseResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The app's common reports.
 */
interface CommonService {
    @POST("report/troas")
    fun reportTroas(@Body body: RequestBody): Observable<BaseResponse<Any>>
}
