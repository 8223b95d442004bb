/*
 * Shows the user's call records as a paged list with pull-to-refresh and load-more. Every load
 * goes through the refresh layout: onRefresh resets page to 1, onLoadMore advances it, and
 * getCallLogs requests that page and passes the result to setCallogsData or setOnNetError. The
 * page field is shared state, so a failed load-more rolls it back. An empty or failed first page
 * shows multipleView, and tapping it starts a new refresh.
 */
package com.cb.peachu.mine.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.cb.base.BaseActivity
import com.cb.peachu.mine.R
import com.cb.peachu.mine.adapter.CallLogsAdapter
import com.cb.peachu.mine.databinding.ActivityCallLogsBinding
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseNoUIPresenter
import com.net.httpworker.entity.CallRecordData
import com.net.httpworker.repository.UserRepo
import app.rx.lifecycle.ActivityLifecycleTransformer
import app.rx.ResponseObserver
import com.scwang.smart.refresh.layout.api.RefreshLayout
import toast.ToastHelper
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener as RefreshListener
import request.RequestParams

class CallLogsActivity : BaseActivity<BaseNoUIPresenter, Any>(), RefreshListener {
    private lateinit var viewBinding: ActivityCallLogsBinding
    /**
     * Codes for setNetErrorOrEmptyView; any value other than ERROR shows the empty state.
     */
    private val ERROR = 100
    private val EMPTY = 101

    /**
     * One-based number of the page most recently requested.
     */
    private var page = 1
    private lateinit var callLogsAdapter: CallLogsAdapter

    override fun getLayoutResId() = R.layout.activity_call_logs
    override fun initViewBinding(view: View) {
        viewBinding = ActivityCallLogsBinding.bind(view)
    }

    override fun initView(savedInstanceState: Bundle?) {
        toolBarTitle.setText(R.string.mine_call_log)
        viewBinding.refreshLayout.setOnRefreshLoadMoreListener(this)
        val linearLayoutManager = LinearLayoutManager(this)
        viewBinding.recyclerView.layoutManager = linearLayoutManager
        callLogsAdapter = CallLogsAdapter(this)
        viewBinding.recyclerView.adapter = callLogsAdapter

        // Retry: starts a fresh refresh and hides the error or empty view.
        viewBinding.multipleView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                initData()
                viewBinding.multipleView.visibility = View.GONE
            }
        })
    }

    override fun initData() {
        // Triggers onRefresh through the layout, so the first page loads with the refresh
        // indicator showing.
        viewBinding.refreshLayout.autoRefresh()
    }

    private fun getCallLogs() {
        val request = RequestParams()
        request.put("page", page)
        UserRepo.instance.getApiService().getCallRecords(request.build())
            .compose(ActivityLifecycleTransformer(this))
            .subscribe(object : ResponseObserver<CallRecordData>() {
                override fun onSuccess(response: BaseResponse<CallRecordData>?) {
                    setCallogsData(response?.data)
                }

                override fun onFailure(e: Throwable?) {
                    setOnNetError()
                }
            })
    }

    private fun setCallogsData(callRecord: CallRecordData?) {
        // A null body returns early, before any finishRefresh or finishLoadMore call.
        if (callRecord == null)
            return

        val records = callRecord.records
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            if (records != null && records.size > 0) {
                callLogsAdapter.clear()
                callLogsAdapter.addAll(records)
            } else {
                callLogsAdapter.clear()
                // An empty first page clears old rows before the empty state is shown.
                setNetErrorOrEmptyView(EMPTY)
            }
            viewBinding.refreshLayout.finishRefresh()
        } else {
            if (records != null && records.size > 0) {
                viewBinding.refreshLayout.finishLoadMore()
                callLogsAdapter.addAll(records)
            } else {
                // An empty later page marks the end of the data, so the layout stops offering
                // load-more.
                viewBinding.refreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
    }

    private fun setNetErrorOrEmptyView(errorOrEmpty: Int) {
        if (errorOrEmpty == ERROR) {
            viewBinding.multipleView.setNoticeText(R.string.refresh_error)
            viewBinding.multipleView.setImageViewResource(R.drawable.icon_net_error)
            viewBinding.multipleView.setButtonVisible(false)
        } else {
            viewBinding.multipleView.setNoticeText(R.string.text_no_data)
            viewBinding.multipleView.setImageViewResource(R.drawable.icon_no_content)
            viewBinding.multipleView.setButtonVisible(true)
        }
        viewBinding.multipleView.visibility = View.VISIBLE
    }

    private fun setOnNetError() {
        // A failed first page clears the list and shows the error view instead of stale rows.
        if (page == 1) {
            viewBinding.refreshLayout.finishRefresh()
            callLogsAdapter.clear()
            setNetErrorOrEmptyView(ERROR)
        } else {
            // Undoes onLoadMore's increment so the next load-more asks for the same page again; a
            // failed request for page 3 leaves page at 2.
            page--
            viewBinding.refreshLayout.finishLoadMore()
        }
        ToastHelper.getInstance().showRes(R.string.net_error)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advanced before the request; setOnNetError rolls it back if the request fails.
        page++
        getCallLogs()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        page = 1
        getCallLogs()
    }
}
