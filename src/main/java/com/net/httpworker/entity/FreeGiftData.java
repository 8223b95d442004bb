package com.net.httpworker.entity;

/** The user's free gift: how many are left (prop_num) and which gift (extra_info). */
public class FreeGiftData {
    public int prop_num;
    public GiftsBean extra_info;
}
