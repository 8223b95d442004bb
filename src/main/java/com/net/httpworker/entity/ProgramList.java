package com.net.httpworker.entity;

/** One program (paid show) a host offers, as the server lists it. */
public class ProgramList {
    public int programId;
    public String programName;
    public int programPrice;
    /** How long the show lasts, in seconds. */
    public int second;
    public int type;
}
