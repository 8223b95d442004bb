package com.cb.peachu.ugc;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ConfigObserver;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cb.base.BaseActivity;
import com.cb.ugc.BlackListPresenter;
import com.net.httpworker.entity.AnchorBean;

import java.util.List;

import viewmodel.ChatCardViewModel;

/**
 * The users the signed-in user has blocked, page by page (the next page loads when the list is
 * scrolled to its end); each row unblocks its user.
 */
@Route(path = "/black/list/activity")
public class BlackListActivity extends BaseActivity<BlackListPresenter, ChatCardViewModel> {

    private RecyclerView recyclerView;
    private TextView tvEmpty;
    private BlackListAdapter adapter;
    private int shownCount;
    private boolean loading;
    private boolean hasMore = true;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_black_list;
    }

    @Override
    protected void initViewBinding(View view) {
        recyclerView = view.findViewById(R.id.recycler_view);
        tvEmpty = view.findViewById(R.id.tv_empty);
    }

    @Override
    protected BlackListPresenter createPresenter() {
        return initPresenter(BlackListPresenter.class);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        toolBarTitle.setText(R.string.blacklist);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BlackListAdapter(this, presenter);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !view.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
        presenter.getBlackListData().observe(this, new ConfigObserver(this, 3));
    }

    @Override
    protected void initData() {
        loading = true;
        presenter.refresh();
    }

    /** The next page, unless one is loading or the last load brought no new row. */
    public void loadMore() {
        if (loading || !hasMore) return;
        loading = true;
        presenter.loadMore();
    }

    /** Shows the loaded list; a load that adds no row means there are no more pages. */
    public static void onBlackListChanged(BlackListActivity activity, List<AnchorBean> list) {
        int count = list == null ? 0 : list.size();
        activity.loading = false;
        activity.hasMore = count > activity.shownCount;
        activity.shownCount = count;
        activity.adapter.clear();
        activity.adapter.addAll(list);
        activity.tvEmpty.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
    }
}
