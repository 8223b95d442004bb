package com.cb.peachu.home.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.callkit.handlers.GiftClickListener
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.cb.peachu.home.R
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.RankData

/**
 * A rank list: place (from firstPlace on), avatar, name and score. On the hosts' list (charm) a
 * tap on a row opens that host's profile.
 */
open class RankAdapter(context: Context?, val firstPlace: Int = 1) : BaseRVAdapter<RankData>(context) {
    var hostList = true

    override fun getLayoutId(viewType: Int): Int = R.layout.item_rank

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val bean = mList[position]
        holder.getView<TextView>(R.id.tv_rank_no).text = (position + firstPlace).toString()
        holder.getView<TextView>(R.id.tv_rank_name).text = bean.nickname
        holder.getView<TextView>(R.id.tv_rank_score).text = bean.score.toString()
        Glide.with(mContext).load(bean.avatar).placeholder(R.drawable.icon_default_avatar)
            .into(holder.getView<ImageView>(R.id.iv_rank_avatar))
        holder.itemView.setOnClickListener(GiftClickListener(this, bean, 2))
    }

    companion object {
        @JvmStatic
        fun onRankItemClick(adapter: RankAdapter, data: RankData, v: View?) = openProfile(adapter, data)

        /** The host's profile, on the hosts' list only (the fortune list ranks users). */
        @JvmStatic
        fun openProfile(adapter: RankAdapter, data: RankData) {
            if (!adapter.hostList) return
            ARouter.getInstance().build("/home/anchor/activity").withInt("anchorId", data.id.toInt()).navigation(adapter.mContext)
        }
    }
}
