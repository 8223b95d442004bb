package com.net.httpworker.entity;

import java.util.List;

/**
 * The app's settings from the server; agora is the RTC app id.
 */
public class AppConfigData {
    public String agora;
    /** Seconds in the app a day that make a daily active user. */
    public long stayTime;
    public boolean isFbReport;
    public boolean call_transfer;
    public int cost_timing;
    public int first_timing;
    public int heartbeat;
    public int album_price;
    public long official;
    public String whatsapp;
    public int msg_notice_duration;
    public MatchingConfig matchingConfig;
    /** The ad placements: reward videos and interstitials. */
    public String[] rewardAdIds;
    public String[] interstitialAdIds;

    public static class MatchingConfig {
        public List<String> matching_bottom_word;
        public List<String> matching_rotation_word;
        public List<String> matching_selection_word;
    }
}
