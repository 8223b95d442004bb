package com.net.httpworker.entity;

import java.util.List;

/** One program (paid show) a host offers, as the server lists it; the list answer holds them in list. */
public class ProgramList {
    public List<ProgramList> list;
    public int programId;
    public String programName;
    public int programPrice;
    /** How long the show lasts, in seconds. */
    public int second;
    public int type;
}
