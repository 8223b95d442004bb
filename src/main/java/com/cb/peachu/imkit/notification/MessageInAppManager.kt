package com.cb.peachu.imkit.notification

import android.app.Activity
import android.app.Application
import android.media.Ringtone
import android.os.Bundle
import android.os.Vibrator
import app.im.Conversation
import com.cb.peachu.imkit.ui.ChattingActivity
import tracker.ActivityStack

/**
 * Shows a received message as a banner over the screen on top, unless that screen is the chat
 * with its sender; it vibrates and rings when set up to. A banner goes with its screen.
 */
class MessageInAppManager : Application.ActivityLifecycleCallbacks {
    var vibrator: Vibrator? = null
    var ringtone: Ringtone? = null
    private var current: MessageInApp? = null

    fun show(conversation: Conversation) {
        val top = ActivityStack.currentActivity() ?: return
        if (top.isFinishing || (top is ChattingActivity && top.intent?.getStringExtra("peerId") == conversation.peerId)) return
        current?.dismiss()
        current = MessageInApp(top, conversation).also { it.show() }
        vibrator?.vibrate(200)
        ringtone?.play()
    }

    override fun onActivityPaused(activity: Activity) {
        if (current?.activity === activity) {
            current?.dismiss()
            current = null
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        @JvmStatic
        val instanceLazy: Lazy<MessageInAppManager?> = lazy { MessageInAppManager() }
    }
}
