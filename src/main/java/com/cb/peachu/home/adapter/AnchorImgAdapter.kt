/*
 * Binds album thumbnails and tracks three positions, with -1 meaning none. selectPos is the
 * highlighted row, loadingPos is the row whose video is loading, and playPos is the row that is
 * playing. startVideo marks a row as loading and stopLoading moves it to playing; both rebind only
 * the affected row.
 */
package com.cb.peachu.home.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.peachu.home.R
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.AlbumVideoBean
import imageloader.GlideOptionsHolder
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions

class AnchorImgAdapter(context: Context?) :
    BaseRVAdapter<AlbumVideoBean>(context) {

    override fun getLayoutId(i: Int): Int {
        return R.layout.item_anchor_img
    }

    override fun onBindItemView(holder: SuperViewHolder, i: Int) {
        val bean = mList[i]
        val imageView = holder.getView<ImageView>(R.id.iv_photo)
        val loading = holder.getView<ImageView>(R.id.iv_loading)
        val progressBar = holder.getView<ProgressBar>(R.id.progressBar)
        val rootView = holder.getView<LinearLayout>(R.id.rootView)
        val play = holder.getView<ImageView>(R.id.iv_play)
        rootView.isSelected = if (i == selectPos) true else false
        rootView.apply {

            val placeholder = R.drawable.shape_placeholder
            // This overwrites the options shared through GlideOptionsHolder before each load, so
            // every thumbnail shows shape_placeholder while loading and on error.
            GlideOptionsHolder.options = ImageRequestOptions.placeholderOf(placeholder).error(placeholder)
            if (mContext != null && imageView != null) {
                try {
                    if (GlideOptionsHolder.options == null) {
                        Glide.with(mContext).load(bean.img).into(imageView)
                    } else {
                        val builder: RequestBuilder<Drawable> = Glide.with(mContext).load(bean.img)
                        builder.apply(GlideOptionsHolder.options!!).into(imageView)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Playing wins over loading, because a row matching playPos never checks loadingPos.
            // Idle rows show the loading icon only when bean.video is non-empty.
            if (i == playPos) {
                progressBar.visibility = View.GONE
                play.visibility = View.VISIBLE
                loading.visibility = View.GONE
            } else if (i == loadingPos) {
                progressBar.visibility = View.VISIBLE
                loading.visibility = View.GONE
                play.visibility = View.GONE
            } else {
                if (TextUtils.isEmpty(bean.video)) {
                    loading.visibility = View.GONE
                } else {
                    loading.visibility = View.VISIBLE
                }
                play.visibility = View.GONE
                progressBar.visibility = View.GONE
            }
        }
    }

    private var loadingPos = -1

    private var playPos = -1

    /**
     * If row 2 is loading and startVideo(5) is called, stopLoading(2) makes row 2 the playing row
     * and rebinds it. playPos is then reset, so only row 5 is marked, as loading.
     */
    fun startVideo(position: Int) {
        if (loadingPos != -1) {
            stopLoading(loadingPos)
        }
        if (playPos != -1) {
            playPos = -1
        }
        loadingPos = position
        notifyItemChanged(position)
    }

    fun stopLoading(position: Int) {
        loadingPos = -1
        playPos = position
        notifyItemChanged(position)
    }

    /**
     * Both positions are cleared without any notify call, so rows change only when they are next
     * bound.
     */
    fun stopVideo(position: Int) {
        loadingPos = -1
        playPos = -1
    }

    /**
     * Starts at 0, so the first row is highlighted before any click.
     */
    private var selectPos = 0
    override fun onItemViewClick(position: Int, bean: AlbumVideoBean) {
        selectPos = position
        // Every row is rebound so that the previously selected row loses its highlight.
        notifyItemRangeChanged(0, itemCount)
        if (mListener != null) {
            mListener.onItemSelected(position, bean)
        }
    }

}
