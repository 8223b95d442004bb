// Stand-in for Jetpack WindowManager's activity-embedding internals (the window library is not in
// the build; no split screens here). Only what the app's merged dispatcher classes call; it does nothing.
package androidx.window.embedding;

import java.util.List;

public class ExtensionEmbeddingBackend {
    public static class SplitListenerWrapper {
        public static void a(SplitListenerWrapper self, List<SplitInfo> splitInfo) {
        }
    }
}
