// Stand-in for Google Sign-In's options (play-services-auth): keeps what the app asks for.
package com.google.android.gms.auth.api.signin;

/**
 * Keeps only the server client id and the email flag; the library's options also carry scopes and
 * other sign-in settings, which this stub drops.
 */
public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(null, false);
    final String serverClientId;
    final boolean email;

    private GoogleSignInOptions(String serverClientId, boolean email) {
        this.serverClientId = serverClientId;
        this.email = email;
    }

    public static final class Builder {
        private String serverClientId;
        private boolean email;

        public Builder(GoogleSignInOptions base) {
            serverClientId = base.serverClientId;
            email = base.email;
        }

        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(serverClientId, email);
        }
    }
}
