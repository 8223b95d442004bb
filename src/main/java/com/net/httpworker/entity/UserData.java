package com.net.httpworker.entity;

/**
 * A sign-in's answer: the session token, whether the account was just made, and the user.
 */
public class UserData {
    private String token;
    private boolean isRegister;
    private UserBean user;

    public String getToken() {
        return token;
    }

    public boolean isRegister() {
        return isRegister;
    }

    public UserBean getUser() {
        return user;
    }

    /** The signed-in user as the server knows it. */
    public static class UserBean {
        public long id;
        public String nickname;
        public String avatar;
        public int gender;
        public int login_type;
        public int role;
    }
}
