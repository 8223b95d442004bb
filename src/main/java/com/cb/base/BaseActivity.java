package com.cb.base;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.library.common.structure.BaseNoUIPresenter;
import com.library.common.structure.BaseUIPresenter;
import com.peachu.lite.R;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the app's screens: sets the status bar, the layout and its binding, makes the presenter
 * (a ViewModel bound to this screen, view V = this screen), then initView, initData and the
 * presenter's start. Permission answers handed to EasyPermissions come back as
 * onPermissionsGranted / onPermissionsDenied.
 */
public abstract class BaseActivity<P extends BaseNoUIPresenter, V> extends AppCompatActivity
        implements EasyPermissions.PermissionCallbacks {
    protected P presenter;
    /** The title of layouts that have a tool_bar_title view (null in others). */
    protected TextView toolBarTitle;
    private long createdAt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createdAt = SystemClock.elapsedRealtime();
        setContentView(getLayoutResId());
        View root = ((android.view.ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        toolBarTitle = findViewById(R.id.tool_bar_title);
        initViewBinding(root);
        // After the binding: screens hand their title view to the status bar.
        setImmersionStatusBar();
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

    protected abstract int getLayoutResId();

    protected abstract void initViewBinding(View view);

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    protected abstract void initData();

    protected void setImmersionStatusBar() {
    }

    public TextView getToolBarTitle() {
        return toolBarTitle;
    }

    /** Seconds since this screen was created. */
    public long getStayDuration() {
        return (SystemClock.elapsedRealtime() - createdAt) / 1000;
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }
}
