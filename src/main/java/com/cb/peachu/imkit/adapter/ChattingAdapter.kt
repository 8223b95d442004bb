/*
 * Binds every chat message to one row layout, laid out by a vlayout linear helper. The row sits at
 * the end for the user's own messages and at the start for the peer's. Its text comes from text(),
 * and its tap handler is chosen by the type of the message body. Host code registers callbacks
 * through the setters. The static companion functions act on taps: they read the Message2 stored
 * in the view's tag at bind time, then call those callbacks or open the preview, web page or send
 * dialog. Older history is put in front with addAllToFirst, and single rows are replaced by
 * message id with updateMessageStatus.
 */
package com.cb.peachu.imkit.adapter

import android.view.View
import app.callkit.handlers.HangUpClickListener
import app.callkit.handlers.LikeClickListener
import app.callkit.handlers.ProgramClickListener
import com.cb.rtm.im.entity.custom.OfficialNotityMessage
import com.cb.rtm.im.entity.custom.OfficialPayActivityMessage
import com.cb.rtm.im.entity.custom.ProgramMessage
import com.cb.rtm.im.entity.custom.CallRecordMessage
import com.cb.rtm.im.entity.custom.LikeMessage
import com.cb.rtm.im.entity.custom.ToastMessage
import timeformat.AgeUtils
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import common.PictureSelectConfig
import navigator.WebNavigator
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import app.click.ClickDispatcher
import app.listeners.ClickRouterB
import android.widget.LinearLayout
import android.widget.TextView
import app.im.Message2
import app.prefs.UserSession
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.dialog.SendSuperLikeDialog
import com.cb.rtm.im.entity.Status
import com.cb.rtm.im.entity.custom.AnchorContactMessage
import com.cb.rtm.im.entity.custom.AudioMessage
import com.cb.rtm.im.entity.custom.BlurImageMessage
import com.cb.rtm.im.entity.custom.BlurTextMessage
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.cb.rtm.im.entity.custom.CallVideoMessage
import com.cb.rtm.im.entity.custom.GiftSendMessage
import com.cb.rtm.im.entity.custom.ImageMessage
import com.cb.rtm.im.entity.custom.IntimateUpgradeMessage
import com.cb.rtm.im.entity.custom.StoryCardMessage
import com.cb.rtm.im.entity.custom.TextMessage
import com.cb.rtm.im.entity.custom.VideoMessage
import com.facebook.appevents.k_2
import com.library.common.base.BaseVLayoutAdapter
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.GiftsBean

/**
 * The messages of one chat, oldest first: own messages on the right with their send state (a failed
 * one offers resend), the peer's on the left; blurred cards open their unlock, the host's gift ask
 * opens the send dialog for the gift, call cards call back.
 */
class ChattingAdapter(context: Context) : BaseVLayoutAdapter<Message2>(context) {

    /**
     * Set through setResendListener. onResend receives the failed message taken from the status
     * view's tag, and onIntimacyClick comes from a tap on a gift ask that was already sent.
     */
    interface ResendListener {
        fun onResend(message: Message2)
        fun onIntimacyClick()
        fun onGiftClick()
    }

