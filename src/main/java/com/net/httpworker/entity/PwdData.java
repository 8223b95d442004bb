/*
 * Pairs a long id with a password string through plain getters and setters, with no other logic.
 */
package com.net.httpworker.entity;

public class PwdData {
    private long id;
    private String pwd;

    public void setId(long id) {
        this.id = id;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public long getId() {
        return id;
    }

    public String getPwd() {
        return pwd;
    }
}
