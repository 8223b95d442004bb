/*
 * Binds each LanguageBean's name into an item_language row and sets the selected or default check
 * icon by comparing the row's position with checkedPosition. A tap stores the position, redraws
 * all rows and then reports the choice to the listener, if one is set.
 */
package com.cb.peachu.favlan.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.cb.peachu.favlan.R
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.LanguageBean

/**
 * Single-choice list of app languages; the choice is checkedPosition (-1 for none).
 */
class LanguageAdapter(context: Context?) : BaseRVAdapter<LanguageBean>(context) {
    var checkedPosition = -1

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_language
    }

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val tvLanguage: TextView = holder.getView(R.id.tv_language)
        val ivStatus: ImageView = holder.getView(R.id.iv_status)
        tvLanguage.text = mList[position].name
        ivStatus.setBackgroundResource(if (position == checkedPosition) R.drawable.ic_check_small_sel else R.drawable.ic_check_small_def)
    }

    override fun onItemViewClick(position: Int, bean: LanguageBean) {
        checkedPosition = position
        // All rows are redrawn because the previously checked row is not remembered; a tap on the
        // checked row keeps it checked.
        notifyDataSetChanged()
        mListener?.onItemSelected(position, bean)
    }
}
