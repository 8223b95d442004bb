/*
 * Sorts friend conversations into intimacy tiers for a ConversationListView.
 * getIntimacyValueByType fetches intimacy records from the server and writes each value into the
 * matching IMUser's extras under "intimateValue". It then loads the conversations for those peer
 * ids and passes them to the view. Between start and onDetach it is registered on the event bus
 * and as a conversation observer, so each live change is looked up by peer and routed to the
 * friend tier (1 to 99) or the super tier (100 and up) by its cached intimacy value. Block events
 * re-enter the same routing.
 */
package com.cb.im.presenter

import callback.ConversationCallback
import usercallback.UserCallback
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.MsgServiceObserver
import com.cb.rtm.im.service.UserService
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.entity.Block
import com.net.httpworker.entity.IntimacyUser
import com.net.httpworker.repository.UserRepo
import event.BusEvent
import app.im.Conversation
import app.im.IMUser
import observer.ConversationObserver
import org.greenrobot.eventbus.ThreadMode
import request.RequestParams
import app.prefs.UserSession
import app.rx.ResponseObserver
import org.greenrobot.eventbus.Subscribe as k_2
import app.rx.lifecycle.ActivityLifecycleTransformer
import app.chat.view.ConversationListView

class FriendConversationPresenter : BaseUIPresenter<ConversationListView?>(),
    ConversationObserver {
    override fun onDetach() {
        // Undoes both registrations made in start, so no bus events or conversation changes reach
        // a detached presenter.
        unRegisterEventBus()
        IMCore.getService(MsgServiceObserver::class.java)
            .observerConversationChange(this, false)
    }

    override fun start() {
        registerEventBus()
        IMCore.getService(MsgServiceObserver::class.java)
            .observerConversationChange(this, true)
    }

    override fun onConversationChange(conversation: Conversation) {
        receiveConversation(conversation)
    }

    override fun onConversationDelete(list: List<Conversation>) {
        view?.onConversationDelete(list)
    }

    private fun getIntimacyConversation(data:List<IntimacyUser>?) {
        // An empty result and a failed request both reach the view as null, not as an empty list.
        if (data == null || data.isEmpty()) {
            view?.onIntimacyConversationList(null)
            return
        }

        //拉到好友的亲密度数据之后，在去更新对应的IMUser的亲密度信息
        for (user in data) {
            val imUser = IMCore.getService(
                UserService::class.java
            ).getUser(user.anchor_id)
            if (imUser != null) {
                // The value is cached on the user record because receiveConversation here and
                // clearConversationThan7 in RecentConversationPresenter read it back from extras
                // later.
                imUser.extras.put("intimateValue", user.intimate_value)
                // Stores the changed extras back into the user service; users not already known
                // locally are skipped and get no value.
                IMCore.getService(UserService::class.java).setUser(imUser)
            }
        }
        // Peer ids are taken in response order, and duplicates are kept.
        val uid = data.map { it.anchor_id }.toMutableList()
        IMCore.getService(ConversationService::class.java)
            .getConversationInPeerIds(
                UserSession.getInstance().userId,
                uid,
                object :ConversationCallback{
                    override fun deleteExpiredConversations(list:List<Conversation>?) {
                        // Receives the conversations found for those peer ids and forwards them to
                        // the view unchanged.
                        view?.onIntimacyConversationList(list)
                    }

                })
    }

    private fun receiveConversation(conversation:Conversation) {
        IMCore.getService(UserService::class.java)
            .getUserInfo(conversation.peerId, object :UserCallback(){
                override fun onResult(imUser: IMUser?) {
                    // A missing user or a missing key counts as 0, which matches neither tier, so
                    // that conversation is dropped; a stored value that is not an Int makes the
                    // cast throw.
                    val intimateValue = imUser?.extras?.get("intimateValue") as Int? ?: 0
                    if (intimateValue >= 1 && intimateValue < 100) {
                        // For example, 50 lands here, 100 goes to the super tier and 0 goes
                        // nowhere.
                        view?.onReceiveIntimacyFriendsConversation(conversation)
                    } else if (intimateValue >= 100) {
                        view?.onReceiveIntimacySuperConversation(conversation)
                    }
                }

            })
    }

    fun getIntimacyValueByType(requestType:String) {
        val params = RequestParams()
        params.put("request_type", requestType)
        UserRepo.instance.api.getIntimacy(params.build())
            .compose(ActivityLifecycleTransformer<BaseResponse<IntimacyUser>>(null))
            ?.subscribe(object :ResponseObserver<IntimacyUser>(){
                override fun onSuccess(response:BaseResponse<IntimacyUser>?) {
                    getIntimacyConversation(response?.data?.list)
                }

                override fun onFailure(e:Throwable?) {
                    // A network failure is handled like an empty response.
                    getIntimacyConversation(null)
                }
            })
    }

    @k_2(threadMode = ThreadMode.MAIN)
    fun onReceiveZEvent(event:BusEvent?) {
        if (event == null) {
            return
        }
        if (event.code == 9015) {
            val blockResp = event.args[0] as Block
            val conversation = IMCore.getService(
                ConversationService::class.java
            ).getConversation(UserSession.getInstance().userId, blockResp.uid)
            // Same block handling as in RecentConversationFragment: block pins the conversation
            // and clears unread, and unblock unpins it.
            if (conversation != null) {
                conversation.pinned = blockResp.block
            }
            if (blockResp.block && conversation != null) {
                conversation.unread = 0
            }
            IMCore.getService(ConversationService::class.java)
                .updateConversation(conversation)
            if (conversation != null) {
                // Routes the updated conversation through the intimacy lookup like any live
                // change.
                onConversationChange(conversation)
            }
        }
    }

}
