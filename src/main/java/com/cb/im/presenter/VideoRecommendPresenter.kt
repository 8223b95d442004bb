/*
 * Does no work in start; the view calls getUserProfile and cardOder directly, and onDetach clears
 * the model's disposables. A profile result is both kept in anchorData for observers and passed to
 * the view. An unlock answer goes only to the view: the unlocked list on success, or else
 * onCardNotEnough followed by the dialog for the refusal code, using the same code table as the
 * chat presenter.
 */
package com.cb.im.presenter

import androidx.lifecycle.MutableLiveData
import api.ChatApi
import app.chat.view.CardChargeView
import app.rx.ResponseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.BlurMsgEntity
import com.net.httpworker.model.UserModel
import network.ServiceManager
import request.RequestParams

/**
 * The host's unlocked-video feed: her profile, and the unlock of a locked video for coins (a
 * refusal opens its store dialog, as in the chat).
 */
class VideoRecommendPresenter : BaseUIPresenter<CardChargeView>() {
    private val model = UserModel()
    private val anchorData = MutableLiveData<AnchorData>()

    override fun start() {
    }

    override fun onDetach() {
        model.disposables.clear()
    }

    fun getAnchorData(): MutableLiveData<AnchorData> = anchorData

    fun getUserProfile(anchorId: Int) {
        model.getUserProfile(anchorId, object : UserModel.ProfileCallback {
            override fun onResult(data: Any?) {
                (data as AnchorData?)?.let { anchorData.value = it }
                getView()?.onRemoteInfo(data as AnchorData?)
            }
        })
    }

    /** Unlocks the video for coins; once unlocked it stays free for this account. */
    fun cardOder(anchorId: String?, videoId: Int, type: String) {
        // Unlike the chat's card order, the request names video_id and carries no price.
        val params = RequestParams().put("anchor_id", anchorId).put("video_id", videoId).put("type", type)
        model.subscribeWithCallback(ServiceManager.service(ChatApi::class.java).videoOrder(params.build()), lifecycle,
            object : ResponseObserver<BlurMsgEntity>() {
                override fun onSuccess(response: BaseResponse<BlurMsgEntity>?) {
                    val view = getView() ?: return
                    if (response?.isSuccess == true) {
                        view.onCardEnough(response.data?.list)
                        return
                    }
                    // Every refusal reaches onCardNotEnough first, then at most one dialog.
                    view.onCardNotEnough()
                    when (response?.errorCode) {
                        "8001" -> view.showVipChargeDialog()
                        "8002" -> view.showFirstChargeVip()
                        "8101" -> view.showCoinChargeDialog()
                        "8301" -> view.showNewUserGift()
                        "8401" -> view.showWillingVip()
                        "8402" -> view.showWillingDiamond()
                        // A missing response or missing code shows no dialog, only the not-enough
                        // state.
                        null -> {}
                        else -> view.showPayInsufficientDialog(response.errorCode)
                    }
                }

                override fun onFailure(e: Throwable?) {
                }
            })
    }
}
