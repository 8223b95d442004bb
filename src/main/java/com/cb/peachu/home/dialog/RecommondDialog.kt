/*
 * Presents a non-cancelable dialog that recommends other anchors in a three-column grid, with one
 * anchor preselected by RecommondAnchorAdapter. parseBundle reads the source, the anchor list and
 * the count. initView creates the adapter, and initData then fills it and reports that the popup
 * was shown, so initView must run before initData or the adapter is still null. The say-hi button
 * is throttled to one tap per second. It starts a video call to the selected anchor, records that
 * anchor as the payment source and reports the call with the anchor's 1-based grid position.
 */
package com.cb.peachu.home.dialog

import app.listeners.ClickRouterD
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.cb.peachu.home.adapter.RecommondAnchorAdapter
import com.cb.peachu.home.databinding.DialogRecommondAnchorBinding
import com.cb.report.EventReporter
import com.cb.router.provider.CallingServiceProvider
import com.library.common.base.BaseCenterDialog
import com.library.common.ext.clickThrottle
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.payEventValue

class RecommondDialog : BaseCenterDialog() {

    private var viewBinding: DialogRecommondAnchorBinding? = null

    private var anchorList: ArrayList<AnchorBean>? = null
    private var adapter: RecommondAnchorAdapter? = null
    private var count: String? = null

    private var source: String = ""

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        viewBinding = DialogRecommondAnchorBinding.inflate(inflater)
        return viewBinding?.root
    }

    override fun initData() {
        if (anchorList != null) {
            adapter?.addAll(anchorList)
            viewBinding?.tvNewSubtitleNum?.setText(count)
            // Reported only when a list arrived; track also skips the event when the adapter is
            // still empty.
            track("popup_other_girls_introduce")
        }
    }

    override fun initView(view: View?) {
        setDialogCancelable(false)
        setDialogCanceledOnTouchOutside(false)

        val manager = GridLayoutManager(context, 3)
        adapter = RecommondAnchorAdapter(requireContext())
        viewBinding?.rvAnchor?.layoutManager = manager
        viewBinding?.rvAnchor?.adapter = adapter
        viewBinding?.ivClose?.setOnClickListener(ClickRouterD(this, 3))

        viewBinding?.tvSayHi?.clickThrottle(1000L) {
            call()
        }
    }

    override fun parseBundle(savedInstanceState: Bundle?) {
        // Missing strings default to empty. anchorList stays null when absent, which skips both
        // filling and tracking in initData.
        source = savedInstanceState?.getString("source", "") ?: ""
        anchorList = savedInstanceState?.getParcelableArrayList<AnchorBean>("anchor_list")
        count = savedInstanceState?.getString("anchor_count") ?: ""
    }

    override fun setDialogWidthRate(): Float {
        return 0.9F
    }

    fun showRecommondDialog(context: Context?, bundle: Bundle?) {
        showDialog(context, bundle)
    }

    private fun call() {
        // Nothing happens for an empty list, since getSelectAnchor then returns null.
        val anchor = adapter?.getSelectAnchor()
        if (anchor != null) {
            CallingServiceProvider.call("other_girls_video_call", "${anchor.id}")
            setPaySource("${anchor.id}")
            val params: MutableMap<String, Any> = LinkedHashMap()
            params["anchor_id"] = "${anchor.id}"
            // Reports the 1-based position; for example, the default second cell gives "2".
            params["position_id"] = "${adapter?.getSelectIndex()}"
            EventReporter.reportEvent("other_girls_video_call", params)
        }
    }

    // 设置扣费事件的来源和主播
    private fun setPaySource(anchorId: String) {
        // Sets order_source and anchor_id on the current payEventValue, then assigns the result
        // back through the property.
        val newEvent = payEventValue
        newEvent.order_source = "other_girls_video_call"
        newEvent.anchor_id = anchorId
        payEventValue = newEvent
    }

    private fun track(eventName: String) {
        // Sends the shown anchor ids as a list under anchor_id_show; no event is sent when the
        // adapter has no items.
        var anchorList = adapter?.getList()?.map { it.id.toString() }?.toMutableList()
        if (anchorList != null && !anchorList.isNullOrEmpty()) {
            val map = LinkedHashMap<String, Any?>()
            map["anchor_id_show"] = anchorList
            EventReporter.reportEvent(eventName, map)
        }
    }

    companion object {
        @JvmStatic
        fun initViewClose(dialog: RecommondDialog, view: View?) {
            dialog.track("close_other_girls_introduce")
            dialog.dismissDialog()
        }
    }
}
