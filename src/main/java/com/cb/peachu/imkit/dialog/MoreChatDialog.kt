/*
 * Bottom-anchored sheet for one conversation, identified by the anchorId argument. showDialog puts
 * that id into the bundle, and parseBundle reads it back before initView runs. initView reads the
 * conversation's pinned flag to label and wire the pin button. Every action button dismisses the
 * sheet before it calls the listener, so the listener works after the sheet is closing.
 */
package com.cb.peachu.imkit.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.prefs.UserSession
import com.cb.peachu.imkit.R
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.ConversationService
import com.library.common.base.BaseCenterDialog

/**
 * The chat's "more" sheet: pin or unpin the conversation with the peer, delete it, block.
 */
class MoreChatDialog : BaseCenterDialog() {
    /**
     * Callbacks for the sheet's actions; each is invoked after dismissDialog has been called.
     */
    interface OnMoreListener {
        fun onTopChanged(anchorId: String?, showTop: Boolean)
        fun deleteConversation(anchorId: String?)
        fun onBlockClick()
    }

    private var listener: OnMoreListener? = null
    private var anchorId: String? = null

    fun setListener(listener: OnMoreListener) {
        this.listener = listener
    }

    /**
     * Stores anchorId under the "anchorId" key, which is the key parseBundle reads; a different
     * key would leave anchorId null.
     */
    fun showDialog(context: Context, anchorId: String?) {
        showDialog(context, Bundle().apply { putString("anchorId", anchorId) })
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.dialog_more_chat, container, false)

    override fun parseBundle(bundle: Bundle?) {
        anchorId = bundle?.getString("anchorId")
    }

    override fun initView(view: View) {
        // Read once when the view is built; if no conversation is found the result is false, so
        // the button offers pin.
        val pinned = IMCore.getService(ConversationService::class.java)
            .getConversation(UserSession.getInstance().userId, anchorId)?.pinned == true
        val top = view.findViewById<TextView>(R.id.tv_top)
        top.setText(if (pinned) R.string.chat_unpin else R.string.chat_pin)
        top.setOnClickListener {
            dismissDialog()
            // Passes the state the user asked for, the inverse of the current one: a pinned chat
            // sends showTop = false.
            listener?.onTopChanged(anchorId, !pinned)
        }
        view.findViewById<View>(R.id.tv_delete).setOnClickListener {
            dismissDialog()
            listener?.deleteConversation(anchorId)
        }
        view.findViewById<View>(R.id.tv_block).setOnClickListener {
            dismissDialog()
            listener?.onBlockClick()
        }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismissDialog() }
    }

    override fun initData() {
    }

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun setDialogWidthRate(): Float = -1f
}
