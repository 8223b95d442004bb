/*
 * Router contract for the main screen: onInit registers an observer of LifeEvent values, switchTab
 * selects a tab by index, and the rest shows or checks anchor screens.
 */
package com.cb.router.service

import android.content.Context

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.template.IProvider
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.LifeEvent

interface IMainInitService : IProvider {
    fun onInit(observer: Observer<LifeEvent>)
    fun switchTab(index: Int)

    /**
     * The anchor count is passed as a String, and both the context and the list may be null.
     */
    fun showRecommondAnchor(
        context: Context?,
        source: String,
        anchorList: MutableList<AnchorBean>?,
        anchorCount: String
    )

    fun isTopAnchorHomeActivity(): Boolean
}
