/*
 * Loads an anchor's profile, comments and ad flag, and handles liking the anchor, exposing results
 * as LiveData. getUserProfile sets anchorData, likeData and the private isLiked flag. like() flips
 * isLiked after a successful request and adjusts the profile's like count. start() observes the
 * companion's shared likeLiveData, so a state posted there is applied to this presenter through
 * updateLikeState. Both like paths change the anchorData object in place and post it again through
 * likeData.
 */
package com.cb.home

import androidx.lifecycle.MutableLiveData
import app.prefs.UserSession
import app.rx.ResponseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseNoUIPresenter
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.AnchorCommentEntity
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.model.UserModel
import request.RequestParams

class AnchorHomePresenter : BaseNoUIPresenter() {

    private val userModel: UserModel by lazy {
        UserModel(lifecycle)
    }

    val anchorData by lazy {
        MutableLiveData<AnchorData>()
    }

    val anchorCommentData by lazy {
        MutableLiveData<AnchorCommentEntity>()
    }

    val likeData by lazy {
        MutableLiveData<AnchorData>()
    }

    val likeAnchorData by lazy {
        MutableLiveData<Boolean>()
    }

    val fold by lazy {
        MutableLiveData<Boolean>()
    }

    val isLikedLiveData by lazy {
        MutableLiveData<Int?>()
    }

    /**
     * Mirrors whether checkLike == 1 on the loaded profile; both like paths read and update it.
     */
    private var isLiked = false
    /**
     * True while a like request is pending; cleared on both success and failure.
     */
    private var isDoLike = false
    var isShowAd = false

    init {
        fold.value = true
    }

    fun getAnchorComments(anchorId: Int) {
        val observer = object : ResponseObserver<AnchorCommentEntity>() {

            override fun onSuccess(o: BaseResponse<AnchorCommentEntity>?) {
                anchorCommentData.value = o?.data

            }

            override fun onFailure(e: Throwable?) {
                e?.printStackTrace()
            }

        }
        val commParam = RequestParams()
        commParam.put("anchor_id", anchorId)
        val commentService = userModel.commentService()
        val body = commParam.build()
        // Only success publishes; failures are just printed.
        userModel.subscribeWithCallback(commentService.getAnchorComments(body), userModel.lifecycle, observer)
    }

    companion object {

        /**
         * Lives in the companion, so every presenter that has started observes the same instance
         * under its own lifecycle owner.
         */
        val likeLiveData by lazy {
            MutableLiveData<Int?>()
        }

        @JvmStatic
        private fun updateLikeState(presenter: AnchorHomePresenter, isLiked: Int?) {
            // Returns early when the posted state already matches, so repeated posts do not shift
            // the count twice; null or any value other than 1 means not liked.
            if (presenter.isLiked == (isLiked == 1)) return
            presenter.isLiked = isLiked == 1
            val data = presenter.anchorData.value
            val count = data?.profile?.getLike()
            data?.checkLike = if(presenter.isLiked) 1 else 0
            presenter.isLikedLiveData.value = data?.checkLike

            // Adds 1 on like and subtracts 1 on unlike, e.g. 5 becomes 6; a null count falls back
            // to 1 or 0.
            data?.profile?.run {
                like = when {
                    presenter.isLiked -> count?.plus(1)
                    else -> count?.minus(1)
                } ?: if (presenter.isLiked) 1 else 0

            }
            // likeData receives the same object that anchorData holds, so both see the changed
            // profile.
            presenter.likeData.value = data
        }

    }


    /**
     * Skips liking the logged-in user's own id, compared as strings, and any tap while a request
     * is pending.
     */
    fun like(userId: Int) {
        val loginUid = UserSession.getInstance().userId
        if(userId.toString() == loginUid) return
        if (isDoLike) return
        isDoLike = true
        userModel.like(userId.toString(), "anchor_profile_page", object : ResponseObserver<Any?>() {
            override fun onSuccess(o: BaseResponse<Any?>?) {
                // Flips local state instead of reading the response, so correctness depends on
                // isLiked having been set by getUserProfile or updateLikeState.
                isLiked = !isLiked
                val data = anchorData.value
                val count = data?.profile?.getLike()
                data?.checkLike = if(isLiked) 1 else 0
                isLikedLiveData.value = data?.checkLike

                data?.profile?.run {
                    like = when {
                        isLiked -> count?.plus(1)
                        else -> count?.minus(1)
                    } ?: if (isLiked) 1 else 0

                }
                likeData.value = data
                likeAnchorData.value = isLiked
                isDoLike = false
            }

            override fun onFailure(e: Throwable?) {
                // Failure only releases the guard; no state or LiveData changes.
                isDoLike = false
            }

        })

    }

    override fun start() {
        // With no lifecycle owner nothing is observed; getAdShow runs either way.
        getLifecycleOwner()?.let {
            likeLiveData.observe(it) { liked ->
                updateLikeState(this, liked)
            }
        }

        getAdShow()

    }

    fun getAdShow() {
        userModel.getAdsView("profile", object :ResponseObserver<AdsViewData?>(){
            override fun onSuccess(o: BaseResponse<AdsViewData?>?) {
                o?.data?.let {
                    // Left unchanged when the response or data is null; a plain field, so readers
                    // see the value only after the request completes.
                    isShowAd = it.isView
                }
            }

            override fun onFailure(e: Throwable?) {
                e?.printStackTrace()
            }

        })
    }

    fun getUserProfile(userId: Int) {
        userModel.getUserProfile(userId, object : UserModel.ProfileCallback {
            override fun onResult(data: Any?) {
                // data must be an AnchorData or null, otherwise the cast throws
                // ClassCastException; isLiked is then set from checkLike without comparing to the
                // old value.
                anchorData.value = (data as AnchorData?)
                likeData.value = data
                isLiked = data?.checkLike == 1
                likeAnchorData.value = isLiked
            }
        })

    }

    override fun onDetach() {

    }

}
