package com.cb.peachu.imkit.adapter

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.vlayout.LayoutHelper
import com.cb.peachu.imkit.R
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.ConversationService
import com.cb.rtm.im.service.UserService
import com.library.common.base.BaseVLayoutAdapter
import com.library.common.base.BottomOptionDialog
import com.library.common.holder.SuperViewHolder
import imageloader.GlideOptionsHolder
import usercallback.UserCallback
import app.im.Conversation
import app.im.IMUser
import layouthelper.ListLayoutHelper
import toast.ToastHelper
import dateutil.AgeUtils

/**
 * Conversation list rows. Rows are matched by channelId. The row whose uid equals official hides
 * online status and intimacy, and long press on it opens no delete dialog.
 */
class ConversationAdapter(context: Context, val official: String?) :
    BaseVLayoutAdapter<Conversation>(context) {

    /**
     * Built once with a single "delete" entry, so index 0 in the dialog click always means delete.
     */
    private val bundle = Bundle()

    init {
        bundle.putStringArray("options", arrayOf(context.getString(R.string.delete)))
    }

    /**
     * Returns the first row with the same channelId, or -1 if none matches.
     */
    private fun getIndex(conversation: Conversation): Int {
        synchronized(any) {
            for (index in 0 until list.size) {
                val item = list[index]
                if (item.channelId == conversation.channelId) {
                    return index
                }
            }
        }
        return -1
    }

    private fun isContains(conversation: Conversation): Boolean {
        synchronized(any) {
            for (item in mList) {
                if (item.channelId == conversation.channelId) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Walks backwards so removing an item does not shift rows not yet visited. Every row with that
     * channelId is removed, not just the first.
     */
    private fun removeFromData(conversation: Conversation) {
        synchronized(any) {
            for (index in mList.size - 1 downTo 0) {
                val item = mList[index]
                if (item.channelId == conversation.channelId) {
                    mList.remove(item)
                }
            }
        }
    }

    private fun setUserData(user: IMUser?, holder: SuperViewHolder) {
        val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val countryImg = holder.getView<ImageView>(R.id.country_img)
        val onLineImg = holder.getView<ImageView>(R.id.online_status_img)
        val intimateValueLayout = holder.getView<LinearLayout>(R.id.intimate_value_layout)
        val labsNewImg = holder.getView<ImageView>(R.id.label_new_img)
        val intimateValues = holder.getView<TextView>(R.id.intimate_values_tv)
        // Missing extras fall back to status 1, which shows the offline dot, and intimacy 0, which
        // shows the new label.
        val onlineStatus = user?.extras?.get("onlineStatus") as Int? ?: 1
        val originIntimate = user?.extras?.get("intimateValue") as Int? ?: 0
        val countryIconUrl = user?.extras?.get("countryIcon") as String? ?: ""
        GlideOptionsHolder.load(mContext, user?.avatar, ivAvatar, R.drawable.icon_default_avatar)
        GlideOptionsHolder.load(mContext, countryIconUrl, countryImg, R.drawable.shape_placeholder)
        tvName.text = user?.name
        // A null user gives the string "null" here, so it only matches if official is "null".
        if (official == (user?.uid).toString()) {
            onLineImg.visibility = View.GONE
            intimateValueLayout.visibility = View.GONE
            labsNewImg.visibility = View.GONE
        } else {
            onLineImg.visibility = View.VISIBLE
            intimateValueLayout.visibility = View.VISIBLE
            onLineImg.setImageResource(
                when (onlineStatus) {
                    2 -> R.drawable.ic_point_busy
                    3 -> R.drawable.ic_point_online
                    else -> R.drawable.ic_point_offline
                }
            )
            intimateValues.text = originIntimate.toString()
            // INVISIBLE keeps the space, so the label and the intimacy layout can swap without
            // moving the row.
            if (originIntimate > 0) {
                labsNewImg.visibility = View.INVISIBLE
                intimateValueLayout.visibility = View.VISIBLE
            } else {
                labsNewImg.visibility = View.VISIBLE
                intimateValueLayout.visibility = View.INVISIBLE
            }
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper = ListLayoutHelper()

    override fun getLayoutId(position: Int): Int = R.layout.item_conversation_list

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {

        val tvRecentMessage = holder.getView<TextView>(R.id.tv_message)
        val tvNewCount = holder.getView<TextView>(R.id.tv_new_count)
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        val data = mList[position] ?: return
        tvRecentMessage.text = data.remark
        tvTime.text = AgeUtils.formatTime(data.timestamp)
        val unReadCount = data.unread
        if (unReadCount > 0) {
            tvNewCount.visibility = View.VISIBLE
            val count = unReadCount.let {
                // 99 and above show as "99+": 99 gives "99+", 98 gives "98".
                if (it >= 99) "99+" else "$it"
            }
            tvNewCount.text = count
        } else {
            tvNewCount.visibility = View.INVISIBLE
        }

        // User fields are filled only when this callback runs; until then the row shows the
        // previous bind's avatar and name.
        IMCore.getService(UserService::class.java)
            .getUserInfo(data.peerId, object : UserCallback() {
                override fun onResult(user: IMUser?) {
                    setUserData(user, holder)
                }
            })


        // Returning true consumes the long press even for the official row, where no dialog is
        // shown.
        holder.itemView.setOnLongClickListener {
            if (official != data.peerId)
                showLongPressDialog(data)
            return@setOnLongClickListener true
        }
    }

    private var listener: ItemClickListener? = null

    fun setItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    override fun onItemClick(position: Int) {
        // Ignores a stale position that is past the current list end.
        if (position < itemCount) {
            val data: Conversation? = mList[position]
            data ?: return
            listener?.onConversationSelected(data)
        }
    }

    fun addConversationList(list: List<Conversation>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        synchronized(any) {
            addAll(list)
        }
    }

    /**
     * A known channel moves to the top when it is newer than the current top row. Otherwise it is
     * replaced in place. An unknown channel is inserted at 0.
     */
    fun addConversation(conversation: Conversation) {
        synchronized(any) {
            val index = getIndex(conversation)
            if (index != -1) {
                val oldConversation = list[0]
                // Compares against the top row, not the stored copy of this conversation. For
                // example, at index 3 it is moved to 0, and rows 0 to 2 are refreshed.
                if (conversation.timestamp > oldConversation.timestamp && index != 0) {
                    list.removeAt(index)
                    list.add(0, conversation)
                    notifyItemMoved(index, 0)
                    notifyItemRangeChanged(0, index)
                } else {
                    list[index] = conversation
                    notifyItemRangeChanged(0, itemCount)
                }
            } else {
                addToPostion(0, conversation)
            }
        }
    }

    /**
     * Lock for every list change. JVM monitors are reentrant, so the helpers can lock again inside
     * addConversation and removeConversation.
     */
    private val any = Any()

    /**
     * Matches are collected first and removed afterwards. The list is refreshed once, and only if
     * something was removed.
     */
    fun removeConversation(list: List<Conversation>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        synchronized(any) {
            val removeList = ArrayList<Conversation>()
            for (conversation in list) {
                if (isContains(conversation)) {
                    removeList.add(conversation)
                }
            }
            val l = removeList.toList()
            if (l.isNotEmpty()) {
                for (conversation in l) {
                    removeFromData(conversation)
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Only the first row with this peerId is removed.
     */
    fun removeConversationByUserId(userId: String) {
        synchronized(any) {
            for (i in 0 until itemCount) {
                val conversation = mList[i]
                if (conversation.peerId == userId) {
                    remove(i)
                    break
                }
            }
        }
    }

    interface ItemClickListener {
        fun onConversationSelected(conversation: Conversation)
    }

    private val bottomOptionDialog: BottomOptionDialog = BottomOptionDialog()

    private fun showLongPressDialog(conversation: Conversation) {
        // Deletion goes through ConversationService; this adapter's list is not changed here.
        bottomOptionDialog.setClick { _, i ->
            if (i == 0) {
                IMCore.getService(ConversationService::class.java)
                    .deleteConversation(conversation.channelId)
                ToastHelper.getInstance().showMessage(R.string.delete);
            }
            bottomOptionDialog.dismiss();
        }
        // A repeated long press does not open a second dialog.
        if (!bottomOptionDialog.isShowing())
            bottomOptionDialog.showDialog(mContext, bundle);
    }
}
