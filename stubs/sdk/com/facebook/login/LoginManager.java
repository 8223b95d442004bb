// Stand-in for Facebook Login's LoginManager (facebook-login), which needs the Facebook app or
// web login: the login screen is an activity started for result with Facebook's request code; its
// answer is the result Intent the host hands back: RESULT_OK with an "access_token" extra, a
// cancel, or an "error" extra.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    /** Facebook's request code for the login screen. */
    public static final int REQUEST_CODE = 64206;
    private static LoginManager instance;
    private AccessToken current;

    public static synchronized LoginManager getInstance() {
        if (instance == null) instance = new LoginManager();
        return instance;
    }

    public void logOut() {
        current = null;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Impl) callbackManager).registerCallback(REQUEST_CODE, (resultCode, data) -> {
            String token = data == null ? null : data.getStringExtra("access_token");
            if (resultCode == Activity.RESULT_OK && token != null) {
                current = new AccessToken(token);
                callback.onSuccess(new LoginResult(current));
            } else if (resultCode == Activity.RESULT_CANCELED) {
                callback.onCancel();
            } else {
                String error = data == null ? null : data.getStringExtra("error");
                callback.onError(new FacebookException(error == null ? "login failed" : error));
            }
            return true;
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN).putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
