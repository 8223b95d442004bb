/*
 * Binds the single header row at the top of a vlayout conversation list, with a like entry and an
 * official-account entry showing that account's last message, time and unread badge.
 * updateOfficial stores the official conversation in a field and asks the adapter to rebind.
 * onBindItemView reads that field on every bind. Until the field is set, only the icon and the
 * click listeners are applied. The official id given at construction is the one the companion's
 * handler opens a chat with.
 */
package com.cb.peachu.imkit.adapter

import app.listeners.ClickRouterB
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import appinfo.AppInfo
import com.alibaba.android.vlayout.LayoutHelper
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.ui.ChattingActivity
import com.cb.peachu.imkit.ui.LikeActivity
import com.library.common.base.BaseVLayoutAdapter
import com.library.common.holder.SuperViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import app.im.Conversation
import com.alibaba.android.vlayout.layout.SingleLayoutHelper as SingleItemLayoutHelper
import dateutil.AgeUtils

class ConversationHeaderAdapter(context: Context, val official: String?) :
    BaseVLayoutAdapter<Conversation?>(context) {

    /**
     * SingleLayoutHelper lays the header out as one single item in the vlayout list.
     */
    override fun onCreateLayoutHelper(): LayoutHelper = SingleItemLayoutHelper()

    override fun getLayoutId(viewType: Int): Int = R.layout.item_conversation_header

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val likeLayout = holder?.getView<ConstraintLayout>(R.id.like_layout)
        val officeLayout = holder?.getView<ConstraintLayout>(R.id.office_layout)
        val conversationRecentMessage = holder?.getView<TextView>(R.id.tv_message)
        val conversationNewCount = holder?.getView<TextView>(R.id.tv_new_count)
        val conversationTime = holder?.getView<TextView>(R.id.tv_time)

        // The official row shows the app's own icon, set on every bind whether or not a
        // conversation has arrived yet.
        val officialImg = holder?.getView<RoundedImageView>(R.id.office_img).apply {
            this?.setImageDrawable(AppInfo.getAppIcon(mContext))
        }

        likeLayout?.setOnClickListener {
            val intent = Intent(mContext, LikeActivity::class.java)
            mContext.startActivity(intent)
        }
        officeLayout?.setOnClickListener(ClickRouterB(this, 7))

        // Skipped while no official conversation has been supplied, so the message, time and badge
        // views keep their layout defaults.
        officialConversation?.apply {
            conversationRecentMessage?.text = remark
            conversationTime?.text = AgeUtils.formatTime(timestamp)
            // The badge is hidden with INVISIBLE rather than GONE, so it keeps its space in the
            // layout.
            conversationNewCount?.visibility = if (unread > 0) View.VISIBLE else View.INVISIBLE
            // Counts above 99 are capped, so unread 150 shows "99+" while 42 shows "42".
            conversationNewCount?.text = if (unread > 99) "99+" else "$unread"
        }
    }

    private var officialConversation: Conversation? = null

    fun updateOfficial(official: Conversation) {
        this.officialConversation = official
        // Rebinds every item rather than one position, so the header redraws with the new field
        // value.
        notifyItemRangeChanged(0, itemCount)
    }

    companion object {
        /** The official account's row opens its chat. */
        @JvmStatic
        fun onOfficeLayoutClick(adapter: ConversationHeaderAdapter, view: View?) {
            ChattingActivity.startChatting(
                view!!.context,
                adapter.official
            )
        }
    }
}
