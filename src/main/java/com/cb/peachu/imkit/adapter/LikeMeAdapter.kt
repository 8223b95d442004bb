/*
 * Shows a header row with the like total, then one cell per host from the adapter's own list.
 * Position 0 is always the header, and the cell at position i shows anchors[i - 1]. setIsVip,
 * clear and addAll each redraw the whole list. A cell's tap checks isVip when the tap happens: it
 * opens the host's page for a VIP and otherwise calls the listener.
 */
package com.cb.peachu.imkit.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.peachu.imkit.R
import com.net.httpworker.entity.AnchorBean
import imageloader.GlideOptionsHolder

/**
 * The like-me grid: a header with the total, then one cell per host who liked the user. A VIP
 * sees who she is and opens her page; for others the cell is locked and a tap goes to the
 * listener (the pay check).
 */
class LikeMeAdapter(private val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A fun interface, so Kotlin callers can pass a lambda to setListener.
     */
    fun interface Callback {
        fun onLockedClick()
    }

    private val anchors = ArrayList<AnchorBean>()
    private var listener: Callback? = null
    private var isVip = false
    /**
     * Assigning it redraws nothing. The header shows the new value only on the next notification,
     * such as from addAll or setIsVip, so set it before those.
     */
    var totalCount = 0

    fun setListener(listener: Callback) {
        this.listener = listener
    }

    fun setIsVip(isVip: Boolean) {
        this.isVip = isVip
        notifyDataSetChanged()
    }

    fun clear() {
        anchors.clear()
        notifyDataSetChanged()
    }

    fun addAll(list: List<AnchorBean>) {
        anchors.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * The extra 1 is the header. An empty list still gives 1 item, so the header always shows.
     */
    override fun getItemCount(): Int = anchors.size + 1

    /**
     * 0 means header and 1 means cell; onCreateViewHolder picks the layout from the same values.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 0) R.layout.item_like_me_header else R.layout.item_like_me
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The views are
        // looked up again on every bind.
        return object : RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        if (position == 0) {
            view.findViewById<TextView>(R.id.tv_like_total).text = activity.getString(R.string.im_like_total, totalCount)
            return
        }
        // Position 1 shows anchors[0], because position 0 is the header.
        val anchor = anchors[position - 1]
        val name = view.findViewById<TextView>(R.id.tv_name)
        val avatar = view.findViewById<ImageView>(R.id.iv_avatar)
        view.findViewById<View>(R.id.iv_lock).visibility = if (isVip) View.GONE else View.VISIBLE
        if (isVip) {
            name.text = anchor.nickname
            GlideOptionsHolder.loadImage(activity, anchor.avatar, avatar, R.drawable.icon_default_avatar)
        } else {
            name.setText(R.string.im_like_hidden)
            // Outside VIP, the cell shows the hidden-name text and the default avatar, so nothing
            // of the host is visible.
            avatar.setImageResource(R.drawable.icon_default_avatar)
        }
        // Reassigned on every bind, so a recycled cell always acts for the host at its current
        // position.
        view.setOnClickListener {
            if (isVip) {
                ARouter.getInstance().build("/home/anchor/activity").withInt("anchorId", anchor.id.toInt())
                    .withString("source", "like_me").navigation(activity)
            } else {
                // With no listener set, a locked tap does nothing.
                listener?.onLockedClick()
            }
        }
    }
}
