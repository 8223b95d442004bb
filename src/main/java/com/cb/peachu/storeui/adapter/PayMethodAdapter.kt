/*
 * Lists payment methods, loading each method's icon with Glide and showing a check mark on the one
 * selected row. The selection is a single index, clickPosition, which starts at 0. setCheck
 * changes that index and redraws every row. convert compares each row's position with it, and
 * selectedItem reads the payment at that index from the adapter data.
 */
package com.cb.peachu.storeui.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cb.peachu.storeui.R
import com.library.common.ext.hide
import com.library.common.ext.show
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.Payment
import imageloader.GlideOptionsHolder
import imageoptions.ImageRequestOptions

class PayMethodAdapter: BaseQuickAdapter<Payment, BaseViewHolder>(R.layout.item_pay_method) {

    /**
     * Index into mData of the chosen row. It defaults to the first item.
     */
    private var clickPosition = 0

    fun setCheck(position: Int) {
        clickPosition = position
        // Rebinds every row, so the old row hides its check and the new row shows it.
        notifyDataSetChanged()
    }

    /**
     * Returns null for an empty list instead of indexing into it.
     */
    val selectedItem: Payment? get() {
        return if (mData.isEmpty()) {
            null
        } else {
            mData[clickPosition]
        }
    }

    override fun convert(holder: BaseViewHolder?, item: Payment?) {
        holder?.let {
            val ivPayMethod = holder.getView<RoundedImageView>(R.id.ivPayMethod)
            val ivSelected = holder.getView<ImageView>(R.id.ivSelected)

            // The placeholder and error options are reassigned to GlideOptionsHolder on every
            // bind, so the let branch below picks them up.
            GlideOptionsHolder.options = ImageRequestOptions
                .placeholderOf(R.drawable.shape_placeholder)
                .error(R.drawable.shape_placeholder)

            if (mContext != null && ivPayMethod != null) {
                try {
                    GlideOptionsHolder.options?.let {
                        Glide.with(mContext)
                            .load(item?.icon)
                            .apply(it)
                            .into(ivPayMethod)
                    } ?: Glide.with(mContext)
                        .load(item?.icon)
                        .into(ivPayMethod)
                } catch (e: Exception) {
                    // A failed load is only printed, so the row still goes on to set its check
                    // mark.
                    e.printStackTrace()
                }
            }

            // Only the row whose position equals clickPosition shows ivSelected. For example,
            // after setCheck(2) only the third row shows it.
            if (holder.bindingAdapterPosition == clickPosition) {
                ivSelected.show()
            } else {
                ivSelected.hide()
            }
        }
    }
}
