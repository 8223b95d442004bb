package app.events;

import java.util.ArrayList;

import network.NetworkUtils;

/**
 * This class keeps no state, and instance is never assigned within it.
 */
public final class AppSingleton {
    public static AppSingleton instance;

    public AppSingleton() {
        // The created objects are not kept.
        new ArrayList<>();
        new NetworkUtils();
    }
}
