package api

import com.library.common.http.BaseResponse
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/** A message sent through the server (MessageRepo.sendMessage): the payload key carries it. */
interface MessageService2 {
    @POST("im/message/send")
    fun send(@Body body: RequestBody): Observable<BaseResponse<Any?>>?
}
