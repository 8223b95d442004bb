package com.net.httpworker.entity;

/**
 * A call's settlement: coins consumed and the balance left.
 */
public class DeductionData {
    public int consumed;
    public long balance;
    public long duration;
    public String status;
}
