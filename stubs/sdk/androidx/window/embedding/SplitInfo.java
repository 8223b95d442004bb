// Stand-in for Jetpack WindowManager's activity-embedding internals (the window library is not in
// the build; no split screens here). Only what the app's merged dispatcher classes name.
package androidx.window.embedding;

public class SplitInfo {
}
