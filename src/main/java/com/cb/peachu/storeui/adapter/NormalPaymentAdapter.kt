/*
 * Lists Payment methods, each with an icon, a name and a check mark. One selected row is kept in
 * clickPosition. A click reported by BaseRVAdapter updates that position, redraws every row so the
 * old check clears, and then notifies the listener.
 */
package com.cb.peachu.storeui.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.cb.peachu.storeui.R
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.Payment
import imageloader.GlideOptionsHolder
import imageoptions.ImageRequestOptions

open class NormalPaymentAdapter(context: Context) : BaseRVAdapter<Payment>(context) {

    /**
     * Starts at 0, so the first row shows as checked before any click.
     */
    private var clickPosition = 0

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {

        val ivIcon: ImageView? = holder.getView(R.id.iv_payment_icon)
        val ivChecked: ImageView = holder.getView(R.id.iv_checked)
        val tvName: TextView = holder.getView(R.id.payment_name_tv)
        val payment = mList[position]
        val iconUrl = payment.icon

        //图片
        GlideOptionsHolder.options = ImageRequestOptions.placeholderOf(R.drawable.shape_placeholder)
            .error(R.drawable.shape_placeholder)
        // The shared GlideOptionsHolder is overwritten on every bind, and a missing icon view
        // skips loading. A load exception is printed and swallowed, so the name and check mark
        // still bind.
        mContext?.let {
            if (ivIcon != null) {
                try {
                    if (GlideOptionsHolder.options == null) {
                        Glide.with(it)
                                .load(iconUrl)
                                .into(ivIcon)
                    } else {
                        Glide.with(it)
                                .load(iconUrl)
                                .apply(GlideOptionsHolder.options!!)
                                .into(ivIcon)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        tvName.text = payment.name
        // Each row compares its own position with clickPosition, so only the row at that position
        // shows the selected drawable.
        if (clickPosition == position) {
            ivChecked.setBackgroundResource(R.drawable.ic_check_small_sel)
        } else {
            ivChecked.setBackgroundResource(R.drawable.ic_check_small_def)
        }
    }

    override fun onItemViewClick(position: Int, data: Payment?) {
        clickPosition = position
        // The redraw is requested before the listener runs, so the new check mark is already
        // queued when the caller reacts.
        notifyDataSetChanged()
        mListener?.onItemSelected(position, data)
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_normal_payment

}
