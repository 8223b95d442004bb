// Stand-in for FacebookSdk's automatic-logging switch (facebook-core): on, as the SDK's default.
package p4;

public final class b0_2 {
    private b0_2() {
    }

    public static boolean c() {
        return true;
    }
}
