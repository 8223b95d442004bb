package contract

import app.im.Message2
import callback.CallUiCallback
import com.net.httpworker.entity.BroadcastInfo
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.entity.ProgramList

/** The call screen as its presenter sees it: the call engine's callbacks and the in-call chat, gifts, likes and programs. */
interface CallView : CallUiCallback {
    fun keyboardHideAndShow(show: Boolean)
    fun onProgramList(list: MutableList<ProgramList>?)
    fun onLikeAnchor(result: Boolean)
    fun onReceiveChannelMsg(message: Message2)
    fun onSendMsgSuccess(message: Message2)
    fun onSendGiftSuccess(balance: Int, toId: String?, gitCount: Int, giftBean: GiftsBean?)
    fun onPlaceOrderFailure(error: String?)
    fun onPlaceOrderSuccess(anchorId: String, program: ProgramList)
    fun onReceiveBroadInfo(info: MutableList<BroadcastInfo>)
}
