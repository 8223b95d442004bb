package com.ui.view.rollingtextview

import android.animation.ValueAnimator
import android.content.Context
import androidx.appcompat.widget.AppCompatTextView

/** The widget module's rolling-number text; no layout of the app places one yet. */
class RollingTextView(context: Context) : AppCompatTextView(context) {
    companion object {
        /** The roll posted to start. */
        @JvmStatic
        fun a(animator: ValueAnimator?) = animator?.start()
    }
}
