/*
 * Shows the like-visitor list in two columns, with position 0 spanning the full width as a header
 * cell. ListStatePresenter drives loading: it calls getRequest and reports back through
 * onDataLoadSuccess, onNetError, onEmptyView and onRequestFinish. The page counter is the shared
 * state. Refresh sets it to 1 and load-more raises it before each start, and a network error rolls
 * it back. Tapping a locked cell opens the VIP charge dialog.
 */
package com.cb.peachu.imkit.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.adapter.LikeMeAdapter
import com.cb.peachu.imkit.databinding.ActivityLikeBinding
import com.cb.router.provider.StoreServiceProvider
import com.library.common.http.BaseResponse
import com.library.common.structure.ListStatePresenter
import com.net.httpworker.entity.LikeVisitorData
import com.net.httpworker.repository.UserRepo
import com.scwang.smart.refresh.layout.api.RefreshLayout
import io.reactivex.Observable
import n9.ListRequester
import request.RequestParams

/**
 * The header's like entry: the hosts who liked the user, paged; the server says whether the user
 * may see them (VIP), and a locked cell offers the VIP store.
 */
class LikeActivity : AppCompatActivity(), ListRequester<LikeVisitorData>, ListStatePresenter.ListView<LikeVisitorData> {
    private lateinit var binding: ActivityLikeBinding
    private lateinit var presenter: ListStatePresenter<LikeVisitorData>
    private val adapter by lazy { LikeMeAdapter(this) }
    /**
     * One-based page number, read by getRequest when the presenter builds the request.
     */
    private var page = 1

    @Suppress("UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLikeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val grid = GridLayoutManager(this, 2)
        // Position 0 takes both spans and the rest one each, so after the header the cells fill
        // two per row.
        grid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int = if (position == 0) 2 else 1
        }
        binding.recyclerView.layoutManager = grid
        binding.recyclerView.adapter = adapter
        adapter.setListener { StoreServiceProvider.showVipChargeDialog(this, 10, null) }
        binding.refreshLayout.setOnRefreshLoadMoreListener(this)
        // Tapping the error or empty view starts a refresh on the refresh layout, which runs
        // onRefresh and reloads page 1.
        binding.multipleView.setListener { binding.refreshLayout.autoRefresh() }
        // Taken from ViewModelProvider so the presenter outlives configuration changes; the cast
        // is unchecked because the class token has no type argument.
        presenter = ViewModelProvider(this)[ListStatePresenter::class.java] as ListStatePresenter<LikeVisitorData>
        // The request source must be set before start, since start needs getRequest to build the
        // call.
        presenter.setRequest(this)
        presenter.start()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Reset before start so the refreshed request asks for page 1.
        page = 1
        presenter.start()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        page += 1
        presenter.start()
    }

    /**
     * page is read at call time, so it must already be updated when start runs.
     */
    override fun getRequest(): Observable<BaseResponse<LikeVisitorData>> =
        UserRepo.api().getLikeVisitors(RequestParams().put("page", page).build())

    override fun onDataLoadSuccess(data: LikeVisitorData?) {
        data ?: return
        // Only page 1 clears the adapter; later pages append to it.
        if (page == 1) adapter.clear()
        adapter.totalCount = data.total
        adapter.setIsVip(data.isUnlock)
        data.likelist?.let { adapter.addAll(it) }
        // More than one item means at least one visitor after the header cell, e.g. header plus 3
        // visitors gives 4, so the state view hides.
        if (adapter.itemCount > 1) binding.multipleView.visibility = View.GONE
    }

    /**
     * Subtracts the header cell at position 0, so the presenter counts visitors only.
     */
    override fun getDataCount(): Int = adapter.itemCount - 1

    override fun onRequestFinish() {
        // Both are finished because the same callback ends a refresh and a load-more alike.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    override fun onNetError() {
        // Undoes the load-more increment so the next attempt asks for the same page, e.g. a failed
        // page 3 puts page back to 2; page 1 stays 1.
        if (page > 1) page -= 1
        binding.multipleView.setNoticeText(R.string.like_page_lost_connection)
        binding.multipleView.setImageViewResource(R.drawable.icon_net_error)
        binding.multipleView.visibility = View.VISIBLE
    }

    override fun onEmptyView() {
        binding.multipleView.setNoticeText(R.string.no_content)
        binding.multipleView.setImageViewResource(R.drawable.icon_no_content)
        binding.multipleView.visibility = View.VISIBLE
    }
}
