/*
 * Presenter for a play-history screen that loads history pages and toggles likes on videos in it.
 * getHistoryRecords requests one page. It shows the empty state when the total is zero and
 * otherwise hands the page to the view; failures and unsuccessful responses leave the view
 * untouched. like sends a like request for the video's owner, and on success flips that video's
 * state in likedVideos and reports the adjusted count.
 */
package com.cb.im.presenter

import androidx.lifecycle.MutableLiveData
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.PlayHistoryEntity
import com.net.httpworker.model.UserModel
import request.RequestParams
import app.prefs.UserSession
import app.rx.ResponseObserver
import app.chat.view.PlayHistoryView

/**
 * 视频历史记录
 */
class VideoHistoryPresenter() : BaseUIPresenter<PlayHistoryView>() {
    private val userModel by lazy {
        UserModel()
    }
    var anchorData = MutableLiveData<AnchorData>()

    /**
     * isDoLike drops taps while a request is in flight. isLiked holds the result of the last
     * toggle; likedVideos keeps the liked state per video.
     */
    private var isDoLike = false
    private var isLiked = false
    private val likedVideos = HashSet<Int>()

    override fun start() {

    }

    override fun onDetach() {

    }

    fun getHistoryRecords(page: Int) {
        userModel.subscribeWithCallback(
            userModel.api.getPlayHistory(RequestParams().apply {
                put("page", page)
            }.build()),
            lifecycle,
            object : ResponseObserver<PlayHistoryEntity>() {
                override fun onSuccess(response: BaseResponse<PlayHistoryEntity>?) {
                    if (response != null && response.isSuccess) {
                        // A null data object gives a null total, which is not 0, so onHistoryList
                        // then receives null.
                        if (response.data?.total == 0) {
                            view?.showEmpty()
                        } else {
                            view?.onHistoryList(response.data)
                        }

                    }
                }

                override fun onFailure(e: Throwable?) {

                }
            }
        )
    }



    /**
     * 点赞
     */
    fun like(uid: Int, videoId: Int, likeCount: Int) {
        // Compares the numeric uid as a string with the session id, so the user's own videos are
        // never liked.
        if (uid.toString() == UserSession.getInstance().userId) {
            return
        }
        if (isDoLike) {
            return
        }
        isDoLike = true
        userModel.like(uid.toString(), "video_content_page",
            object : ResponseObserver<Any?>() {
                override fun onSuccess(response: BaseResponse<Any?>?) {
                    // likedVideos starts empty for each presenter, so the first success for a
                    // video counts as a like; for example, video 7 with likeCount 10 reports 11,
                    // and a later success on video 7 removes it and reports likeCount − 1.
                    isLiked = !likedVideos.contains(videoId)
                    if (isLiked) likedVideos.add(videoId) else likedVideos.remove(videoId)
                    val cc = if (isLiked) likeCount + 1 else likeCount - 1
                    view?.updateLikeCount(uid, videoId, cc)
                    isDoLike = false
                }

                override fun onFailure(e: Throwable?) {
                    // Clears the guard so the next tap can retry; the count and liked state stay
                    // as they were.
                    isDoLike = false
                }
            })
    }

}
