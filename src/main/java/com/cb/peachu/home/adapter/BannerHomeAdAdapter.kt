/*
 * Binds each banner ad's wide_pic into the topPic view of an ImageTitleHolder3 built from
 * banner_ad_item_layout. Images load with a shape_placeholder placeholder and error image.
 */
package com.cb.peachu.home.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.peachu.home.R
import com.net.httpworker.entity.AdsBean
import com.youth.banner.adapter.BannerAdapter
import com.cb.peachu.imkit.adapter.ImageTitleHolder3
import imageloader.GlideOptionsHolder
import imageoptions.ImageRequestOptions

class BannerHomeAdAdapter(
    mDatas: List<AdsBean>?,
    val mContext: Context
) : BannerAdapter<AdsBean, ImageTitleHolder3>(mDatas) {
    override fun onBindView(
        holder: ImageTitleHolder3?,
        data: AdsBean?,
        position: Int,
        size: Int
    ) {
        val widePic = data?.wide_pic
        val topPic: ImageView? = holder?.viewBinding?.topPic
        val placeholder = R.drawable.shape_placeholder
        // These are the same shared GlideOptionsHolder options that AnchorImgAdapter writes; both
        // set the same placeholder before loading.
        GlideOptionsHolder.options = ImageRequestOptions.placeholderOf(placeholder).error(placeholder)
        if (topPic != null) {
            try {
                if (GlideOptionsHolder.options == null) {
                    Glide.with(mContext).load(widePic).into(topPic)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(mContext).load(widePic)
                    builder.apply(GlideOptionsHolder.options!!).into(topPic)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Banner clicks do nothing
        holder?.viewBinding?.llBanner?.setOnClickListener { }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int):ImageTitleHolder3 {
        // Inflated with attachToRoot false, because the banner adds the view to its parent itself.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.banner_ad_item_layout,parent,false)
        return ImageTitleHolder3(view)
    }

}
