// Stand-in for the Agora RTC video SDK (io.agora.rtc), which cannot run here: the constants the app passes.
package io.agora.rtc;

public class Constants {
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int CLIENT_ROLE_BROADCASTER = 1;
    public static final int QUALITY_EXCELLENT = 1;
    public static final int QUALITY_BAD = 4;
    public static final int QUALITY_DOWN = 6;
}
