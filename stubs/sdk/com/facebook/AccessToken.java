// Stand-in for Facebook's AccessToken (facebook-core): the token text of a login.
package com.facebook;

public class AccessToken {
    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
