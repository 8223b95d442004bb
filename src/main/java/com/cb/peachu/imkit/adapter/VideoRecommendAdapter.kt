/*
 * Binds each BlurMsgVideoEntity in the adapter's list to an item_video_recommend row. The anchor
 * avatar is loaded with Glide into a rounded image, and the name, like, play and comment counts
 * are written as text. Holders are always created as VideoRecommendHolder, which also receives the
 * position and entity after the shared fields are set. Callers react to taps through the nullable
 * onLikeAction and onCallAction callbacks, and onCallClick is a static entry point that runs the
 * call callback for a given adapter. updateLikeCount edits the stored entity in place and asks
 * RecyclerView to redraw that row.
 */
package com.cb.peachu.imkit.adapter

import app.callkit.handlers.ClickRouter
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.holder.VideoRecommendHolder
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.BlurMsgVideoEntity
import imageloader.GlideOptionsHolder
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions

class VideoRecommendAdapter(context: Context) : BaseRVAdapter<BlurMsgVideoEntity>(context) {
    var onLikeAction: ((uid: Int, pos: Int) -> Unit)? = null
    var onCallAction: (() -> Unit)? = null
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_video_recommend
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SuperViewHolder {
        return VideoRecommendHolder(
            LayoutInflater.from(mContext).inflate(getLayoutId(viewType), viewGroup, false)
        )
    }

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        // position must be a valid index into mList, otherwise the list access throws before any
        // view is touched.
        val data = mList[position]
        holder?.run {
            // Only the avatar is cast as nullable, so a layout without it just skips image
            // loading, while the other casts throw if their view is missing.
            val rivAnchorAvatar = getView(R.id.rivAnchorAvatar) as RoundedImageView?
            val tvAnchorName = getView(R.id.tvAnchorName) as TextView
            val tvLike = getView(R.id.tvLike) as TextView
            val tvPlayNum = getView(R.id.tvPlayNum) as TextView
            val tvComment = getView(R.id.tvComment) as TextView
            val ivVideoCall = getView(R.id.ivVideoCall) as ImageView
            val context = mContext
            val anchorAvatar = data.anchorAvatar
            // The same placeholder shape is shown both while the avatar loads and when loading
            // fails.
            val placeholder = R.drawable.shape_placeholder
            GlideOptionsHolder.requestOptions =
                ImageRequestOptions.placeholderOf(placeholder).error(placeholder)
            if (context != null && rivAnchorAvatar != null) {
                // Errors thrown at request time are caught and printed so the text fields below
                // still bind; Glide, for example, throws when given a destroyed activity.
                try {
                    val options = GlideOptionsHolder.requestOptions
                    if (options == null) {
                        Glide.with(context).load(anchorAvatar).into(rivAnchorAvatar)
                    } else {
                        val builder: RequestBuilder<Drawable> = Glide.with(context).load(anchorAvatar)
                        builder.apply(options).into(rivAnchorAvatar)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            tvAnchorName.text = data.anchorName
            tvLike.text = data.likeNum.toString()
            tvPlayNum.text = data.playNum.toString()
            tvComment.text = data.commentNum.toString()
            ivVideoCall.setOnClickListener(ClickRouter(this@VideoRecommendAdapter, 6))
        }
        (holder as VideoRecommendHolder).onBind(position, data)
    }

    companion object {
        @JvmStatic
        fun onCallClick(adapter: VideoRecommendAdapter, v: View?) {
                // Does nothing while onCallAction is null, and the view argument is not used.
                adapter.onCallAction?.invoke()
        }
    }

    fun updateLikeCount(pos: Int, count: Int) {
        val it = mList[pos]
        it.likeNum = count
        // isLiked is toggled rather than set, so calling this with an entity already liked leaves
        // it unliked; call it exactly once per like or unlike action.
        it.isLiked = !it.isLiked
        // The non-null payload 0 marks this as a partial change for the row at pos rather than a
        // plain full change.
        notifyItemChanged(pos, 0)
    }
}