    /**
     * The tap functions are static and take the adapter as a parameter. As companion members they
     * can still reach its private callbacks.
     */
    companion object {
        /** A tap on the host's gift ask: the intimacy explanation once sent, else the send dialog for the asked gift. */
        @JvmStatic
        fun onMessageClick(adapter: ChattingAdapter, view: View?) {
            // The tag is the Message2 set in onBindItemView. The !! and the casts throw if the
            // view has no tag or the body is not a gift ask.
            val message = view!!.tag as Message2
            val body = message.outgoing as IntimateUpgradeMessage
            // An ask already sent leads to the intimacy callback. Only an unsent one builds a gift
            // and opens the dialog.
            if (body.is_send()) {
                adapter.resendListener?.onIntimacyClick()
            } else {
                val gift = GiftsBean()
                // A missing id or price becomes 0; for example, an ask with price null gives a
                // GiftsBean with price 0.
                gift.id = body.id ?: 0
                gift.name = body.name
                gift.price = body.price ?: 0
                // The ask's message id travels with the gift, so whoever receives onSendGift can
                // tell which ask it answers.
                gift.messageId = message.messageId
                // The ask opens the send dialog (the host's avatar, the gift); its Send sends the gift.
                val dialog = SendSuperLikeDialog()
                // The lambda reads adapter.onSendGift when Send is pressed, not when the dialog
                // opens. If no callback is set by then, the press does nothing.
                dialog.onSend = { adapter.onSendGift?.invoke(gift) }
                dialog.showDialog(view.context, Bundle().apply {
                    putString("sender_id", message.senderId)
                    // Sent as a string, and null when the ask has no id, unlike gift.id, which
                    // falls back to 0.
                    putString("gift_id", body.id?.toString())
                    putString("gift_title", body.name)
                    putString("gift_icon", body.icon)
                    // Derived from the ask's appId through checkIsSuperGift.
                    putBoolean("is_super_gift", adapter.checkIsSuperGift(body))
                })
            }
        }

        /** A tap on a failed own message's state sends it again. */
        @JvmStatic
        fun onItemClick(adapter: ChattingAdapter, view: View?) {
            // The status view's tag is set in onBindItemView. Only own failed messages get a
            // handler on that view.
            adapter.resendListener?.onResend(view!!.tag as Message2)
        }

        /** A text message's own tap: the chat gives it no action (the merged dispatcher names it). */
        @JvmStatic
        fun onTextClick(text: String, view: View?) {
        }

        /** A photo or video message opens in the media preview. */
        @JvmStatic
        fun onMediaClick(adapter: ChattingAdapter, media: LocalMedia, v: View?) {
            // Opens a preview of just this one item, starting at index 0, with images loaded
            // through the shared Glide engine.
            PictureSelector.create(v!!.context).openPreview().setImageEngine(PictureSelectConfig.GlideEngine)
                .startActivityPreview(0, false, arrayListOf(media))
        }

        /** The official account's notice opens its page. */
        @JvmStatic
        fun onOfficialNotifyClick(message: OfficialNotityMessage, adapter: ChattingAdapter, v: View?) {
            // A null or empty url makes the tap do nothing.
            if (!message.url.isNullOrEmpty()) WebNavigator.openWeb(message.url!!)
        }

        /** The official recharge offer opens the payment of its product. */
        @JvmStatic
        fun onPayActivityClick(adapter: ChattingAdapter, message: OfficialPayActivityMessage, v: View?) {
            // productId may be null and is passed on unchanged.
            adapter.onOfficialPayActivityAction?.invoke(message.productId)
        }

        /** A program message opens the host's program list. */
        @JvmStatic
        fun onChatItemClick(adapter: ChattingAdapter, item: Message2, v: View?) {
            // The callback takes no arguments, so the tapped message is not passed on.
            adapter.onProgramAction?.invoke()
        }
    }

    /**
     * Each callback stays null until its setter runs. Every call below goes through ?., so a tap
     * that comes earlier does nothing.
     */
    private var resendListener: ResendListener? = null
    private var onAddFriendAction: (() -> Unit)? = null
    private var onOfficialPayActivityAction: ((Int?) -> Unit)? = null
    private var onTranslateAction: (() -> Unit)? = null
    private var onCallAction: (() -> Unit)? = null
    private var onProgramAction: (() -> Unit)? = null
    private var onSendGift: ((GiftsBean) -> Unit)? = null
    /**
     * The arguments, as passed in onBindItemView, are: whether the card is still blurred, its kind
     * ("call", "video", "contact" or "image"), its icon, its price and the message itself.
     */
    private var blurMsgClickAction: ((Boolean, String, Int?, Int?, Message2) -> Unit)? = null
    /**
     * A read-only view for outside code; only setOnBlurMsgClickAction changes the callback.
     */
    val onBlurMsgClickAction get() = blurMsgClickAction

