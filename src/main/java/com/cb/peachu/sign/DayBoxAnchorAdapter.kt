/*
 * Shows AnchorBean items as avatar tiles with one highlighted choice, and sends analytics events
 * when the choice changes or is read. The index def_sel is the shared state. onItemViewClick
 * writes it and rebinds every row, onBindItemView compares each position with it to show or hide
 * the background image, and selectAnchor reads it to return the chosen bean. Avatars load through
 * Glide after GlideOptionsHolder.options is cleared.
 */
package com.cb.peachu.sign

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.report.EventReporter
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.AnchorBean
import imageloader.GlideOptionsHolder

class DayBoxAnchorAdapter(context: Context) : BaseRVAdapter<AnchorBean>(context) {
    /**
     * Index of the highlighted item; it starts at 1, so the second tile is selected until the user
     * taps another.
     */
    private var def_sel = 1

    /**
     * Each read of this property sends a "box_call" event, so reading it twice reports twice.
     */
    val selectAnchor: AnchorBean? get() {
        if (mList == null || mList.isEmpty()) return null
        // Falls back to index 0 when def_sel is past the end; for example, a one-item list with
        // def_sel 1 returns the first bean.
        val select = if (mList.size > def_sel) def_sel else 0
        val bean = mList[select]
        val args = mutableMapOf<String, Any>()
        args["anchor_id"] = (bean?.id).toString()
        // Reported as 1-based, so index 1 is sent as position_id 2.
        args["position_id"] = select + 1
        EventReporter.report("box_call", args)
        return bean
    }

    override fun onBindItemView(viewHolder: SuperViewHolder?, position: Int) {
        val iv1 = viewHolder?.getView<RoundedImageView>(R.id.avatar_img)
        val iv2 = viewHolder?.getView<ImageView>(R.id.background_img)

        var bean = mList[position]

        if (def_sel == position) {
            iv2?.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the background's space in the layout, so tiles do not shift when the
            // highlight moves.
            iv2?.visibility = View.INVISIBLE
        }

        val context = mContext
        val avatar = bean.avatar
        // 不使用额外的加载配置
        GlideOptionsHolder.options = null
        // The load is skipped when there is no context or avatar view, and any exception from
        // Glide is caught and printed so the bind still finishes.
        if (context != null && iv1 != null) {
            try {
                if (GlideOptionsHolder.options == null) {
                    Glide.with(context).load(avatar).into(iv1)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(context).load(avatar)
                    builder.apply(GlideOptionsHolder.options!!).into(iv1)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onItemViewClick(position: Int, item: AnchorBean?) {
        super.onItemViewClick(position, item)
        def_sel = position
        // Rebinds all rows so the old tile hides its highlight and the new one shows it.
        notifyItemRangeChanged(0, itemCount)
        val args = mutableMapOf<String, Any>()
        args["anchor_id"] = (item?.id).toString()
        EventReporter.report("daily_box_select_anchor", args)
    }


    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_daybox_anchor
    }

}
