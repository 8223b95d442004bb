// Stand-in for Facebook's Utility (facebook-core): whether data processing is restricted (it is not here).
package com.facebook.internal;

public final class i0 {
    private i0() {
    }

    public static boolean E() {
        return false;
    }
}
