/*
 * Binds a grid of anchors where one position, held in def_sel, is highlighted as the current
 * choice. Binding shows the background image only for that position and loads the avatar with
 * Glide. A click moves def_sel and rebinds every row. getSelectAnchor and getSelectIndex read the
 * same def_sel for callers, and fall back to the first item when def_sel lies past the end of the
 * list.
 */
package com.cb.peachu.home.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.peachu.home.R
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.AnchorBean
import imageloader.GlideOptionsHolder

class RecommondAnchorAdapter(context: Context) : BaseRVAdapter<AnchorBean>(context) {

    /**
     * Starts at 1, so the second item is selected before any click.
     */
    private var def_sel = 1

    override fun onBindItemView(holder: SuperViewHolder?, position: Int) {
        val iv_avatar = holder?.getView<RoundedImageView>(R.id.avatar_img)
        val iv_bg = holder?.getView<ImageView>(R.id.background_img)

        val anchorBean = mList[position]
        if (def_sel == position) {
            iv_bg?.visibility = View.VISIBLE
        } else {
            // INVISIBLE keeps the image's space in the layout, so cells keep their size as the
            // selection moves.
            iv_bg?.visibility = View.INVISIBLE
        }

        val context = mContext
        val avatar = anchorBean.avatar
        // Shared options are cleared so the avatar loads without placeholders
        GlideOptionsHolder.requestOptions = null
        if (context != null && iv_avatar != null) {
            try {
                if (GlideOptionsHolder.requestOptions == null) {
                    Glide.with(context).load(avatar).into(iv_avatar)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(context).load(avatar)
                    builder.apply(GlideOptionsHolder.requestOptions!!).into(iv_avatar)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onItemViewClick(position: Int, item: AnchorBean?) {
        super.onItemViewClick(position, item)
        def_sel = position
        // Rebinds the whole range because the previously selected row must hide its background
        // too.
        notifyItemRangeChanged(0, itemCount)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_recommond_anchor
    }

    fun getSelectAnchor() : AnchorBean? {
        if (mList == null || mList.isNullOrEmpty() ) {
            return null
        }
        // For example, three items with def_sel 1 give mList[1], and one item with def_sel 1 gives
        // mList[0].
        return if (mList.size > def_sel) {
            mList[def_sel]
        } else {
            mList[0]
        }
    }

    /**
     * Returns a 1-based position that matches getSelectAnchor's choice: def_sel 1 in a three-item
     * list gives 2, the fallback to the first item gives 1, and an empty list gives 0.
     */
    fun getSelectIndex(): Int {
        if (mList == null || mList.isNullOrEmpty() ) {
            return 0
        }
        return if (mList.size > def_sel) {
            def_sel + 1
        } else {
            1
        }
    }
}
