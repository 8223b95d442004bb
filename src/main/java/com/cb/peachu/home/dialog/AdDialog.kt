/*
 * Shows a centered dialog with a single ad image, loaded through Glide from the wide_pic of the
 * AdsBean passed in its arguments. initView reads adsBean with !!, so parseBundle must already
 * have set it. The image loads with a placeholder that also serves as the error image. Only the
 * close button dismisses the dialog; taps on the image go to a listener that does nothing.
 */
package com.cb.peachu.home.dialog

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.peachu.home.R
import com.library.common.base.BaseCenterDialog
import com.net.httpworker.entity.AdsBean
import imageloader.GlideOptionsHolder
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions

class AdDialog : BaseCenterDialog() {

    private var adsBean: AdsBean? = null

    private var adImg: ImageView? = null

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.dialog_ad_home, container, false)
    }

    override fun initData() {
    }

    override fun initView(view: View) {
        // Back presses and outside taps cannot close the dialog, which leaves the close button as
        // the only way out.
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)

        adImg = view.findViewById(R.id.iv_ad_home)

        val ctx = context
        val widePic = adsBean!!.wide_pic
        val imageView = adImg
        val placeholder = R.drawable.icon_refresh_placeholder
        // The options are stored in the shared GlideOptionsHolder, so they stay set for other
        // loads until another caller replaces or clears them.
        GlideOptionsHolder.requestOptions = ImageRequestOptions.placeholderOf(placeholder).error(placeholder)
        val options = GlideOptionsHolder.requestOptions
        if (ctx != null && imageView != null) {
            try {
                if (options == null) {
                    Glide.with(ctx).load(widePic).into(imageView)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(ctx).load(widePic)
                    builder.apply(GlideOptionsHolder.requestOptions!!).into(imageView)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        view.findViewById<View>(R.id.iv_close)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                dismissDialog()
            }
        })

        view.findViewById<View>(R.id.iv_ad_home)!!.setOnClickListener(AdClickListener())
    }

    override fun parseBundle(savedInstanceState: Bundle?) {
        // Requires a non-null bundle that carries the ad under the key "ads".
        adsBean = savedInstanceState!!.getParcelable("ads")
    }

    override fun setDialogWidthRate(): Float {
        return -1.0F
    }
}
