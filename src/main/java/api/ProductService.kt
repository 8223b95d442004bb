/*
 * Declares the store endpoints as Retrofit POSTs that take a caller-built RequestBody and return
 * Observables of BaseResponse, sent only on subscribe. Most product lists share the List<Product>
 * shape. The payment methods come as List<Payment>, and refresh and detail answer single objects.
 */
package api

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import com.net.httpworker.entity.ProductsData
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The store's products and payment methods.
 */
interface ProductService {
    /**
     * getDiamondsList and the next six methods all answer a List<Product>; only the path differs.
     */
    @POST("product/diamonds")
    fun getDiamondsList(@Body body: RequestBody): Observable<BaseResponse<List<Product>>>

    /**
     * Same product type as getDiamondsList, from the path for the popup.
     */
    @POST("product/diamonds_popup")
    fun getDiamondsListForPopup(@Body body: RequestBody): Observable<BaseResponse<List<Product>>>

    @POST("product/coin_willing")
    fun getCoinWillProduct(@Body body: RequestBody): Observable<BaseResponse<List<Product>>>

    @POST("product/first_charge")
    fun getFirstChargePack(@Body body: RequestBody): Observable<BaseResponse<List<Product>>>

    @POST("product/new_user_pack")
    fun getNewUserPack(@Body body: RequestBody): Observable<BaseResponse<List<Product>>>

    @POST("product/vip")
    fun getVipList(@Body body: RequestBody): Observable<BaseResponse<List<Product>>>

    @POST("product/cards")
    fun getCardList(@Body body: RequestBody): Observable<BaseResponse<List<Product>>>

    /**
     * Payment is the same entity type that PaymentCache keeps a list of.
     */
    @POST("product/payments")
    fun getPaymentList(@Body body: RequestBody): Observable<BaseResponse<List<Payment>>>

    /** The offers the dialogs keep at hand (new-user pack, first charge, willingness offers). */
    @POST("product/refresh")
    fun refresh(@Body body: RequestBody): Observable<BaseResponse<ProductsData>>

    /** The coin willingness offer. */
    @POST("product/detail")
    fun detail(@Body body: RequestBody): Observable<BaseResponse<Product>>
}
