package com.net.httpworker.entity;

/** Whether a user is on the signed-in user's black list. */
public class Block {
    public boolean block;
}