    fun setResendListener(listener: ResendListener) { resendListener = listener }
    fun setOnAddFriendAction(action: () -> Unit) { onAddFriendAction = action }
    fun setOnOfficialPayActivityAction(action: (Int?) -> Unit) { onOfficialPayActivityAction = action }
    fun setOnTranslateAction(action: () -> Unit) { onTranslateAction = action }
    fun setOnCallAction(action: () -> Unit) { onCallAction = action }
    fun setOnProgramAction(action: () -> Unit) { onProgramAction = action }
    fun setOnSendGift(action: (GiftsBean) -> Unit) { onSendGift = action }
    fun setOnBlurMsgClickAction(action: (Boolean, String, Int?, Int?, Message2) -> Unit) { blurMsgClickAction = action }

    /**
     * All rows form one vertical column.
     */
    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()

    /**
     * Every view type uses the same row layout. Rows differ only in text, gravity, background and
     * handlers.
     */
    override fun getLayoutId(viewType: Int): Int = R.layout.item_chatting_message

    /** Older history goes before what is shown. */
    fun addAllToFirst(list: List<Message2>?) {
        // A null or empty list changes nothing and sends no notification.
        if (list.isNullOrEmpty()) return
        // Inserted at 0 in the given order. For example, showing [c, d] and adding [a, b] gives
        // [a, b, c, d], and rows 0 to 1 are announced as inserted.
        mList.addAll(0, list)
        notifyItemRangeInserted(0, list.size)
    }

    /** Redraws the row of the message (matched by its message id) with its new state or body. */
    fun updateMessageStatus(message: Message2) {
        // Finds the first row with the same messageId. The passed object replaces the stored one
        // whole; it is not merged.
        val index = mList.indexOfFirst { it.messageId == message.messageId }
        // An id with no row, such as a message not loaded into the list, is ignored.
        if (index < 0) return
        mList[index] = message
        notifyItemChanged(index)
    }

    /**
     * Same as updateMessageStatus: the row is swapped and redrawn.
     */
    fun updateGiftMessage(message: Message2) = updateMessageStatus(message)

    /** A gift of another app shows as a super gift (as in the gift drawer). */
    fun checkIsSuperGift(gift: IntimateUpgradeMessage): Boolean = gift.appId() != k_2.x

