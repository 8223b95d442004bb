package com.cb.peachu.home.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.cb.peachu.home.R
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.RankData

/**
 * A rank list: place, avatar, name and score.
 */
class RankAdapter(context: Context?) : BaseRVAdapter<RankData>(context) {
    override fun getLayoutId(viewType: Int): Int = R.layout.item_rank

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val bean = mList[position]
        holder.getView<TextView>(R.id.tv_rank_no).text = (position + 1).toString()
        holder.getView<TextView>(R.id.tv_rank_name).text = bean.nickname
        holder.getView<TextView>(R.id.tv_rank_score).text = bean.score.toString()
        Glide.with(mContext).load(bean.avatar).placeholder(R.drawable.icon_default_avatar)
            .into(holder.getView<ImageView>(R.id.iv_rank_avatar))
    }
}
