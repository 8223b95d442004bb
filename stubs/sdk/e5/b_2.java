// Stand-in for Facebook's exception analyzer (facebook-core), which disables SDK features named in a throwable's
// stack: no SDK feature runs here, so there is nothing to disable.
package e5;

public final class b_2 {
    private b_2() {
    }

    public static void a(Throwable t) {
    }
}
