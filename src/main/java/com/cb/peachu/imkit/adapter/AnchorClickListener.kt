/*
 * Opens the anchor page for a clicked chat avatar through ARouter, passing the anchor id and a
 * chat source.
 */
package com.cb.peachu.imkit.adapter

import android.view.View
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.library.common.user.ConfigCenter
import com.net.httpworker.entity.AnchorBean
import app.prefs.UserSession

/**
 * 主播头像点击
 */
class AnchorClickListener constructor(val bean:AnchorBean?): View.OnClickListener{

    override fun onClick(v: View?) {
        val ooid = ConfigCenter.instance.officeAccount
        // bean must not be null; its id is compared as text with the official account id and the
        // current user id.
        val aid = bean!!.id.toString()
        // The official account and the current user do not open the anchor page
        if (ooid != aid && aid != UserSession.getInstance().userId) {
            val postcard: Postcard = ARouter.getInstance().build("/home/anchor/activity")
            // toInt assumes the id fits in an Int.
            postcard.withInt("anchorId", bean.id.toInt())
                .withString("source", "chat")
                .withBoolean("isFromChatting", true)
                .navigation()
        }
    }
}
