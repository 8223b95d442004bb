/*
 * Screen that edits one profile field, chosen by the "type" intent extra: 1 nickname, 2 gender, 3
 * introduction. initView shows only that field's section, sets the toolbar title and pre-fills the
 * value from UserSession. The gender handlers and the save button feed doSaveEvent, which sends
 * the value through UserRepo.updateUserProfile. On a successful response the same value is written
 * back to the local session, fresh user info is requested through UserInfoCallback, and the screen
 * finishes.
 */
package com.cb.peachu.ugc;

import app.listeners.ClickRouterD;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cb.base.BaseActivity;
import com.cb.peachu.ugc.databinding.ActivityEditProfileBinding;
import com.cb.ugc.ProfilePresenter;
import com.facebook.appevents.k_2;
import com.library.common.http.BaseResponse;
import com.net.httpworker.repository.UserRepo;

import app.callkit.handlers.ClickHandler;
import app.rx.ResponseObserver;

import n9.ProfileView;

import app.prefs.UserSession;

import storage.PreferenceStore;

import toast.ToastHelper;

@Route(path = "/ugc/editprofile/activity")
public class EditProfileActivity extends BaseActivity<ProfilePresenter, ProfileView> {

    private ActivityEditProfileBinding viewBinding;
    private String nickName = "";
    private String introduction;
    private int type;
    private String param;
    /**
     * Gender code used by the form: 3 for the boy option, 2 for the girl option. It starts at 3 to
     * match the boy radio default.
     */
    private int gender = 3;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_edit_profile;
    }

    @Override
    public void initViewBinding(View view) {
        viewBinding = ActivityEditProfileBinding.bind(view);
    }

    @Override
    @Nullable
    public ProfilePresenter createPresenter() {
        return initPresenter(ProfilePresenter.class);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        // Defaults to 1, so an intent without the extra opens the nickname editor.
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            viewBinding.llNick.setVisibility(View.VISIBLE);
            toolBarTitle.setText(R.string.nick_name);
            String userName = UserSession.getInstance().getUserName();
            viewBinding.etNick.requestFocus();
            if (!TextUtils.isEmpty(userName)){
                viewBinding.etNick.setText(userName);
                // Places the cursor after the pre-filled name.
                viewBinding.etNick.setSelection(viewBinding.etNick.getText().length());
            }
            // Runs k_2.p on the field 200 ms later, after the focus request above.
            new Handler().postDelayed(()-> k_2.p(this, viewBinding.etNick), 200);
        } else if (type == 2) {
            viewBinding.llGender.setVisibility(View.VISIBLE);
            toolBarTitle.setText(R.string.gender);
            // Any stored gender other than 3 selects the girl option and sets the field to 2, so
            // saving without touching the radios sends what is shown.
            if (UserSession.getInstance().getUserGender() == 3) {
                viewBinding.rbBoy.setChecked(true);
            } else {
                viewBinding.rbGirl.setChecked(true);
                gender = 2;
            }
        } else if (type == 3) {
            viewBinding.llIntroduction.setVisibility(View.VISIBLE);
            toolBarTitle.setText(R.string.introduction);
            String intro = ((PreferenceStore) UserSession.getInstance().data).getString("user_introduction", "");
            viewBinding.etIntroduction.requestFocus();
            if (!TextUtils.isEmpty(intro)){
                viewBinding.etIntroduction.setText(intro);
                viewBinding.etIntroduction.setSelection(viewBinding.etIntroduction.getText().length());
            }
            new Handler().postDelayed(()-> k_2.p(this, viewBinding.etIntroduction), 200);
        }
        // These listeners are registered for every type, but the gender rows are only visible when
        // type is 2.
        viewBinding.llBoy.setOnClickListener(new ClickRouterD(this, 16));
        viewBinding.llGirl.setOnClickListener(new ClickHandler(this, 14));
        viewBinding.tvSave.setOnClickListener(v -> onSaveClicked(v));
    }

    public void doSaveEvent() {
        if (type == 1) {
            nickName = viewBinding.etNick.getText().toString().trim();
            // An empty or all-whitespace nickname returns without a request or any message; the
            // introduction below follows the same rule.
            if (TextUtils.isEmpty(nickName)){
                return;
            }
            param = nickName;
        }
        if (type == 2) {
            // Gender travels as its number in string form, e.g. "2" for the girl option.
            param = gender + "";
        }
        if (type == 3) {
            introduction = viewBinding.etIntroduction.getText().toString().trim();
            if (TextUtils.isEmpty(introduction)){
                return;
            }
            param = introduction;
        }
        UserRepo.INSTANCE.updateUserProfile(this, type, param, new ResponseObserver() {
            @Override
            public final void onSuccess(BaseResponse response) {
                // Local state changes only when the server reports success; an unsuccessful
                // response leaves the screen open with no toast.
                if (response.isSuccess()) {
                    ToastHelper.getInstance().show(R.string.success);
                    if (type == 1) {
                        // Stores the trimmed value captured in doSaveEvent, matching what was
                        // sent.
                        UserSession.getInstance().setUserName(nickName);
                    } else if (type == 2) {
                        UserSession.getInstance().setUserGender(gender);
                    } else if (type == 3) {
                        ((PreferenceStore) UserSession.getInstance().data).putString("user_introduction", introduction);
                    }
                    // Requests fresh user info before leaving; its result goes to
                    // UserInfoCallback, not to this screen.
                    refreshUserInfoData();
                    finish();
                }
            }

            @Override
            public final void onFailure(Throwable t) {
                ToastHelper.getInstance().show(R.string.net_error);
            }
        });
    }

    private void onBoyClicked(View v) {
        clickBoy();
    }

    public void onGirlClicked(View v) {
        clickGirl();
    }

    private void onSaveClicked(View v) {
        doSaveEvent();
    }

    public void clearText() {
        viewBinding.etNick.setText("");
    }

    /**
     * Both radio buttons are set by hand so exactly one stays checked and gender tracks it.
     */
    public void clickBoy() {
        viewBinding.rbBoy.setChecked(true);
        viewBinding.rbGirl.setChecked(false);
        gender = 3;
    }

    public void clickGirl() {
        viewBinding.rbBoy.setChecked(false);
        viewBinding.rbGirl.setChecked(true);
        gender = 2;
    }

    @Override
    public void finish() {
        k_2.l(this);
        super.finish();
    }

    private void refreshUserInfoData() {
        UserRepo.INSTANCE.getUserInfo(this, new UserInfoCallback());
    }

    /**
     * Gives outside code access to the private onBoyClicked through an explicit activity argument.
     */
    public static void onBoyClicked(EditProfileActivity activity, View v) {
        activity.onBoyClicked(v);
    }
}
