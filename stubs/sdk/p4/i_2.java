// Stand-in for FacebookSdk's set of enabled logging behaviours (facebook-core): none.
package p4;

import com.facebook.LoggingBehavior;

import java.util.HashSet;

public final class i_2 {
    public static final HashSet<LoggingBehavior> a = new HashSet<>();

    private i_2() {
    }
}
