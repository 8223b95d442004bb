package api

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.ProgramList
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The server's program (paid show) endpoints: a host's programs and buying one with coins.
 */
interface ProgramService {
    @POST("program/list")
    fun programList(@Body body: RequestBody): Observable<BaseResponse<ProgramList>>?

    @POST("program/place")
    fun placeProgram(@Body body: RequestBody): Observable<BaseResponse<Any>>?

    @POST("program/points")
    fun submitPoints(@Body body: RequestBody): Observable<BaseResponse<Any>>?
}
