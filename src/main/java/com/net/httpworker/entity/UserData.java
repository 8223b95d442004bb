package com.net.httpworker.entity;

/**
 * The signed-in user's data as the server sends it: the profile, the coin balance, chat cards and
 * level.
 */
public class UserData {
    public String token;
    public boolean isRegister;
    public UserBean user;
    public long diamonds;
    public int card_num;
    public boolean is_card_flag;
    public UserLevelsInfo user_levels_info;

    public boolean isIs_card_flag() {
        return is_card_flag;
    }

    public static class UserBean {
        public long id;
        public String nickname;
        public String avatar;
        public String avatar_verify;
        public int gender;
        public int role;
        public int login_type;
    }

    /** The level and its experience: empirical_value is the experience so far, empirical_cur the next level's mark. */
    public static class UserLevelsInfo {
        public int user_levels;
        public float empirical_value;
        public String empirical_cur = "";
    }
}
