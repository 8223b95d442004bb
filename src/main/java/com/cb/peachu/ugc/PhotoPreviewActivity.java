/*
 * Pages through an anchor's album photos, taken from intent extras, in a banner with a position
 * indicator and an unlock button. The button is hidden on the first two positions and whenever the
 * album is already unlocked. Tapping it fetches the account balance; if the diamonds cover the
 * configured price the album is unlocked on the server, otherwise a coin charge dialog opens. A
 * bus event with code 9001 repeats the balance check, so after topping up the purchase can go
 * through without another tap. After a successful unlock, closing the page returns result code
 * 8989 to the caller.
 */
package com.cb.peachu.ugc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import tracking.EventParams;
import tracking.EventTracker;


import app.callkit.handlers.ActionClickListener;
import app.callkit.handlers.ClickRouter;
import app.rx.ResponseObserver;

import com.cb.base.BaseActivity;
import com.cb.peachu.ugc.databinding.ActivityPreviewPhotoBinding;
import com.cb.router.provider.StoreServiceProvider;
import com.gyf.immersionbar.ImmersionBar;
import com.library.common.http.BaseResponse;
import com.library.common.user.ConfigCenter;
import com.net.httpworker.entity.AccountData;
import com.net.httpworker.entity.AlbumBean;
import com.net.httpworker.repository.UserRepo;
import com.youth.banner.listener.OnPageChangeListener;

import event.BusEvent;

import java.util.List;

import loading.LoadingDialog2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import toast.ToastHelper;

/**
 * 主播相册预览页
 */
public class PhotoPreviewActivity extends BaseActivity {

    private ActivityPreviewPhotoBinding viewBinding;
    /**
     * Comes from the "albums_unlock" extra and is set to true after a successful unlock request.
     */
    private boolean isUnlock;
    private int anchorId;
    /**
     * Set only after a successful unlock, so closePage returns 8989 only when this visit changed
     * the album.
     */
    private boolean shouldSetResult = false;
    private PhotoPreviewAdapter previewAdapter;
    private List<AlbumBean> album;
    private long mBalanceDiamonds;
    /**
     * Filled by setUnlockView while the album is locked; pareUserAccountData compares the balance
     * against this cached value.
     */
    private int albumPrice;


    @Override
    public int getLayoutResId() {
        return R.layout.activity_preview_photo;
    }

    @Override
    public void initViewBinding(View view) {
        viewBinding = ActivityPreviewPhotoBinding.bind(view);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setNeedEventBus(true);
        album = getIntent().getParcelableArrayListExtra("album");
        isUnlock = getIntent().getBooleanExtra("albums_unlock", false);
        anchorId = getIntent().getIntExtra("anchorId", 0);
        int position = getIntent().getIntExtra("position", 0);
        // With no photos the banner and adapter are never set up and the indicator is not written.
        if (album == null || album.size() == 0) {
            return;
        }
        // Runs before the banner exists so the indicator and button match the starting page, e.g.
        // position 0 of 5 shows "1/5" with the button hidden.
        setUnlockView(position);
        previewAdapter = new PhotoPreviewAdapter(album);
        previewAdapter.setIsUnlock(isUnlock);
        viewBinding.banner.addBannerLifecycleObserver(this).setAdapter(previewAdapter)
                .addOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        setUnlockView(position);
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                }).setCurrentItem(position, false);
    }

    @Override
    public void initData() {
        viewBinding.btnBack.setOnClickListener(new ActionClickListener(this, 10));
        viewBinding.tvUnlock.setOnClickListener(new ClickRouter(this, 16));
    }

    /**
     * Routes through closePage, so the result code is handled the same way as for the system back
     * key.
     */
    public static void onBackButtonClick(PhotoPreviewActivity activity, View view) {
            activity.closePage();
    }

    public static void onPurchaseClick(PhotoPreviewActivity activity, View view) {
        activity.openDiamondPurchase(view);
    }

    @Override
    public void setImmersionStatusBar() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(false).transparentStatusBar().init();
    }

    @Override
    public void onBackPressed() {
        closePage();
    }

    private void setUnlockView(int position) {
        if (!isUnlock) {
            // Read again on each page change, so a new config value takes effect on the next page
            // switch.
            albumPrice = ConfigCenter.Companion.getInstance().getStore().getInt("lock_album_price", 10);
            viewBinding.tvUnlock.setText(getString(R.string.unlock_photos_tip, albumPrice + ""));
            // Positions 0 and 1 never show the button; from the third photo on it is visible while
            // locked.
            viewBinding.tvUnlock.setVisibility(position < 2 ? View.GONE : View.VISIBLE);
        } else {
            viewBinding.tvUnlock.setVisibility(View.GONE);
        }
        // The indicator is 1-based: position 2 of a 7-photo album reads "3/7".
        viewBinding.tvIndicator.setText(String.format("%s/%s", position + 1, album.size()));
    }

    private void closePage() {
        if (shouldSetResult) {
            setResult(8989, new Intent());
        }
        finish();
    }

    private void openDiamondPurchase(View view) {
        // Only starts the asynchronous balance request; the unlock decision happens later in
        // pareUserAccountData.
        getUserAccount();

        EventParams params = new EventParams();
        params.put("event", "personalhomepage_albumdetails_diamondpurchase");
        EventTracker.report((params));
    }

    /**
     * 查询账户余额
     */
    private void getUserAccount() {
        // The loading dialog is dismissed in both the success and failure callbacks.
        LoadingDialog2.show(this);
        UserRepo.INSTANCE.getAccount(this, new ResponseObserver<AccountData>() {
            @Override
            public void onFailure(@Nullable Throwable e) {
                LoadingDialog2.dismiss();
                ToastHelper.getInstance().showRes(R.string.net_error);
            }

            @Override
            public void onSuccess(BaseResponse<AccountData> response) {
                if (response.isSuccess()) {
                    pareUserAccountData(response.getData());
                } else {
                    ToastHelper.getInstance().showText(response.getErrorMsg());
                }
                LoadingDialog2.dismiss();
            }
        });
    }

    /**
     * Rejects null data; otherwise the comparison is inclusive: with a price of 10, a balance of
     * 10 unlocks and a balance of 9 opens the charge dialog.
     */
    private void pareUserAccountData(AccountData data) {
        // 余额足够则解锁相册，否则拉起充值
        if (data == null) return;
        mBalanceDiamonds = data.getDiamonds();
        if (mBalanceDiamonds >= albumPrice) {
            unlockAlbums();
        } else {
            StoreServiceProvider.INSTANCE.showCoinChargeDialog(this, 8, null);
        }
    }

    /**
     * A failed request only hides the loading dialog, and an unsuccessful response leaves the page
     * locked, without any message.
     */
    private void unlockAlbums() {
        LoadingDialog2.show(this);
        UserRepo.INSTANCE.unlockAlbums(this, anchorId, new ResponseObserver<Object>() {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                LoadingDialog2.dismiss();
                if (response.isSuccess()) {
                    shouldSetResult = true;
                    isUnlock = true;
                    viewBinding.tvUnlock.setVisibility(View.GONE);
                    // The adapter's flag is switched and every page rebound so that all photos
                    // show as unlocked.
                    previewAdapter.setIsUnlock(true);
                    previewAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(@Nullable Throwable e) {
                LoadingDialog2.dismiss();
            }
        });
    }

    /**
     * Delivered on the main thread, which relies on setNeedEventBus(true) from initView; every
     * other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRechargeEvent(BusEvent busEvent) {
        if (busEvent == null) {
            return;
        }
        if (busEvent.code == 9001) {
            getUserAccount();
        }
    }


}
