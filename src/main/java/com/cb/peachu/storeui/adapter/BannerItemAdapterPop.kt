/*
 * Works like BannerItemAdapter, but inflates banner_vip_menu_pop into ImageTitleHolder3. It also
 * loads the item's imageRes into the topPic view with Glide before it fills the title,
 * introduction and background.
 */
package com.cb.peachu.storeui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.cb.peachu.storeui.R
import com.net.httpworker.entity.VipBannerDataBean
import com.youth.banner.adapter.BannerAdapter

class BannerItemAdapterPop(mDatas: List<VipBannerDataBean>?, context: Context) : BannerAdapter<VipBannerDataBean, ImageTitleHolder3>(mDatas) {

    val mContext: Context = context

    //更新数据
    override fun onBindView(holder: ImageTitleHolder3?, data: VipBannerDataBean?, position: Int, size: Int) {
        val imageRes = data?.imageRes
        val topPic = holder?.viewBinding?.topPic

        // Glide runs only when both the image resource and the target view exist. The same
        // resource also serves as the placeholder, and dontAnimate turns off the transition. Any
        // exception from the load is printed and swallowed, so the text and background still bind.
        if (mContext != null && imageRes != null && topPic != null) {
            try {
                Glide.with(mContext).load(imageRes).placeholder(imageRes).dontAnimate().into(topPic)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        holder?.viewBinding?.tvTitle?.text = data?.intTitle?.let { mContext.getString(it) }
        holder?.viewBinding?.tvIntroduction?.text = data?.mTag?.let { mContext.getString(it) }
        // A null imageResBg leaves the previous background on a recycled page.
        data?.imageResBg?.let { holder?.viewBinding?.llBanner?.setBackgroundResource(it) }
    }

    //创建ViewHolder
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageTitleHolder3 {
        val holder = LayoutInflater.from(parent.context).inflate(R.layout.banner_vip_menu_pop, parent, false)
        return ImageTitleHolder3(holder)
    }

}
