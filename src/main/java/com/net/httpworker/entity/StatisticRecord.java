/*
 * Holds one statistics row. Call and gift earnings are floats, duration and user id are ints, and
 * created_at and date are kept as strings with no parsing here. The class has only plain getters
 * and setters.
 */
package com.net.httpworker.entity;

public class StatisticRecord {
    private float calls_earned;
    private String created_at;
    private String date;
    private int duration;
    private float gifts_earned;

    private int user_id;

    public float getCalls_earned() {
        return calls_earned;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDate() {
        return date;
    }

    public int getDuration() {
        return duration;
    }

    public float getGifts_earned() {
        return gifts_earned;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setCalls_earned(float calls_earned) {
        this.calls_earned = calls_earned;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setGifts_earned(float gifts_earned) {
        this.gifts_earned = gifts_earned;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

}
