/*
 * Creates the high-importance notification channel "call", with the default ringtone as its sound,
 * when instance is first read; the lazy delegate makes that creation happen once.
 */
package com.cb.peachu.callkit

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import base.AppContext

/** The call notifications' channel "call" (made on first use, with the ringtone) and their sound. */
class CallNotificationUtils private constructor() {
    val tag = "CallNotificationUtils"
    val soundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)

    /**
     * Notification channels exist only from Android O on, so older versions get no channel while
     * soundUri is still computed.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH)
            channel.setSound(soundUri, AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build())
            // AppContext.context must already be set before instance is first read.
            val manager = AppContext.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }
    }

    companion object {
        const val CHANNEL_ID = "call"
        val instance by lazy { CallNotificationUtils() }
    }
}
