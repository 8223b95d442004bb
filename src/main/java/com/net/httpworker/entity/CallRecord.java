package com.net.httpworker.entity;

/** One call: the other side, its length in seconds (deduction), when, and the coins it cost. */
public class CallRecord {
    public String src_avatar;
    public String src_name;
    public long deduction;
    public String created_at;
    public long diamonds;
}
