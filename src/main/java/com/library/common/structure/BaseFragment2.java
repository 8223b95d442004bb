package com.library.common.structure;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base of the app's tab fragments: the layout and its binding, the presenter (a ViewModel bound to
 * this fragment, view V = this fragment), then initView, initData and the presenter's start.
 * stayDuration is the time in seconds since the page was last shown.
 */
public abstract class BaseFragment2<P extends BaseNoUIPresenter, V> extends Fragment {
    protected P presenter;
    private long resumedAt;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewBinding(view);
        presenter = createPresenter();
        initView(savedInstanceState);
        initData();
        if (presenter != null) {
            presenter.start();
        }
    }

    @SuppressWarnings("unchecked")
    protected P initPresenter(Class<P> presenterClass) {
        P p = new ViewModelProvider(this).get(presenterClass);
        if (p instanceof BaseUIPresenter) {
            ((BaseUIPresenter<V>) p).setView((V) this);
        }
        p.attach(this);
        return p;
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumedAt = SystemClock.elapsedRealtime();
    }

    public long getStayDuration() {
        return resumedAt == 0 ? 0 : (SystemClock.elapsedRealtime() - resumedAt) / 1000;
    }

    protected P createPresenter() {
        return null;
    }

    protected abstract int getLayoutResId();

    protected abstract void initViewBinding(View view);

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    protected abstract void initData();
}
