/*
 * Declares the host-list endpoints as Retrofit POSTs that return Observables of BaseResponse, each
 * sent only on subscribe. Every method posts a caller-built RequestBody except getCountry, which
 * sends its x as a query parameter and has no body. The answers come in several entity types,
 * among them list pages, profile and comment data, and rank lists.
 */
package api

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AnchorCommentEntity
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.entity.DayBoxConfig
import com.net.httpworker.entity.RankData
import com.net.httpworker.entity.CountryData
import com.net.httpworker.entity.RecommendAnchorData
import com.net.httpworker.entity.SayHiData
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The server's host endpoints: the list and its filters, profiles, comments, likes, ranks.
 */
interface HomeApi {
    /**
     * AnchorListData is also what UgcApi.getBlackList answers.
     */
    @POST("home/anchor/list")
    fun getAnchorList(@Body body: RequestBody): Observable<BaseResponse<AnchorListData>>

    /** The content languages of the list filter for the app variant x. */
    @POST("home/country")
    fun getCountry(@Query("x") x: Int): Observable<BaseResponse<CountryData>>

    @POST("home/sayhi/list")
    fun getSayHiList(@Body body: RequestBody): Observable<BaseResponse<SayHiData>>

    /**
     * sayHi answers untyped data.
     */
    @POST("home/sayhi")
    fun sayHi(@Body body: RequestBody): Observable<BaseResponse<Any>>

    @POST("home/anchor/profile")
    fun getAnchorProfile(@Body body: RequestBody): Observable<BaseResponse<AnchorData>>

    @POST("home/anchor/comments")
    fun getAnchorComments(@Body body: RequestBody): Observable<BaseResponse<AnchorCommentEntity>>

    /**
     * The data is typed as nullable Any, so an empty answer can arrive.
     */
    @POST("home/anchor/like")
    fun likeAnchor(@Body body: RequestBody): Observable<BaseResponse<Any?>>

    @POST("home/recommend")
    fun getRecommendAnchors(@Body body: RequestBody): Observable<BaseResponse<RecommendAnchorData>>

    /**
     * The data is a MutableList of RankData itself, not a wrapper object.
     */
    @POST("home/rank")
    fun getRankList(@Body body: RequestBody): Observable<BaseResponse<MutableList<RankData>>>

    /**
     * DayBoxConfig is the day box's config; SignApi.requestDayBox does the box actions.
     */
    @POST("home/daybox/config")
    fun getDayBoxConfig(@Body body: RequestBody): Observable<BaseResponse<DayBoxConfig>>
}
