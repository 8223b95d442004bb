package api

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.GiftsData
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The server's gift endpoints: the drawer's list and sending a gift (answers the sender's balance).
 */
interface GiftService {
    @POST("gift/list")
    fun getGifts(@Body body: RequestBody): Observable<BaseResponse<GiftsData>>

    @POST("gift/send")
    fun sendGift(@Body body: RequestBody): Observable<BaseResponse<AccountData>>
}
