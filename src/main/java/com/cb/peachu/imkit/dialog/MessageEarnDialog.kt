/*
 * Builds one TextView per tip inside the ll_tips container when the view is created; the ok button
 * only dismisses.
 */
package com.cb.peachu.imkit.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.cb.peachu.imkit.R
import com.library.common.base.BaseCenterDialog

/** Lists the ways to earn free messages, one tip a line. */
class MessageEarnDialog : BaseCenterDialog() {
    /**
     * Null or empty means no rows are added and the container stays as the layout defines it.
     */
    private var tips: List<String>? = null

    /**
     * Must be called before the dialog shows, because initView reads the list once and later
     * changes add no rows.
     */
    fun setListTips(tips: List<String>?) {
        this.tips = tips
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View =
        inflater.inflate(R.layout.dialog_message_earn, container, false)

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun initView(view: View) {
        val list = view.findViewById<LinearLayout>(R.id.ll_tips)
        tips?.forEach { tip ->
            list.addView(TextView(view.context).apply { text = tip; setPadding(0, 8, 0, 8) })
        }
        view.findViewById<View>(R.id.tv_ok).setOnClickListener { dismissDialog() }
    }

    override fun initData() {
    }

    override fun setDialogWidthRate(): Float = 0.9f
}
