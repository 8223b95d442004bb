/*
 * Shows the peer's profile as a single header row at the top of the chat list, using a vlayout
 * single-item layout helper. onBindItemView fills the avatar, country flag, nickname and
 * height/weight from the first AnchorBean in mList. It also makes the avatar open the anchor page
 * through AnchorClickListener.
 */
package com.cb.peachu.imkit.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.vlayout.LayoutHelper
import com.cb.peachu.imkit.R
import com.library.common.base.BaseVLayoutAdapter
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.AnchorBean
import com.alibaba.android.vlayout.layout.SingleLayoutHelper as j_2
import imageloader.GlideOptionsHolder

/**
 * 聊天页面头部
 */
open class ChatHeaderAdapter(context: Context) : BaseVLayoutAdapter<AnchorBean>(context) {

    override fun onCreateLayoutHelper(): LayoutHelper {
        return j_2()
    }

    override fun getLayoutId(layoutType: Int): Int {
        return R.layout.layout_chat_header
    }

    /**
     * The count is always one, even when mList is empty; in that case binding returns early and
     * the views stay as inflated.
     */
    override fun getItemCount(): Int {
        return 1
    }

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        if (mList.size == 0)
            return
        // position is always 0 here, since the count is one.
        val bean = mList[position]
        val ivIcon = holder.getView<ImageView>(R.id.iv_peer_avatar)
        val tvName = holder.getView<TextView>(R.id.tv_peer_name)
        val tvAge=holder.getView<TextView>(R.id.tv_remote_age)
        val tvHeight=holder.getView<TextView>(R.id.tv_height_weight)
        val ivCountry=holder.getView<ImageView>(R.id.iv_country)
        GlideOptionsHolder.loadImage(mContext,bean.avatar,ivIcon,R.drawable.shape_placeholder)
        GlideOptionsHolder.load(mContext,bean.country_icon,ivCountry)

        // The age tag always gets the same background and girl icon whatever the bean holds, and
        // no age text is set here.
        tvAge.setBackgroundResource(R.drawable.shape_age_bg)
        tvAge.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_chat_tag_girl,0,0,0)
        tvName.text=bean.nickname
        // Only height is checked. If it is set, weight is shown as it is, so 165cm with a null
        // weight gives "165cm/null". Without a height, a fixed "170cm/50kg" is shown.
        if(!TextUtils.isEmpty(bean.height)) {
            tvHeight.text =
                String.format("%s/%s", bean.height, bean.weight)
        }else{
            tvHeight.text = String.format("%s/%s", "170cm","50kg")
        }
        ivIcon.setOnClickListener(AnchorClickListener(bean))

    }
}
