/*
 * Implements the main module's service under the route path, so other modules can reach the main
 * screen without depending on it. switchTab finds MainActivity instances on the activity stack and
 * forwards a tab position to them. showRecommondAnchor packs its arguments into a Bundle for
 * RecommondDialog. onInit hands a lifecycle observer to OnMainInit.
 */
package com.cb.peachu.home.serviceImpl

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.home.OnMainInit
import com.cb.peachu.home.activity.MainActivity
import com.cb.peachu.home.dialog.RecommondDialog
import com.cb.router.service.IMainInitService
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.LifeEvent
import tracker.ActivityStack

@Route(path = "/main/service")
class MainInitListenerImpl:IMainInitService {
    /**
     * Left empty: the service needs no setup when it is created.
     */
    override fun init(context: Context?) {
    }

    override fun isTopAnchorHomeActivity(): Boolean {
        return false
    }

    override fun switchTab(position:Int) {
        // Every MainActivity on the stack is switched, not only the top one; if none is open,
        // nothing happens.
        val activities = ActivityStack.instance.activities
        for (activity in activities) {
            if(activity is MainActivity){
                activity.switchFragmentByPosition(position)
            }
        }
    }

    override fun showRecommondAnchor(context: Context?, source: String, list:MutableList<AnchorBean>? , anchorCount:String) {
        val dialog = RecommondDialog()
        val args = Bundle().apply {
            putString("source", source)
            putString("anchor_count", anchorCount)
            // list must be an ArrayList or null for this cast to succeed; a null list stays null.
            putParcelableArrayList("anchor_list", list as ArrayList<AnchorBean>?)
        }

        dialog.showRecommondDialog(context, args)
    }

    override fun onInit(observer: Observer<LifeEvent>) {
        OnMainInit.register(observer)
    }
}
