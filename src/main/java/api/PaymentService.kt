package api

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.PayOrder
import com.net.httpworker.entity.PayResult
import com.net.httpworker.entity.WebPayPage
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Orders: made for a product and a payment method, confirmed with what the payment channel
 * answered, and queried for their state.
 */
interface PaymentService {
    @POST("payment/order")
    fun createOrder(@Body body: RequestBody): Observable<BaseResponse<PayOrder>>

    @POST("payment/pay")
    fun pay(@Body body: RequestBody): Observable<BaseResponse<PayResult?>>

    @POST("payment/result")
    fun payResult(@Body body: RequestBody): Observable<BaseResponse<PayResult?>>

    /** The web payment page the order names (its pay_url, under the api base). */
    @POST
    fun webPage(@Url url: String, @Body body: RequestBody): Observable<BaseResponse<WebPayPage>>
}