    /**
     * Rows are recycled, so each bind resets gravity, text, tags, listener and status before
     * setting them for this message.
     */
    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val message = mList[position]
        // A message counts as the user's own when its sender id equals the logged-in user's id.
        val mine = message.senderId == UserSession.getInstance().userId
        val content = holder.getView<TextView>(R.id.tv_content)
        val status = holder.getView<TextView>(R.id.tv_status)
        (holder.itemView as LinearLayout).gravity = (if (mine) Gravity.END else Gravity.START) or Gravity.CENTER_VERTICAL
        content.setBackgroundColor(if (mine) 0xFFCDEBFF.toInt() else 0xFFFFFFFF.toInt())
        content.text = text(message)
        // Clearing the listener and the clickable flag drops a handler left from the row's
        // previous message. Setting a listener makes a view clickable again, so only the types
        // given a handler below react to taps.
        content.setOnClickListener(null)
        // The companion tap functions read these tags.
        content.tag = message
        status.tag = message
        content.isClickable = false
        // Kotlin's when takes the first branch that matches. A type listed here therefore wins
        // over any supertype listed later, so keep the call and video cards above
        // StoryCardMessage.
        when (val body = message.outgoing) {
            is BlurTextMessage -> content.setOnClickListener(BindBlurTextMsgAction(body, this, message))
            is CallVideoMessage -> if (body.is_blur()) {
                // A blurred call card is reported as "call" with blurred true. An unblurred one
                // gets CallMsgAction instead.
                content.setOnClickListener { onBlurMsgClickAction?.invoke(true, "call", body.icon, body.price, message) }
            } else {
                content.setOnClickListener(CallMsgAction(message))
            }
            is BlurVideoMessage -> content.setOnClickListener {
                // Unlike the other cards, the video card reports its real blur state, so the
                // handler also sees taps on unlocked videos.
                onBlurMsgClickAction?.invoke(body.is_blur(), "video", body.icon, body.price, message)
            }
            is StoryCardMessage -> if (body.is_blur()) content.setOnClickListener {
                // Only a blurred story card gets a handler. An AnchorContactMessage is reported as
                // "contact", and any other card as "image".
                onBlurMsgClickAction?.invoke(true, if (body is AnchorContactMessage) "contact" else "image", body.icon, body.price, message)
            }
            is IntimateUpgradeMessage -> content.setOnClickListener(ClickDispatcher(this, 4))
            is ImageMessage -> content.setOnClickListener(HangUpClickListener(this, LocalMedia.generateLocalMedia(body.file_path, "image/jpeg"), 2))
            is VideoMessage -> content.setOnClickListener(HangUpClickListener(this, LocalMedia.generateLocalMedia(body.file_path, "video/mp4"), 2))
            is OfficialNotityMessage -> content.setOnClickListener(LikeClickListener(body, this, 2))
            is OfficialPayActivityMessage -> content.setOnClickListener(LikeClickListener(this, body, 3))
            is ProgramMessage -> content.setOnClickListener(ProgramClickListener(this, message, 2))
        }
        when {
            // Only own messages show a state, and a failure is checked before sending.
            mine && message.status == Status.FAIL -> {
                status.visibility = android.view.View.VISIBLE
                status.setText(R.string.chat_resend)
                status.setOnClickListener(ClickRouterB(this, 6))
            }
            // The listener is cleared because a recycled row may still carry a resend handler,
            // which must not fire for a message still being sent.
            mine && message.status == Status.SENDING -> {
                status.visibility = android.view.View.VISIBLE
                status.setText(R.string.chat_sending)
                status.setOnClickListener(null)
            }
            else -> status.visibility = android.view.View.GONE
        }
    }

    /**
     * Null texts become empty strings. A blurred story card shows the locked text whatever its
     * subtype. A call record with duration 0 shows only its text; with 65, the formatter gets
     * 65000.
     */
    private fun text(message: Message2): CharSequence = when (val body = message.outgoing) {
        is TextMessage -> body.message_content ?: ""
        is AudioMessage -> mContext.getString(R.string.chat_voice_message, body.duration)
        is ImageMessage -> mContext.getString(R.string.chat_photo_message)
        is VideoMessage -> mContext.getString(R.string.chat_video_message)
        is IntimateUpgradeMessage -> mContext.getString(R.string.chat_ask_gift, body.name ?: "")
        is GiftSendMessage -> mContext.getString(R.string.chat_gift_message, body.name, body.count)
        is OfficialNotityMessage -> body.content ?: ""
        is OfficialPayActivityMessage -> body.content ?: ""
        is CallRecordMessage -> if (body.duration > 0) "${body.message_content ?: ""} ${AgeUtils.formatDuration(body.duration * 1000)}" else body.message_content ?: ""
        is ProgramMessage -> "${mContext.getString(R.string.chat_program)}: ${body.programName ?: ""}"
        is LikeMessage -> mContext.getString(if (message.senderId == UserSession.getInstance().userId) R.string.send_you_like else R.string.receive_like)
        is ToastMessage -> body.message_content ?: ""
        is StoryCardMessage -> if (body.is_blur()) mContext.getString(R.string.chat_locked) else when (body) {
            is BlurImageMessage -> mContext.getString(R.string.chat_photo_message)
            is BlurVideoMessage -> mContext.getString(R.string.chat_video_message)
            is CallVideoMessage -> mContext.getString(R.string.chat_call_message)
            else -> body.content ?: ""
        }
        else -> message.content ?: ""
    }
}
