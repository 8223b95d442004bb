package com.cb.peachu.home.adapter

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import app.prefs.UserSession
import com.cb.peachu.home.R
import com.library.common.base.BaseRVAdapter
import com.library.common.holder.SuperViewHolder
import com.net.httpworker.entity.CountryBean
import storage.PreferenceStore

/**
 * The content-language chips above the host list; the chosen one is highlighted.
 */
open class CountryAdapter(context: Context?) : BaseRVAdapter<CountryBean>(context) {
    private var selectIndex = 0

    override fun getLayoutId(viewType: Int): Int = R.layout.item_country

    override fun onBindItemView(holder: SuperViewHolder, position: Int) {
        val tv = holder.getView<TextView>(R.id.tv_country)
        tv.text = mList[position].name ?: mList[position].code
        val selected = position == selectIndex
        tv.setTextColor(if (selected) Color.WHITE else Color.DKGRAY)
        tv.setBackgroundColor(if (selected) 0xFFFF4081.toInt() else 0xFFEEEEEE.toInt())
    }

    override fun onItemViewClick(position: Int, bean: CountryBean) {
        select(position)
        super.onItemViewClick(position, bean)
    }

    private fun select(index: Int) {
        selectIndex = index
        notifyDataSetChanged()
    }

    /** Highlights the chip of the code; a code not in the list leaves the highlight as it is. */
    fun updateSelectIndex(code: String?) {
        val index = mList.indexOfFirst { it.code == code }
        if (index >= 0) select(index)
    }

    /** Highlights the user's stored country, else the first chip. */
    fun selectUserCountry() {
        val code = (UserSession.getInstance().data as PreferenceStore).getString("user_country_code", "")
        select(mList.indexOfFirst { it.code == code }.coerceAtLeast(0))
    }
}
