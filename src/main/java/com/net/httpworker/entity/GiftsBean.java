package com.net.httpworker.entity;

/**
 * One gift of the drawer, as the server lists it. app_id is the app the gift belongs to (a gift of
 * another app shows as a super gift); scene, messageId, isSuper and sendType are set on the device
 * before sending.
 */
public class GiftsBean {
    public int id;
    public String name;
    public int price;
    public String mid_pic;
    public int app_id;
    public boolean isSuper;
    public int sendType;
    public String scene;
    public String messageId;
    public Dynamic dynamic;

    public void setScene(String scene) {
        this.scene = scene;
    }

    /** How the gift plays when shown: stay_time in seconds. */
    public static class Dynamic {
        public int stay_time;
    }
}
