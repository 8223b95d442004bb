// Stand-in for FacebookSdk's automatic-logging switch (facebook-core): reports are on, as the SDK's default.
package sdk;

public final class SdkState {
    private SdkState() {
    }

    public static boolean isReportingEnabled() {
        return true;
    }
}
