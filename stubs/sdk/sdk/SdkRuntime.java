// Stand-in for FacebookSdk's application id (facebook-core).
package sdk;

public final class SdkRuntime {
    public static String applicationId = "peachu-lite";

    private SdkRuntime() {
    }

    public static String getApplicationId() {
        return applicationId;
    }
}
