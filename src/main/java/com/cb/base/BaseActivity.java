package com.cb.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.library.common.http.RxLifeCycleProvider;
import com.library.common.rx.RxLifecycleActivity;
import com.library.common.structure.BaseNoUIPresenter;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.library.common.structure.BaseUIPresenter;

/**
 * Base of the app's screens: sets the status bar, the layout and its binding, makes the presenter
 * (a ViewModel bound to this screen, view V = this screen), then initView, initData and the
 * presenter's start.
 */
public abstract class BaseActivity<P extends BaseNoUIPresenter, V> extends AppCompatActivity implements RxLifecycleActivity {
    protected P presenter;
    private final RxLifeCycleProvider lifeCycleProvider = new RxLifeCycleProvider(getLifecycle());
    private long createdAt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createdAt = System.currentTimeMillis();
        setImmersionStatusBar();
        setContentView(getLayoutResId());
        View root = ((android.view.ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        initViewBinding(root);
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

    /** Screens without a presenter keep this. */
    protected P createPresenter() {
        return null;
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return lifeCycleProvider.bindToLifecycle();
    }

    public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return lifeCycleProvider.bindUntilEvent(event);
    }

    /** Seconds since the screen was created. */
    public long getPageExistTime() {
        return (System.currentTimeMillis() - createdAt) / 1000;
    }

    protected abstract int getLayoutResId();

    protected abstract void initViewBinding(View view);

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    protected abstract void initData();

    protected void setImmersionStatusBar() {
    }
}
