package api

import com.library.common.http.BaseResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Reports of the pages the user left (page_location).
 */
interface ReportApiService {
    @POST("report/page")
    fun pageReport(@Body body: RequestBody): Observable<BaseResponse<Any>>
}
