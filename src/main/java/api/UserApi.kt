package api

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AbConfig
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.AppConfigData
import com.net.httpworker.entity.CallRecordData
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.LevelData
import com.net.httpworker.entity.PwdData
import com.net.httpworker.entity.SystemConfigData
import com.net.httpworker.entity.UPInfo
import com.net.httpworker.entity.UserData
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The server's user endpoints.
 */
interface UserApi {
    /** A host's online state now (be_like: the host's id); data.online as in AnchorBean. */
    @POST("user/online_status")
    fun getOnlineStatus(@Body body: RequestBody): Observable<BaseResponse<com.net.httpworker.entity.AnchorBean>>

    /** The videos this user played (chat's video feed), a page at a time. */
    @POST("chat/video/history")
    fun getPlayHistory(@Body body: RequestBody): Observable<BaseResponse<com.net.httpworker.entity.PlayHistoryEntity>>

    @POST("user/fav_language/get")
    fun getFavLanguage(@Body body: RequestBody): Observable<BaseResponse<FavLanguage>>

    @POST("user/fav_language/set")
    fun setFavLanguage(@Body body: RequestBody): Observable<BaseResponse<Any?>>

    @POST("mine/user")
    fun getUserData(@Body body: RequestBody): Observable<BaseResponse<UserData>>

    @POST("mine/level_rules")
    fun getLevelRules(@Body body: RequestBody): Observable<BaseResponse<LevelData>>

    @POST("mine/call_records")
    fun getCallRecords(@Body body: RequestBody): Observable<BaseResponse<CallRecordData>>

    @POST("mine/pwd")
    fun getPwd(@Body body: RequestBody): Observable<BaseResponse<PwdData>>

    @POST("mine/delete_account")
    fun deleteAccount(@Body body: RequestBody): Observable<BaseResponse<Any>>

    @POST("mine/logout")
    fun logout(@Body body: RequestBody): Observable<BaseResponse<Any>>

    /** Google (type_id 1), Facebook (2) or visitor (3) sign-in with the third party's token. */
    @POST("user/social_login")
    fun socialLogin(@Body body: RequestBody): Observable<BaseResponse<UserData>>

    /** Account id and password sign-in. */
    @POST("user/pwd_login")
    fun pwdLogin(@Body body: RequestBody): Observable<BaseResponse<UserData>>

    @POST("user/info")
    fun getUserInfo(@Body body: RequestBody): Observable<BaseResponse<UserData>>

    @POST("user/reward")
    fun getReward(@Body body: RequestBody): Observable<BaseResponse<AccountData>>

    @POST("user/account")
    fun getAccount(@Body body: RequestBody): Observable<BaseResponse<AccountData>>

    @POST("user/report_token")
    fun reportToken(@Body body: RequestBody): Observable<BaseResponse<Any>>

    @POST("user/ab_config")
    fun getAbConfig(@Body body: RequestBody): Observable<BaseResponse<AbConfig>>

    @POST("user/album/unlock")
    fun unlockAlbums(@Body body: RequestBody): Observable<BaseResponse<Any?>>

    @POST("app/config")
    fun getAppConfig(@Body body: RequestBody): Observable<BaseResponse<AppConfigData>>

    @POST("app/system_config")
    fun getSystemConfig(@Body body: RequestBody): Observable<BaseResponse<SystemConfigData>>

    @POST("app/check_update")
    fun checkUpdate(@Body body: RequestBody): Observable<BaseResponse<UPInfo>>

    /** The user's intimacy with each host of one tier (request_type "friends" or "super"). */
    @POST("im/intimacy")
    fun getIntimacy(@Body body: RequestBody): Observable<BaseResponse<com.net.httpworker.entity.IntimacyUser>>

    /** The hosts who liked the user, a page at a time (page from 1), with the total. */
    @POST("im/like/visitors")
    fun getLikeVisitors(@Body body: RequestBody): Observable<BaseResponse<com.net.httpworker.entity.LikeVisitorData>>

    /** Whether the user may see who likes them; a store error code when not. */
    @POST("im/like/pay_info")
    fun getPayInfo(@Body body: RequestBody): Observable<BaseResponse<Any>>

    @POST("common/ads_view")
    fun getAdsView(@Body body: RequestBody): Observable<BaseResponse<com.net.httpworker.entity.AdsViewData>>

    /** The user turned a store offer down; an error code names the prompt to show instead. */
    @POST("user/no_thank")
    fun noThank(@Body body: RequestBody): Observable<BaseResponse<Any>>
}
