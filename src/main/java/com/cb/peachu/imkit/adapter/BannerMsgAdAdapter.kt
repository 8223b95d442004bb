/*
 * Feeds ad items to a banner view. Each page inflates banner_ad_item_layout and loads the ad's
 * wide picture into it with Glide.
 */
package com.cb.peachu.imkit.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.peachu.imkit.R
import com.net.httpworker.entity.AdsBean
import com.youth.banner.adapter.BannerAdapter
import imageloader.GlideOptionsHolder

//自定义广告 Adapter
class BannerMsgAdAdapter(mDatas: List<AdsBean?>?, val mContext: Context) : BannerAdapter<AdsBean?, ImageTitleHolder3>(mDatas) {

    //更新数据
    fun updateList(newList: List<AdsBean?>?){
        // A null or empty list is ignored, so the banner keeps its previous ads instead of going
        // blank.
        if(newList == null || newList.isEmpty()) return
        mDatas = newList
        // The whole list is redrawn, so a change in its size is seen too.
        notifyDataSetChanged()
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageTitleHolder3 {
        val view = LayoutInflater.from(mContext).inflate(R.layout.banner_ad_item_layout, parent, false)
        return ImageTitleHolder3(view)
    }

    override fun onBindView(holder: ImageTitleHolder3?, data: AdsBean?, position: Int, size: Int) {
        val widePic = data?.wide_pic
        val topPic = holder?.viewBinding?.topPic
        // Clearing the shared options here makes options null below, so the plain Glide load runs.
        // The clear also affects any other code that reads GlideOptionsHolder.options.
        GlideOptionsHolder.options = null
        if (topPic != null) {
            try {
                val options = GlideOptionsHolder.options
                if (options == null) {
                    Glide.with(mContext).load(widePic).into(topPic)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(mContext).load(widePic)
                    builder.apply(options).into(topPic)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // The listener does nothing, but setting it makes the item clickable, so it takes the
        // click.
        holder?.viewBinding?.llBanner?.setOnClickListener { }
    }

}
