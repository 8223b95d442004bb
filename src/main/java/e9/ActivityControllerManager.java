package e9;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The dialog controllers of the host screens, by the screen's class name.
 */
public class ActivityControllerManager {
    public static ActivityControllerManager instance;

    public Map<String, WeakReference<?>> controllers = new HashMap<>();

    public static ActivityControllerManager getInstance() {
        if (instance == null) instance = new ActivityControllerManager();
        return instance;
    }
}
