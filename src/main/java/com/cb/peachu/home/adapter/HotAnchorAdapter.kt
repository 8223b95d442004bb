/*
 * Fills each host grid cell from an AnchorBean: name, price through the call_price string, an
 * online-state icon, a cover loaded by Glide, and a ClickDispatcher built with the bean and 2 on
 * the row. The companion's onAnchorClick opens the /home/anchor/activity route with the host's id
 * and the source anchor_list_page. Its overload that also takes the adapter only forwards to it.
 */
package com.cb.peachu.home.adapter

import android.content.Context
import android.view.View
import app.click.ClickDispatcher
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.cb.peachu.home.R
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.AnchorBean
import com.alibaba.android.arouter.launcher.ARouter

/** The merged click dispatchers name the host grid's adapter HotAnchorAdapterB. */
typealias HotAnchorAdapterB = HotAnchorAdapter

/**
 * The host grid: cover, name, price and online state; a tap opens the host's profile.
 */
class HotAnchorAdapter(context: Context?) : BaseRVAdapter<AnchorBean>(context) {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_hot_anchor

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val bean = mList[position]
        holder.getView<TextView>(R.id.tv_name).text = bean.nickname
        // bean.price is turned into a string and used as the call_price format argument.
        holder.getView<TextView>(R.id.tv_price).text = mContext.getString(R.string.call_price, bean.price.toString())
        holder.getView<ImageView>(R.id.iv_online_status).setImageResource(
            when (bean.online) {
                1 -> R.drawable.icon_offline
                2 -> R.drawable.icon_online_busy
                else -> R.drawable.icon_online
            }
        )
        // shape_placeholder shows in the cover while Glide loads the avatar URL.
        Glide.with(mContext).load(bean.avatar).placeholder(R.drawable.shape_placeholder)
            .into(holder.getView<ImageView>(R.id.iv_cover))
        holder.itemView.setOnClickListener(ClickDispatcher(bean, 2))
    }

    companion object {
        /** A tap on a host's row opens the host's profile. */
        @JvmStatic
        fun onAnchorClick(bean: AnchorBean, view: View?) {
            // view must not be null: its context starts the navigation, and view!! throws a
            // NullPointerException before the route is opened.
            ARouter.getInstance().build("/home/anchor/activity")
                .withInt("anchorId", bean.id.toInt())
                .withString("source", "anchor_list_page")
                .navigation(view!!.context)
        }

        /**
         * The adapter argument is ignored; this form serves callers that pass the adapter first.
         */
        @JvmStatic
        fun onAnchorClick(adapter: HotAnchorAdapterB, bean: AnchorBean, view: View?) = onAnchorClick(bean, view)
    }
}
