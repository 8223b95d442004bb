package com.cb.base;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;

import com.library.common.http.RxLifeCycleProvider;
import com.library.common.rx.RxLifecycleActivity;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.library.common.structure.BaseNoUIPresenter;
import com.library.common.structure.BaseUIPresenter;
import com.peachu.lite.R;

import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's screens: sets the status bar, the layout and its binding, makes the presenter
 * (a ViewModel bound to this screen, view V = this screen), then initView, initData and the
 * presenter's start. Permission answers handed to EasyPermissions come back as
 * onPermissionsGranted / onPermissionsDenied.
 */
public abstract class BaseActivity<P extends BaseNoUIPresenter, V> extends RxLifecycleActivity
        implements EasyPermissions.PermissionCallbacks {
    private final RxLifeCycleProvider lifeCycleProvider = new RxLifeCycleProvider(getLifecycle());

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return lifeCycleProvider.bindToLifecycle();
    }

    public P presenter;
    /** The title of the screen's tool bar (layout/layout_toolbar), if its layout has one. */
    protected TextView toolBarTitle;
    /** The back button of the tool bar, if the layout has one. */
    protected ImageView toolBarBackImage;
    private boolean needEventBus;
    private long resumedAt;
    private long createdAt = System.currentTimeMillis();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        View root = ((android.view.ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        initViewBinding(root);
        toolBarTitle = findViewById(R.id.toolbar_title);
        View back = findViewById(R.id.toolbar_back);
        if (back != null) back.setOnClickListener(v -> onBackPressed());
        if (back instanceof ImageView) toolBarBackImage = (ImageView) back;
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

    /** Screens without a presenter keep this null. */
    public <T> LifecycleTransformer<T> bindUntilEvent(com.trello.rxlifecycle3.android.ActivityEvent event) {
        return lifeCycleProvider.bindUntilEvent(event);
    }

    /** Seconds since the screen was created. */
    public long getPageExistTime() {
        return (System.currentTimeMillis() - createdAt) / 1000;
    }

    protected P createPresenter() {
        return null;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
    }

    /** Request codes of the permission groups below. */
    public static final int PERMISSION_AUDIO_STORAGE_CODE = 1001;
    public static final int PERMISSION_STORAGE_CAMERA_CODE = 1002;

    /** The microphone with the storage the recording is written to. */
    public String[] getAudioPermission() {
        return new String[]{android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /** The camera with the storage pictures and videos are read from. */
    public String[] getCameraPermission() {
        return new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /** Whether the camera may be used. */
    public boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, android.Manifest.permission.CAMERA);
    }

    /** Called when every permission of the request is already held. */
    public void onAllPermissionsGranted(int requestCode) {
    }

    protected abstract int getLayoutResId();

    protected void initViewBinding(View view) {
    }

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    protected abstract void initData();

    protected void setImmersionStatusBar() {
    }


    public boolean isNeedEventBus() {
        return needEventBus;
    }

    /** A screen that asks for the event bus is registered until it is destroyed. */
    public void setNeedEventBus(boolean needEventBus) {
        this.needEventBus = needEventBus;
        if (needEventBus && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumedAt = SystemClock.elapsedRealtime();
    }

    /** Seconds since this screen was last resumed. */
    public long getStayDuration() {
        return resumedAt == 0 ? 0 : (SystemClock.elapsedRealtime() - resumedAt) / 1000;
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /** The title bar of screens whose layout has one (ids toolbar_title, toolbar_back, toolbar_right). */
    public android.widget.TextView getToolBarTitle() {
        return findViewById(com.peachu.lite.R.id.toolbar_title);
    }

    public android.widget.ImageView getToolBarBackImage() {
        return findViewById(com.peachu.lite.R.id.toolbar_back);
    }

    public android.widget.ImageView getToolBarRightImage() {
        return findViewById(com.peachu.lite.R.id.toolbar_right);
    }
}
