package com.net.httpworker.entity;

import java.util.List;

/**
 * A host: name, picture, country, price of a call, the version of the host's app, whether the user
 * likes the host, and the host's scripted call messages.
 */
public class AnchorBean {
    public long id;
    public String nickname;
    public String avatar;
    public String country_icon;
    public Location location;
    public String version;
    public boolean isLike_state;
    public int levels;
    public int price;
    public int online;
    public CallConfig call_config;

    public static class Location {
        public String country_name;
    }

    public static class CallConfig {
        public List<ChannelNews> channel_news;
    }

    public static class ChannelNews {
        public String content;
        public long delay;
    }
}
