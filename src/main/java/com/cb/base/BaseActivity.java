package com.cb.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.common.http.RxLifeCycleProvider;
import com.library.common.rx.RxLifecycleActivity;
import com.trello.rxlifecycle3.LifecycleTransformer;

import org.greenrobot.eventbus.EventBus;

import com.library.common.structure.BaseNoUIPresenter;
import com.library.common.structure.BaseUIPresenter;

/**
 * Base of the app's screens: sets the status bar, the layout and its binding, makes the presenter
 * (a ViewModel bound to this screen, view V = this screen), then initView, initData and the
 * presenter's start. A layout that includes layout_tool_bar gets its title and back button
 * (toolBarTitle, toolBarBackImage; back finishes). With isNeedEventBus set in initView, the screen
 * gets EventBus events while it lives.
 */
public abstract class BaseActivity<P extends BaseNoUIPresenter, V> extends AppCompatActivity implements RxLifecycleActivity {
    protected P presenter;
    protected TextView toolBarTitle;
    protected ImageView toolBarBackImage;
    protected boolean isNeedEventBus;
    private final RxLifeCycleProvider lifeCycleProvider = new RxLifeCycleProvider(getLifecycle());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setImmersionStatusBar();
        setContentView(getLayoutResId());
        View root = ((android.view.ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        initViewBinding(root);
        toolBarTitle = findViewById(com.peachu.lite.R.id.tool_bar_title);
        toolBarBackImage = findViewById(com.peachu.lite.R.id.tool_bar_back);
        if (toolBarBackImage != null) toolBarBackImage.setOnClickListener(v -> finish());
        presenter = createPresenter();
        initView(savedInstanceState);
        initData();
        if (presenter != null) {
            presenter.start();
        }
        if (isNeedEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return lifeCycleProvider.bindToLifecycle();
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

    protected P createPresenter() {
        return null;
    }

    protected abstract int getLayoutResId();

    protected abstract void initViewBinding(View view);

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    protected abstract void initData();

    protected void setImmersionStatusBar() {
    }
}
