/*
 * Renders Product offers from item_diamonds_list. Each row loads the product cover with Glide and
 * shows the name, price, bonus text and an optional discount. Colors and background switch when
 * the product's isWillingProduct flag is set. Clicks reported by BaseRVAdapter go unchanged to the
 * registered listener, and this adapter keeps no selection state of its own.
 */
package com.cb.peachu.storeui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.cb.peachu.storeui.R
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.Product
import imageloader.GlideOptionsHolder
import imageoptions.ImageRequestOptions
import display.ColorUtils as ColorResolver

open class NormalDiamondsAdapter(context: Context) : BaseRVAdapter<Product>(context) {

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val llProductBg: LinearLayout = holder.getView(R.id.llProductBg)
        val ivLogo: ImageView? = holder.getView(R.id.iv_diamonds_logo)
        val tvNum: TextView = holder.getView(R.id.tv_diamonds_num)
        val tvPrice: TextView = holder.getView(R.id.tv_diamonds_price)
        val tvExtraVip: TextView = holder.getView(R.id.tv_extra_vip)
        val tvDiscount: TextView = holder.getView(R.id.tv_diamonds_discount)
        val product = mList[position]
        val cover = product.cover

        //图片
        GlideOptionsHolder.options = ImageRequestOptions
            .placeholderOf(R.drawable.shape_placeholder)
            .error(R.drawable.shape_placeholder)
        // The options are written to the shared GlideOptionsHolder on every bind, so any other
        // reader of that holder gets these placeholder and error drawables. A missing ivLogo skips
        // the image. A failing load is printed and ignored, so the text fields still bind.
        mContext?.let {
            if (ivLogo != null) {
                try {
                    if (GlideOptionsHolder.options == null) {
                        Glide.with(it)
                                .load(cover)
                                .into(ivLogo)
                    } else {
                        Glide.with(it)
                                .load(cover)
                                .apply(GlideOptionsHolder.options!!)
                                .into(ivLogo)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        tvNum.text = product.name
        // Unit and price are joined with no separator; for example, "$" and "4.99" give "$4.99".
        tvPrice.text = String.format("%s%s", product.display_unit, product.display_price)
        tvExtraVip.text = product.bonus_describe
        // INVISIBLE rather than GONE keeps the discount's space, so rows keep the same layout
        // whether or not a discount is shown.
        if (TextUtils.isEmpty(product.discount)) {
            tvDiscount.visibility = View.INVISIBLE
        } else {
            tvDiscount.visibility = View.VISIBLE
            tvDiscount.text = product.discount
        }
        // Flagged products get white name and bonus text with dark price text on
        // bg_dialog_store_sel. Other products get the reverse colors on bg_dialog_store. Both
        // branches set every color and the background, so a recycled row never carries over the
        // other state's look.
        if (product.isWillingProduct) {
            tvExtraVip.setTextColor(ColorResolver.getColor(mContext, R.color.white));
            tvNum.setTextColor(ColorResolver.getColor(mContext, R.color.white));
            tvPrice.setTextColor(ColorResolver.getColor(mContext, R.color.color_100_00012e))
            llProductBg.setBackgroundResource(R.drawable.bg_dialog_store_sel)
        } else {
            tvExtraVip.setTextColor(ColorResolver.getColor(mContext, R.color.color_100_00012e));
            tvNum.setTextColor(ColorResolver.getColor(mContext, R.color.color_100_00012e));
            tvPrice.setTextColor(ColorResolver.getColor(mContext, R.color.white))
            llProductBg.setBackgroundResource(R.drawable.bg_dialog_store)
        }
    }

    override fun onItemViewClick(position: Int, data: Product?) {
        // Only forwards the click; no row is redrawn here.
        mListener?.onItemSelected(position, data)
    }

    override fun getLayoutId(viewType: Int): Int = R.layout.item_diamonds_list

}
