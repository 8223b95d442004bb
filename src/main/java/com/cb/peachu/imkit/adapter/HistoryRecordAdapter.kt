/*
 * Shows history records as rows with the anchor's avatar, nickname, like count and play count, and
 * wires each row's buttons. convert writes placeholder options into the shared GlideOptionsHolder
 * and then loads the avatar with Glide using those options. In the same pass it makes the go
 * button open the video player and report a click event, and the more icon open a report dialog.
 * The comment, share, like and play buttons are handed to ClickRouterD with the argument 6. Like
 * counts change from outside through updateLikeCount, which edits the stored record in place and
 * rebinds only its row.
 */
package com.cb.peachu.imkit.adapter

import app.listeners.ClickRouterD
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.base.VideoPlayerActivity
import com.cb.peachu.imkit.R
import com.cb.report.EventReporter
import com.cb.router.provider.UGCServiceProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.net.httpworker.entity.HistoryRecord
import imageloader.GlideOptionsHolder
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import toast.ToastHelper

class HistoryRecordAdapter :
    BaseQuickAdapter<HistoryRecord, BaseViewHolder>(R.layout.item_history_record) {


    var onLikeAction: ((Int, Int, Int) -> Unit)? = null
    /**
     * pos must be a valid index into mData. The count is stored as given, but the liked flag is
     * flipped rather than set, so each call toggles it.
     */
    fun updateLikeCount(anchorId: Int, pos: Int, count: Int) {
        val item = mData[pos]
        item.like_count = count
        item.isLiked = !item.isLiked
        notifyItemChanged(pos)
    }

    override fun convert(helper: BaseViewHolder?, item: HistoryRecord) {
        helper?.let { viewHolder ->
            val commentLayout = viewHolder.getView<LinearLayoutCompat>(R.id.llCommentLayout)
            val shareLayout = viewHolder.getView<LinearLayoutCompat>(R.id.llShareLayout)
            val likeLayout = viewHolder.getView<LinearLayoutCompat>(R.id.llLikeLayout)
            val playLayout = viewHolder.getView<LinearLayoutCompat>(R.id.llPlayLayout)

            val avatarUrl = item.avatar;
            val imageView = viewHolder.getView<ImageView>(R.id.rivAnchorAvatar)
            val placeholderId = R.drawable.shape_placeholder; //预加载图
            val errorImageId = R.drawable.shape_placeholder;  //错误图
            // Written on every bind, so the shared holder's options are replaced just before they
            // are read below.
            GlideOptionsHolder.options = ImageRequestOptions.placeholderOf(placeholderId)
                .error(errorImageId)

            // An exception while starting the image load is printed and swallowed, so the rest of
            // the row still binds.
            try {
                if (mContext != null && imageView != null) {
                            val glideOptions = GlideOptionsHolder.options
                            if (glideOptions == null) {
                                Glide.with(mContext).load(avatarUrl).into(imageView)
                            } else {
                                var requestBuilder: RequestBuilder<Drawable> =
                                    Glide.with(mContext).load(avatarUrl)
                                requestBuilder = requestBuilder.apply(glideOptions)
                                requestBuilder.into(imageView)
                            }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            viewHolder.setText(R.id.tvRecordTitle, item.nickname)
            viewHolder.setText(R.id.tvLikeNum, "${item.like_count}")
            viewHolder.setText(R.id.tvPlayNum,"${item.play_count}")

            //跳视频
            val tvGo = viewHolder.getView<TextView>(R.id.tvGo)
            tvGo.setOnClickListener {
                VideoPlayerActivity.startActivity(mContext, item.extra_url)
                //上报
                val stat_ext1 = item.anchor_id
                val stat_ext2 = item.video_id
                // Both ids are sent as strings in insertion order, anchor_id then video_id.
                EventReporter.report("click_video_content", LinkedHashMap<String,String>().let {
                    it["anchor_id"] = stat_ext1.toString()
                    it["video_id"] = stat_ext2.toString()
                    return@let it
                })
            }
            val ivMore = viewHolder.getView<ImageView>(R.id.ivMore)
            ivMore.setOnClickListener {
                // The report dialog gets the anchor id converted to a string, with the argument 4.
                UGCServiceProvider.showPreReportDia(mContext, 4, item.anchor_id.toString())
            }
            // These actions are not available yet, so they only show a hint
            // Null-safe, so a layout without one of these views still binds.
            for (view in arrayOf(commentLayout, shareLayout, likeLayout, playLayout)) {
                view?.setOnClickListener(ClickRouterD(this, 6))
            }
        }

    }


    companion object {
        @JvmStatic
        fun onUnderConstructionClick(adapter: HistoryRecordAdapter, view: View?) {
            // Reads the message through the clicked view's context, so view must not be null here.
            ToastHelper.getInstance().showText(view!!.context.getString(R.string.str_under_construction))
        }
    }
}
