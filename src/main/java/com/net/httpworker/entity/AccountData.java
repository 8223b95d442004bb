package com.net.httpworker.entity;

/**
 * The user's account: the coin balance.
 */
public class AccountData {
    public long diamonds;
    public boolean vip;
}
