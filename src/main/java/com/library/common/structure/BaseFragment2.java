/*
 * Fragment base that inflates a layout, then on view creation binds views, builds the presenter,
 * runs initView and initData and starts the presenter. Streams bound with bindToLifecycle follow
 * the fragment's own lifecycle through a RxLifeCycleProvider, while a presenter made by
 * initPresenter is tied to the view's lifecycle. getStayDuration reads the time since the last
 * onResume, and any event bus registration is dropped in onDestroy.
 */
package com.library.common.structure;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.library.common.http.RxLifeCycleProvider;
import com.library.common.rx.RxLifecycleFragment;
import com.trello.rxlifecycle3.LifecycleTransformer;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's fragments, like BaseActivity: the layout and its binding, the presenter (a
 * ViewModel of this fragment, view V = this fragment), initView, initData, then the presenter's
 * start. A fragment that asks for the event bus is registered until it is destroyed.
 */
public abstract class BaseFragment2<P extends BaseNoUIPresenter, V> extends RxLifecycleFragment {
    protected P presenter;
    /**
     * Built in a field initializer, after the Fragment constructor has created its lifecycle, so
     * every event from ON_CREATE on reaches the provider.
     */
    private final RxLifeCycleProvider lifeCycleProvider = new RxLifeCycleProvider(getLifecycle());

    @NonNull
    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return lifeCycleProvider.bindToLifecycle();
    }
    private boolean needEventBus;
    private long resumedAt;

    protected abstract int getLayoutResId();

    protected abstract P createPresenter();

    protected abstract void initViewBinding(View view);

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    protected abstract void initData();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewBinding(view);
        // Views are bound before the presenter exists, and initView and initData run before
        // start(), so start() sees a set-up screen; createPresenter may return null, which only
        // skips start().
        presenter = createPresenter();
        initView(savedInstanceState);
        initData();
        if (presenter != null) {
            presenter.start();
        }
    }

    @SuppressWarnings("unchecked")
    protected P initPresenter(Class<P> presenterClass) {
        // The provider keeps one presenter per fragment, while it is attached to the view's
        // lifecycle owner, so destroying the view runs onDetach and a later onViewCreated attaches
        // the same instance again.
        P p = new ViewModelProvider(this).get(presenterClass);
        if (p instanceof BaseUIPresenter) {
            ((BaseUIPresenter<V>) p).setView((V) this);
        }
        p.attach(getViewLifecycleOwner());
        return p;
    }

    public P getPresenter() {
        return presenter;
    }

    public boolean isNeedEventBus() {
        return needEventBus;
    }

    public void setNeedEventBus(boolean needEventBus) {
        this.needEventBus = needEventBus;
        if (needEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumedAt = SystemClock.elapsedRealtime();
    }

    /** Seconds since this fragment was last resumed. */
    public long getStayDuration() {
        // Truncated to whole seconds: resumed at 12000 ms and read at 15800 ms gives 3; before the
        // first resume it is 0.
        return resumedAt == 0 ? 0 : (SystemClock.elapsedRealtime() - resumedAt) / 1000;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
