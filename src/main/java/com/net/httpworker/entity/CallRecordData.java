package com.net.httpworker.entity;

import java.util.List;

/** One page of the user's call records. */
public class CallRecordData {
    public List<CallRecord> records;
}
