/*
 * Turns Agora RTM text messages into Message2 objects and attaches a typed body chosen by message
 * type. parseMessage reads the JSON fields, stamps the local receive time and SUCCESS status, then
 * calls attachBody. attachBody matches messageType against the registered bodies and fills a fresh
 * instance from the raw JSON. channelPairKey builds a key from two numeric user ids that is the
 * same whichever id comes first.
 */
package com.cb.rtm.im

import android.text.TextUtils
import com.cb.rtm.im.entity.Status
import com.cb.rtm.im.entity.custom.*
import io.agora.rtm.RtmMessage
import app.im.Message2
import app.im.OutgoingMessage
import org.json.JSONException
import org.json.JSONObject

object MessageUtils {

    fun channelPairKey(senderId: String?, receiverId: String?): String? {
        //判空
        if (senderId.isNullOrEmpty() || receiverId.isNullOrEmpty()) {
            return ""
        }
        //判断是否为数字
        if (!TextUtils.isDigitsOnly(senderId) || !TextUtils.isDigitsOnly(receiverId)) {
            return ""
        }
        //较小者在前，较大者在后 拼接成唯一标识
        return if (senderId.toInt() < receiverId.toInt()) {
            "$senderId$receiverId"
        } else {
            "$receiverId$senderId"
        }
    }

    /**
     * 解析RtmMsg消息
     * @param message : RtmMsg， JSON消息文体
     * @return Message2
     * 将消息解析为Message2
     */
    fun parseMessage(message: RtmMessage): Message2? {
        val text = message.text
        if (text.isNullOrEmpty()) {
            return null
        }
        try {
            val json = JSONObject(text)
            val msg = Message2()
            msg.content = text
            msg.channelId = json.optString("channel_id")
            msg.appId = json.optInt("app_id", 0)
            msg.messageId = json.optString("message_id", "")
            msg.auto = json.optBoolean("auto", false)
            msg.messageType = json.optInt("message_type", 1)
            // The time is taken locally on receipt; no timestamp from the JSON is read.
            msg.timeStamp = System.currentTimeMillis()
            msg.senderId = json.optString("sender_id", "")
            msg.receiverId = json.optString("receiver_id", "")
            msg.senderName = json.optString("sender_name", "")
            msg.receiverName = json.optString("receiver_name", "")
            msg.extraId = json.optString("extra_id", "")
            msg.strategyType = json.optString("strategy_type", "normal")
            msg.scene = json.optString("scene", "")
            msg.status = Status.SUCCESS
            msg.strategyData = json.optString("strategy_data")
            attachBody(msg)

            return msg
        } catch (e: JSONException) {
            // Malformed JSON is printed, and the method returns null, the same as for empty text.
            e.printStackTrace()
        }
        return null
    }

    /**
     * 为消息添加消息体
     * 按消息类型匹配已注册的消息体，反射创建实例并解析 JSON 后赋值
     * @param message 消息
     */
    fun attachBody(message: Message2?) {
        if (message == null) {
            return
        }
        val messageType = message.messageType
        var ret: OutgoingMessage? = null
        for (registered in registerMessages) {
            // The first match wins, so if two registered bodies report the same identity, the
            // earlier one in the list is used.
            if (registered.identity() == messageType) {
                // Only the registered object's class is used. newInstance needs a no-arg
                // constructor and yields a new body, so parseJson runs on a fresh object rather
                // than on the shared registered one.
                ret = registered.javaClass.newInstance()
                break
            }
        }
        ret?.parseJson(message.content)
        // With no match, outgoing is set to null, replacing any earlier value.
        message.outgoing = ret
    }

    /**
     * 已注册的消息体类型
     */
    private val registerMessages by lazy {
        val ret = ArrayList<OutgoingMessage>()
        ret.add(TextMessage())
        ret.addAll(listOf(ImageMessage(), AudioMessage(), VideoMessage(), BlurTextMessage(), BlurImageMessage(),
            BlurVideoMessage(), AnchorContactMessage(), CallVideoMessage(), IntimateUpgradeMessage(), GiftSendMessage()))
        ret.addAll(listOf(CallRecordMessage(), ProgramMessage(), LikeMessage(), ToastMessage(), OfficialNotityMessage(), OfficialPayActivityMessage()))
        ret
    }


}
