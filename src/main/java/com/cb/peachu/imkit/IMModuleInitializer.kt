/*
 * Sets up the in-app message manager at startup through androidx startup, after RouterInitializer
 * has run. setup only registers a callback with MainServiceProvider. The work happens when the
 * main module reports ON_CREATE. The shared MessageInAppManager is then added as an activity stack
 * listener, handed to ReceiveMsgManager, and given the system vibrator and the default
 * notification ringtone.
 */
package com.cb.peachu.imkit

import android.content.Context
import android.media.RingtoneManager
import android.os.Vibrator
import androidx.startup.Initializer
import com.cb.im.ReceiveMsgManager
import com.cb.peachu.imkit.notification.MessageInAppManager
import com.cb.router.RouterInitializer
import com.cb.router.provider.MainServiceProvider
import com.net.httpworker.entity.LifeEvent
import base.AppContext
import tracker.ActivityStack

class IMModuleInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        setup(context)
    }

    /**
     * Declaring this dependency makes RouterInitializer's create run before this one's.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf(RouterInitializer::class.java)
    }

    fun setup(context: Context) {
        MainServiceProvider.onInit { event ->
            if (event == LifeEvent.ON_CREATE) {
                // Other events passed to the callback are ignored.
                val messageInAppManager = MessageInAppManager.instanceLazy.value!!
                // Register the in-app message manager as a listener of the activity stack
                val activityStack = ActivityStack.instance
                // The lock keeps this add from racing other code that changes or walks the
                // listener list while holding the same lock.
                synchronized(activityStack.listeners) {
                    activityStack.listeners.add(messageInAppManager)
                }
                ReceiveMsgManager.instanceLazy.value.inAppManager = messageInAppManager
                val vibrateService = AppContext.context.getSystemService(Context.VIBRATOR_SERVICE)
                if(vibrateService is Vibrator){
                    messageInAppManager.vibrator = vibrateService
                }
                // A failure reading the default sound is only logged and gives null, so setup goes
                // on.
                val ringtoneUri = try {
                    RingtoneManager.getActualDefaultRingtoneUri(AppContext.context, RingtoneManager.TYPE_NOTIFICATION)
                }catch (e:Exception){
                    e.printStackTrace()
                    null
                }
                // With no default notification sound, the ringtone is left null.
                messageInAppManager.ringtone = if(ringtoneUri != null){
                    RingtoneManager.getRingtone(AppContext.context, ringtoneUri)
                } else {
                    null
                }
            }
        }
    }
}
