/*
 * Binds each VipBannerDataBean into a banner page inflated from banner_vip_menu and held by
 * ImageTitleHolder2. The banner library calls onCreateHolder to build a page and onBindView to
 * fill it, and title and tag are looked up as string resources through the stored context.
 */
package com.cb.peachu.storeui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.cb.peachu.storeui.R
import com.net.httpworker.entity.VipBannerDataBean
import com.youth.banner.adapter.BannerAdapter

class BannerItemAdapter(mDatas: List<VipBannerDataBean>?, context: Context) : BannerAdapter<VipBannerDataBean, ImageTitleHolder2>(mDatas) {

    val mContext: Context = context

    //更新数据
    override fun onBindView(holder: ImageTitleHolder2?, data: VipBannerDataBean?, position: Int, size: Int) {
        // A null resource id sets the text to null, which clears a recycled page instead of
        // leaving its old text. The background changes only when imageResBg is non-null, so a
        // reused page otherwise keeps its earlier background.
        holder?.viewBinding?.tvTitle?.text = data?.intTitle?.let { mContext.getString(it) }
        holder?.viewBinding?.tvIntroduction?.text = data?.mTag?.let { mContext.getString(it) }
        data?.imageResBg?.let { holder?.viewBinding?.llBanner?.setBackgroundResource(it) }
    }

    //创建ViewHolder
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageTitleHolder2 {
        val holder = LayoutInflater.from(parent.context).inflate(R.layout.banner_vip_menu, parent, false)
        return ImageTitleHolder2(holder)
    }

}
