/*
 * Binds language rows in a RecyclerView list, showing the name, English name, description and an
 * icon. The icon loads through Glide, or a bundled image is shown when ColorUtils.isEmpty reports
 * the icon empty. Selection is single-choice by language code: a click checks matching items,
 * clears the rest, rebinds every row and then tells the listener. Each bean's isChecked flag is
 * the only selection state. The bind step reads it to switch the backgrounds, the check icon and
 * the description's visibility, and getSelectCode and getSelectItem scan the same flags.
 */
package com.cb.peachu.favlan.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.peachu.favlan.R
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.FavLanguage

import imageloader.GlideOptionsHolder

import com.bumptech.glide.request.RequestOptions as ImageRequestOptions

import display.ColorUtils

class FavLanguageAdapter(context: Context?) : BaseRVAdapter<FavLanguage.FavLanguageBean>(context) {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_language_fav_list
    }

    /**
     * Rows are recycled, so the checked and unchecked branches below both set ivStatus, bg and
     * des. This keeps one item's selection look from carrying over to another item that reuses the
     * row.
     */
    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val tvLanguage: TextView = holder.getView(R.id.tv_language) as TextView
        val tvSubLanguage: TextView = holder.getView(R.id.tv_sub_language) as TextView
        val ivStatus: ImageView = holder.getView(R.id.iv_status) as ImageView
        val bg: ConstraintLayout = holder.getView(R.id.cl_mian) as ConstraintLayout
        val des: TextView = holder.getView(R.id.tv_lan_des) as TextView
        val image: ImageView = holder.getView(R.id.iv_country) as ImageView
        val bean: FavLanguage.FavLanguageBean = mList[position]
        tvLanguage.text = bean.name
        tvSubLanguage.text = bean.en_name
        des.text = bean.describe
        if (ColorUtils.isEmpty(bean.icon)) {
            image.setImageResource(R.drawable.img_language_other)
        } else {
            // Load the icon with the placeholder used for both loading and error states
            val context: Context? = mContext
            val icon = bean.icon
            val placeholder = R.drawable.shape_placeholder
            // The options are written into the shared GlideOptionsHolder before each load,
            // replacing whatever options another caller left there.
            GlideOptionsHolder.requestOptions = ImageRequestOptions.placeholderOf(placeholder).error(placeholder)
            if (context != null) {
                // Exceptions while starting the Glide request are caught and printed, so binding
                // goes on and the check state below is still applied.
                try {
                    if (GlideOptionsHolder.requestOptions == null) {
                        Glide.with(context).load(icon).into(image)
                    } else {
                        val builder: RequestBuilder<Drawable> = Glide.with(context).load(icon)
                        builder.apply(GlideOptionsHolder.requestOptions!!).into(image)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        if (bean.isChecked) {
            ivStatus.setBackgroundResource(R.drawable.ic_check_small_sel)
            bg.setBackgroundResource(R.drawable.ic_lan_sel_bg)
            des.visibility = View.VISIBLE
        } else {
            ivStatus.setBackgroundResource(R.drawable.ic_check_small_def)
            bg.setBackgroundResource(R.drawable.shape_item_lan)
            // GONE rather than INVISIBLE, so unchecked rows take no space for the description.
            des.visibility = View.GONE
        }
    }

    /**
     * Clicking an item with code X sets isChecked true on every item whose code equals X,
     * duplicates included, and false on all others. notifyDataSetChanged then rebinds every row,
     * so the old selection's look clears. The listener, if set, is called only after the flags are
     * updated.
     */
    override fun onItemViewClick(position: Int, bean: FavLanguage.FavLanguageBean) {
        for (itemBean in list) {
            if (bean.code == itemBean.code) {
                itemBean.isChecked = true
            } else {
                itemBean.isChecked = false
            }
        }
        notifyDataSetChanged()
        mListener?.onItemSelected(position, bean)
    }


    /**
     * Returns the code of the first checked item in list order, or the empty string when nothing
     * is checked.
     */
    fun getSelectCode(): String {
        for (itemBean in list) {
            if (itemBean.isChecked) {
                return itemBean.code
            }
        }
        return ""
    }

    /**
     * Uses the same scan as getSelectCode but returns the bean itself, or null when nothing is
     * checked.
     */
    fun getSelectItem(): FavLanguage.FavLanguageBean? {
        for (itemBean in list) {
            if (itemBean.isChecked) {
                return itemBean
            }
        }
        return null
    }

}
