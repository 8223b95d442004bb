/*
 * Binds each call record to one row of item_call_logs, showing the caller's avatar, name, call
 * length, call time and diamonds earned. The base adapter supplies mList and mContext, and
 * onBindItemView maps the record at the given position onto the row's views. Each bind first sets
 * the shared Glide options to the placeholder drawable and then uses them for the avatar.
 */
package com.cb.peachu.mine.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.peachu.mine.R
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.CallRecord
import imageloader.GlideOptionsHolder
import imageoptions.ImageRequestOptions
import timeformat.AgeUtils

class CallLogsAdapter(context: Context) : BaseRVAdapter<CallRecord>(context) {

    override fun getLayoutId(viewType: Int): Int = R.layout.item_call_logs

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val ivAvatar = holder.getView<ImageView>(R.id.iv_avatar)
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvDuration = holder.getView<TextView>(R.id.tv_duration)
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        val tvEarned = holder.getView<TextView>(R.id.tv_earned)
        
        val item = mList[position]
        val context = mContext
        val avatar = item.src_avatar
        val placeholder = R.drawable.shape_placeholder
        // Shared request options with the placeholder drawable
        GlideOptionsHolder.requestOptions = ImageRequestOptions.newOptions().placeholder(placeholder)
        // The avatar load is skipped when there is no context or no view. Any exception from Glide
        // is caught and printed, so a failing image does not stop the text fields below from
        // binding.
        if (context != null && ivAvatar != null) {
            try {
                if (GlideOptionsHolder.requestOptions == null) {
                    Glide.with(context).load(avatar).into(ivAvatar)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(context).load(avatar)
                    builder.apply(GlideOptionsHolder.requestOptions!!).into(ivAvatar)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        tvName.text=item.src_name
        // deduction is multiplied by 1000 before it is formatted, so a deduction of 90 reaches
        // AgeUtils.formatDuration as 90000.
        tvDuration.text=String.format("Duration %s", AgeUtils.formatDuration(item.deduction * 1000))
        val createdAt = item.created_at
        // An empty or null time clears the text explicitly, because a recycled row would otherwise
        // keep the previous record's time.
        if (!TextUtils.isEmpty(createdAt)) {
            tvTime.text=createdAt
        } else {
            tvTime.text=""
        }
        // The diamonds count is shown as a plain number with no formatting.
        tvEarned!!.text = item.diamonds.toString()
    }
    
}
