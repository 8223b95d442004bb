package com.facebook.appevents

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * The app's build settings (plain values, nothing hidden) and its keyboard helpers.
 * x: app variant (38 and 39 are the pro and lite skins, 4 turns on ad debugging, 12 skips the update
 * check); y: app key; z: version code; t: build name; A: the server's base address (this machine by
 * default; the system property peachu.api overrides it); C: the push socket (on A); E: web pages' base (on A);
 * F, G: the ad SDK's app id and key.
 */
object k_2 {
    @JvmField var x: Int = 1
    @JvmField var y: String = "peachu-lite"
    @JvmField var z: Int = 1
    @JvmField var t: String = "peachu"
    @JvmField var A: String = System.getProperty("peachu.api", "http://127.0.0.1:8080")
    @JvmStatic val C: String get() = A.replaceFirst("http", "ws") + "/ws"
    @JvmStatic val E: String get() = A
    @JvmField var F: String = "a_peachu_lite"
    @JvmField var G: String = "k_peachu_lite"

    /** Hides the soft keyboard of the activity's focused view. */
    @JvmStatic
    fun l(activity: Activity) {
        val view = activity.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Focuses the view and shows the soft keyboard for it. */
    @JvmStatic
    fun p(activity: Activity, view: View?) {
        view ?: return
        view.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
