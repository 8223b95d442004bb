package com.cb.peachu.home.adapter

import android.content.Context
import android.view.View
import app.callkit.handlers.HangUpClickListener
import app.callkit.handlers.LikeClickListener
import com.cb.peachu.home.R
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.RankData

/** The top three places above a rank list; a tap on a place or on its avatar opens the host's profile. */
class RankHeaderAdapter(context: Context?) : RankAdapter(context) {
    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        super.onBindItemView(holder, position)
        val bean = mList[position]
        holder.itemView.setOnClickListener(LikeClickListener(this, bean, 1))
        holder.getView<View>(R.id.iv_rank_avatar).setOnClickListener(HangUpClickListener(this, bean, 1))
    }

    companion object {
        @JvmStatic
        fun onHeaderAvatarClick(adapter: RankHeaderAdapter, data: RankData, v: View?) = RankAdapter.openProfile(adapter, data)

        @JvmStatic
        fun onHeaderItemClick(adapter: RankHeaderAdapter, data: RankData, v: View?) = RankAdapter.openProfile(adapter, data)
    }
}
