/*
 * Shows a paged host list in fragment_hot_a. initViewBinding binds the views, initView sets up a
 * vertical list with pull-to-refresh and load-more, and initData requests the first page. Results
 * arrive through the HotView callbacks onAnchorList and onAnchorNetError. These end the refresh
 * animations and then either refill the adapter or undo the page step. The page field is shared by
 * the listeners and the callbacks.
 */
package com.cb.peachu.home.fragment

import app.callkit.handlers.ActionClickListener
import app.callkit.handlers.ClickRouter
import com.cb.report.EventReporter
import com.cb.peachu.baseres.SuperLikeDialog
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.applovin.exoplayer2.a.CallbackAdapter
import com.cb.home.HotPresenter
import com.cb.peachu.home.R
import com.cb.peachu.home.adapter.HotAnchorAdapter
import com.cb.peachu.home.databinding.FragmentHotABinding
import com.library.common.structure.BaseFragment2
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.CountryBean
import com.net.httpworker.entity.HomeLabel
import x1.HotView

/**
 * The host list of mode "b" (single_list): one host per row, all languages, pull to refresh.
 */
class BHotFragment : BaseFragment2<HotPresenter, HotView>(), HotView {
    /**
     * Null until initViewBinding runs, and it stays null if that gets a null view. Every use goes
     * through ?., so calls made before binding do nothing.
     */
    private var viewBinding: FragmentHotABinding? = null
    /**
     * Built on first use in initView, from the context the fragment has at that moment.
     */
    private val adapter by lazy { HotAnchorAdapter(context) }
    /**
     * The last page requested. Refresh sets it to 1, load-more raises it before the request, and a
     * failed request lowers it back.
     */
    private var page = 1

    override fun getLayoutResId(): Int = R.layout.fragment_hot_a

    override fun createPresenter(): HotPresenter? = initPresenter(HotPresenter::class.java)

    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { FragmentHotABinding.bind(it) }
    }

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        viewBinding?.recyclerView?.adapter = adapter
        viewBinding?.refreshLayout?.setOnRefreshListener {
            page = 1
            presenter?.getAnchorList(page, null, true, 0)
        }
        viewBinding?.refreshLayout?.setOnLoadMoreListener {
            // Raised before the request so onAnchorList appends. If page 3 fails, onAnchorNetError
            // sets page back to 2, and the next load-more asks for 3 again.
            page++
            presenter?.getAnchorList(page, null, true, 0)
        }
        viewBinding?.multipleView?.setListener(CallbackAdapter(this, 0))
        viewBinding?.ivToTop?.setOnClickListener(ActionClickListener(this, 3))
        viewBinding?.broadcastView?.setOnClickListener(ClickRouter(this, 4))
    }

    companion object {
        /** The retry tap of the empty list: the first page again. */
        @JvmStatic
        fun onMultipleViewAction(fragment: BHotFragment) = fragment.presenter?.getAnchorList(1, null, true, 0)

        /** The to-top button: back to the first host and a refresh. */
        @JvmStatic
        fun scrollToTopAndRefresh(fragment: BHotFragment, v: View?) {
            fragment.viewBinding?.recyclerView?.smoothScrollToPosition(0)
            // autoRefresh runs the refresh listener set in initView, so page resets to 1 and the
            // list reloads from the top.
            fragment.viewBinding?.refreshLayout?.autoRefresh()
        }

        /** The broadcast strip opens the super-like dialog, as on the Home list. */
        @JvmStatic
        fun onBroadcastClick(fragment: BHotFragment, v: View?) {
            EventReporter.report("click_broadcast", linkedMapOf<String, Any>("source_page" to "anchor_list_page"))
            SuperLikeDialog().showDialog(fragment.requireActivity(), null)
        }
    }

    override fun initData() {
        presenter?.getAnchorList(page, null, false, 0)
    }

    override fun onDayBoxConfig(openBox: Boolean, time: String?) {}

    override fun onAnchorNetError() {
        // Undoes the load-more step so the same page is asked for again. A failed refresh leaves
        // page at 1.
        if (page > 1) page--
        viewBinding?.refreshLayout?.finishRefresh()
        viewBinding?.refreshLayout?.finishLoadMore()
        // The error panel appears only when no rows are shown; otherwise the rows already loaded
        // stay on screen.
        if (adapter.itemCount <= 0) {
            viewBinding?.multipleView?.setNoticeText(R.string.refresh_error)
            viewBinding?.multipleView?.setEmpty(false)
            viewBinding?.multipleView?.visibility = View.VISIBLE
        }
    }

    override fun onAnchorList(isManual: Boolean, list: MutableList<AnchorBean>?, isRecommond: Boolean) {
        viewBinding?.refreshLayout?.finishRefresh()
        viewBinding?.refreshLayout?.finishLoadMore()
        // Page 1 replaces the rows, and later pages append to them.
        if (page == 1) adapter.clear()
        adapter.addAll(list)
        viewBinding?.multipleView?.visibility = if (adapter.itemCount > 0) View.GONE else View.VISIBLE
    }

    override fun onMyRole(role: Int) {}

    override fun onLabelList(labels: MutableList<HomeLabel>?) {}

    override fun onLanguageList(languages: MutableList<CountryBean>?, newLanguages: MutableList<CountryBean>?) {}

    override fun onLikeResult(userId: String?, like: Boolean, likeNum: Int) {}
}
