/*
 * Shows each SayHiBean as one item_new_user_anchor cell with the bean's nickname and its avatar
 * loaded by Glide into the avatar view.
 */
package com.cb.peachu.home.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.cb.peachu.home.R
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.SayHiBean

/**
 * The new hosts of the say-hi dialog: avatar and name.
 */
class NewUserAnchorAdapter(context: Context?) : BaseRVAdapter<SayHiBean>(context) {
    override fun getLayoutId(viewType: Int): Int = R.layout.item_new_user_anchor

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val bean = mList[position]
        holder.getView<TextView>(R.id.tv_name).text = bean.nickname
        // icon_default_avatar fills the avatar view while Glide loads the avatar.
        Glide.with(mContext).load(bean.avatar).placeholder(R.drawable.icon_default_avatar)
            .into(holder.getView<ImageView>(R.id.iv_avatar))
    }
}
