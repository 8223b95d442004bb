/*
 * Holds the chosen star count in one field: initView's star clicks set it and the rate button
 * reads it. initData resets the row to zero, and needs initView to have set starsLayout first.
 */
package com.cb.peachu.mine.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.cb.peachu.mine.R
import com.library.common.base.BaseCenterDialog
import toast.ToastHelper

/**
 * Asks the user to rate the app with one to five stars. Four or five stars open the app's page in
 * the store; fewer are thanked for here.
 */
class RateAppDialog : BaseCenterDialog() {
    /**
     * Zero means no choice yet; otherwise it equals the number of selected children.
     */
    private var stars = 0
    private lateinit var starsLayout: LinearLayout

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.dialog_rate_app, container, false)
    }

    override fun initView(root: View) {
        starsLayout = root.findViewById(R.id.ll_stars)
        for (i in 0 until starsLayout.childCount) {
            // i is captured per iteration: tapping the third child (i = 2) calls setStars(3).
            starsLayout.getChildAt(i).setOnClickListener { setStars(i + 1) }
        }
        root.findViewById<View>(R.id.tv_later).setOnClickListener { dismissDialog() }
        root.findViewById<View>(R.id.tv_rate).setOnClickListener { rate() }
    }

    override fun initData() {
        setStars(stars)
    }

    private fun setStars(count: Int) {
        stars = count
        for (i in 0 until starsLayout.childCount) {
            // Selects the children below count; for example, count 3 selects children 0, 1 and 2
            // and clears the rest.
            starsLayout.getChildAt(i).isSelected = i < count
        }
    }

    private fun rate() {
        // With no stars the dialog stays open after the prompt, so the user can pick.
        if (stars == 0) {
            ToastHelper.instance().show(R.string.rate_choose_stars)
            return
        }
        if (stars >= 4) {
            val context = requireContext()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // If no activity can open the link, the error is only printed, and the dialog still
            // closes below.
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            ToastHelper.instance().show(R.string.rate_thanks)
        }
        dismissDialog()
    }
}
