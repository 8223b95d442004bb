package base;

import android.content.Context;

/**
 * The application context, set by the Application class when the app starts.
 */
public final class AppContext {
    public static Context context;

    private AppContext() {
    }
}
