/*
 * Shows gift items as fixed-width cells with name, price and a Glide-loaded icon, and keeps one
 * cell marked as selected. A tap records the position, rebinds every row so only that cell carries
 * the selected state, and then notifies the optional listener. The cell width comes from a display
 * width computed once in init and is applied again on every bind.
 */
package com.cb.peachu.giftkit.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.peachu.giftkit.R
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.GiftsBean

import imageloader.GlideOptionsHolder

import imageoptions.ImageRequestOptions

import display.ColorUtils

class GiftAdapter(context: Context) : BaseRVAdapter<GiftsBean>(context) {

    private val windowManager: WindowManager
    /**
     * Display width minus ColorUtils.dp2px(context, 16f), fixed at construction, so a later
     * rotation or resize is not reflected in cell widths.
     */
    private val mWidth: Int
    private var listener: OnItemClickListener? = null
    /**
     * Starts at 0, so the first cell shows as selected before any tap.
     */
    private var clickPosition = 0

    override fun getLayoutId(i: Int): Int {
        return R.layout.item_gift_list
    }

    /**
     * The full notifyDataSetChanged is what clears the old selection, because each bind sets
     * isSelected from clickPosition; the listener receives neither the position nor the bean.
     */
    override fun onItemViewClick(position: Int, bean: GiftsBean) {
        clickPosition = position
        notifyDataSetChanged()
        listener?.onItemClick()
    }

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val ivGiftIcon = holder.getView<ImageView>(R.id.iv_gift)
        val tvGiftName = holder.getView<TextView>(R.id.tv_gift_name)
        val tvGiftPrice = holder.getView<TextView>(R.id.tv_gift_price)
        val giftsBean = mList[position]
        tvGiftName.text = giftsBean.name
        tvGiftPrice.text = giftsBean.price.toString()
        Log.i("GiftAdapter", "url=" + giftsBean.mid_pic)
        val context = mContext
        val midPic = giftsBean.mid_pic
        val iconGiftDefault = R.drawable.icon_gift_default
        // Writes the shared GlideOptionsHolder on every bind, so any other code that reads the
        // holder sees these gift placeholder options until something else replaces them.
        GlideOptionsHolder.requestOptions =
            ImageRequestOptions.placeholderOf(iconGiftDefault).error(iconGiftDefault)
        if (context != null && ivGiftIcon != null) {
            try {
                if (GlideOptionsHolder.requestOptions == null) {
                    Glide.with(context).load(midPic).into(ivGiftIcon)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(context).load(midPic)
                    builder.apply(GlideOptionsHolder.requestOptions!!).into(ivGiftIcon)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // 动态设置宽度
        val layoutParams = holder.itemView.layoutParams
        // Integer math, for example mWidth 1032 gives 1032 / 4 - 16 = 258 - 16 = 242 px per cell,
        // which leaves room for four cells.
        layoutParams.width = mWidth / 4 - 16
        holder.itemView.layoutParams = layoutParams
        holder.itemView.isSelected = position == clickPosition
    }


    interface OnItemClickListener {
        fun onItemClick()
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    init {
        windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mWidth = windowManager.defaultDisplay.width - ColorUtils.dp2px(context, 16f)
    }
}
