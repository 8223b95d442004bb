// Stand-in for Google Sign-In (play-services-auth), which needs Google Play services: no account
// chooser runs here. The sign-in screen's answer is the result Intent the host hands back: an
// "idToken" extra for a chosen account, a "statusCode" extra for a failure, none for a cancel.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    /** Google's status code for a sign-in the user cancelled. */
    public static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data != null && data.getStringExtra("idToken") != null) {
            return Task.forResult(new GoogleSignInAccount(data.getStringExtra("idToken")));
        }
        int status = data == null ? SIGN_IN_CANCELLED : data.getIntExtra("statusCode", SIGN_IN_CANCELLED);
        return Task.forException(new ApiException(status));
    }
}
