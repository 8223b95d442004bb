package com.net.httpworker.entity;

/**
 * The app's settings from the server; agora is the RTC app id.
 */
public class AppConfigData {
    public String agora;
}
