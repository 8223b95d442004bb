/*
 * Lists VIP Product packages from item_vip_purchase, with one selected row tracked in selectPos.
 * Selection is made by a click listener attached while binding, and that listener also sends a
 * tracking event. Callers read the choice through selectProduct or preset it with setSelectPos.
 */
package com.cb.peachu.storeui.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.cb.peachu.storeui.R
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.Product
import tracking.EventParams
import tracking.EventTracker

class NormalVipAdapter(context: Context) : BaseRVAdapter<Product>(context) {

    /**
     * Defaults to 0, so the first package starts selected.
     */
    private var selectPos = 0

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {

        val productLayout: ConstraintLayout? = holder?.getView(R.id.product_layout)
        val productName: TextView? = holder?.getView(R.id.product_name_tv)
        val coinImg: ImageView? = holder?.getView(R.id.coin_img)
        val giveTv: TextView? = holder?.getView(R.id.give_product_tv)
        val priceTv: TextView? = holder?.getView(R.id.price_tv)
        val discountTv: TextView? = holder?.getView(R.id.discount_tv)
        val product = mList[position]
        productName?.text = product.name
        priceTv?.text = "${product.display_unit}${product.display_price}"
        giveTv?.text = product.bonus_describe

        // When there is no bonus, the coin icon and the bonus text hide together. INVISIBLE keeps
        // their space.
        if (product.bonus_describe.isNullOrEmpty()){
            coinImg?.visibility= View.INVISIBLE
            giveTv?.visibility= View.INVISIBLE
        }else {
            coinImg?.visibility= View.VISIBLE
            giveTv?.visibility= View.VISIBLE
        }

        // The selected row marks both the layout and the discount as selected and gives the price
        // bg_shop_price with white text. An unselected row removes the price background, so a
        // recycled row does not keep the highlight.
        if (selectPos == position) {
            productLayout?.isSelected = true
            discountTv?.isSelected = true
            priceTv?.setBackgroundResource(R.drawable.bg_shop_price)
            priceTv?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
            discountTv?.setTextColor(ContextCompat.getColor(mContext, R.color.white))
        } else {
            productLayout?.isSelected = false
            discountTv?.isSelected = false
            priceTv?.setTextColor(ContextCompat.getColor(mContext, R.color.color_9))
            priceTv?.background = null
            discountTv?.setTextColor(ContextCompat.getColor(mContext, R.color.color_c))
        }
        // The listener captures this bind's position and product and is set again on every bind,
        // so a recycled view always reports its current row. Redrawing the whole range clears the
        // previous selection. The event records the package name under "productPackage".
        productLayout?.setOnClickListener {
            selectPos = position
            notifyItemRangeChanged(0, itemCount)
            val bi = product.name
            val params = EventParams()
            params.put("event", "vip_detail_package_click")
            params.put("productPackage", bi)
            EventTracker.track(params)
        }

        val discount = product.discount
        if (discount.isNullOrEmpty()) {
            discountTv?.visibility = View.INVISIBLE
        } else {
            discountTv?.visibility = View.VISIBLE
            discountTv?.text = product.discount
        }
    }

    val selectProduct: Product? get() {
        // Returns null when the list is null or empty, or when selectPos no longer fits, for
        // example after the list shrinks below the saved position.
        if (mList.isNullOrEmpty()) return null
        if (selectPos < 0 || selectPos >= mList.size) {
            return null
        }
        return mList[selectPos]
    }

    // Out-of-range positions fall back to the first item
    fun setSelectPos(pos: Int) {
        // For example, pos 5 with 3 items stores 0. No redraw happens here, so callers must
        // refresh the rows for the new selection to appear.
        selectPos = if (pos < 0 || pos >= mList.size) {
            0
        } else {
            pos
        }
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_vip_purchase
}
