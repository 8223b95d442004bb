package com.net.httpworker.entity;

import java.util.List;

/** The gift list of the drawer, and the user's free gift (null when none). */
public class GiftsData {
    public List<GiftsBean> list;
    public FreeGiftData free_gift;
}
