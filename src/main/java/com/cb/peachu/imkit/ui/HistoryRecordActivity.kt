/*
 * Shows a paged play-history list, where page holds the page number last requested. Refresh resets
 * page to 1 and load-more increments it, and each asks the presenter for that page. onHistoryList
 * replaces the adapter data when page is 1 and appends otherwise. showEmpty shows the no-content
 * view instead, and both callbacks stop the refresh and load-more indicators. binding must be set
 * in initViewBinding before initView, or the listeners are never attached.
 */
package com.cb.peachu.imkit.ui

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.view.PlayHistoryView
import com.cb.base.BaseActivity
import com.cb.im.presenter.VideoHistoryPresenter
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.adapter.HistoryRecordAdapter
import com.cb.peachu.imkit.databinding.ActivityHistoryRecordBinding
import com.cb.report.EventReporter
import com.library.common.ext.hide
import com.library.common.ext.setup
import com.library.common.ext.show
import com.net.httpworker.entity.PlayHistoryEntity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

class HistoryRecordActivity : BaseActivity<VideoHistoryPresenter, PlayHistoryView>(), PlayHistoryView, OnRefreshLoadMoreListener {
    private var binding: ActivityHistoryRecordBinding? = null
    private val adapter: HistoryRecordAdapter by lazy { HistoryRecordAdapter() }
    /**
     * One-based number of the latest request; onHistoryList reads it to choose between replacing
     * and appending, so each response is handled by whatever page was asked for last.
     */
    private var page = 1

    override fun getLayoutResId(): Int {
        return R.layout.activity_history_record
    }

    override fun createPresenter(): VideoHistoryPresenter? {
        return initPresenter(VideoHistoryPresenter::class.java)
    }

    /**
     * The adapter is not cleared, so rows already loaded stay in place while the empty view is
     * shown.
     */
    override fun showEmpty() {
        binding?.refreshLayout?.finishRefresh()
        binding?.refreshLayout?.finishLoadMore()
        binding?.multipleView?.show()
        binding?.multipleView?.setImageViewResource(R.drawable.icon_no_content)

    }

    override fun onHistoryList(playHistoryEntity: PlayHistoryEntity?) {
        binding?.refreshLayout?.finishRefresh()
        binding?.refreshLayout?.finishLoadMore()
        // A null entity or list leaves both the adapter and the empty view unchanged. Example:
        // after two load-mores page is 3, so a non-null list is appended.
        playHistoryEntity?.list?.let {
            binding?.multipleView?.hide()
            if (page == 1) {
                adapter.setNewData(it)
            } else {
                adapter.addData(it)
            }
        }
    }

    override fun initData() {
        Log.e("TAG", "getHistoryRecords: 0000")
        // Requests whatever page currently holds, which is 1 on a fresh start.
        presenter?.getHistoryRecords(page)
    }

    override fun initView(savedInstanceState: Bundle?) {
        toolBarTitle.text = getString(R.string.str_history_record)
        EventReporter.thinkingAnalytics?.track("video_content_record_page", null)
        EventReporter.firebaseAnalytics?.logEvent("video_content_record_page", null)
        EventReporter.appEventsLogger?.logEvent("video_content_record_page", null)
        binding?.run {
            refreshLayout.setOnRefreshLoadMoreListener(this@HistoryRecordActivity)
            // The empty-view retry goes through autoRefresh, so it reaches onRefresh and reloads
            // from page 1.
            multipleView.setListener { refreshLayout.autoRefresh() }
            rvRecordList.setup(LinearLayoutManager(this@HistoryRecordActivity), adapter, true)
        }
    }


    override fun initViewBinding(view: View?) {
        super.initViewBinding(view)
        binding = view?.let { ActivityHistoryRecordBinding.bind(it) }
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advanced before the request, e.g. from 1 to 2 on the first load-more, so onHistoryList
        // sees it as an append.
        page += 1
        presenter?.getHistoryRecords(page)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        presenter?.getHistoryRecords(page)
    }

    override fun updateLikeCount(id: Int, pos: Int, count: Int) {
        adapter.updateLikeCount(id, pos, count)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Reports the time the page existed once the activity is destroyed.
        EventReporter.report(
            "left_video_content_record_page",
            mutableMapOf(
                "stay_duration" to pageExistTime
            )
        )
    }

}
