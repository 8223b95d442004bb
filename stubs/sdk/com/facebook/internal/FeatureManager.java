// Stand-in for Facebook's FeatureManager (facebook-core), which asks the SDK's server which features are on:
// here every feature is on, as the SDK's defaults, and a check answers at once.
package com.facebook.internal;

public final class FeatureManager {
    public enum Feature {
        CrashReport, ErrorReport, FensaTix, ThreadCheck
    }

    /** The answer to a feature check. */
    public interface a_2 {
        void q(boolean enabled);
    }

    private FeatureManager() {
    }

    /** Checks a feature and hands the answer to the callback. */
    public static void a(Feature feature, a_2 callback) {
        callback.q(c(feature));
    }

    /** Whether a feature is on. */
    public static boolean c(Feature feature) {
        return true;
    }
}
