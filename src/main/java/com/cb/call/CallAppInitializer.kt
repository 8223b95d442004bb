/*
 * Runs at startup after the router and IM initializers. It registers a DispatchObserver built from
 * this instance with MainServiceProvider. The companion's onLifeEventChanged then starts the
 * config fetch for ON_CREATE events.
 */
package com.cb.call

import android.content.Context
import android.util.Log
import androidx.lifecycle.Observer
import androidx.startup.Initializer
import app.events.DispatchObserver
import com.cb.im.IMAppInitializer
import com.cb.router.RouterInitializer
import com.cb.router.provider.MainServiceProvider
import com.net.httpworker.entity.LifeEvent
import com.net.httpworker.model.UserModel

/**
 * Call 模块的初始化
 * 初始化声网配置
 */
class CallAppInitializer : Initializer<Unit> {

    /**
     * Lazy, so UserModel is only built the first time init runs.
     */
    private val userModel:UserModel by lazy { UserModel() }

    override fun create(context: Context) {
        Log.i("Initializer", "CallAppInitializer create =====")
        MainServiceProvider.onInit(DispatchObserver(this, 1) as Observer<LifeEvent>)
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        // androidx.startup runs these two initializers before this one's create.
        return mutableListOf(RouterInitializer::class.java, IMAppInitializer::class.java)
    }

    private fun init() {
        userModel.fetchAppConfig(AppConfigCallback())
    }

    companion object {
        @JvmStatic
        fun onLifeEventChanged(owner: CallAppInitializer, event: LifeEvent) {
            Log.i("Initializer", "CallAppInitializer==onInit=====")
            when (event) {
                // Each ON_CREATE delivery triggers a new fetch, and all other events are ignored.
                LifeEvent.ON_CREATE -> {
                    owner.init()
                }

                else -> {

                }
            }
        }
    }

}
