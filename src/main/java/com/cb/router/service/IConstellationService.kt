package com.cb.router.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The match module's service ("/match/service"), an ARouter IProvider found by route lookup.
 */
interface IConstellationService : IProvider {
    fun setUnread(count: String)
    fun currentMatching(): Boolean
    fun closeMatchSuccessPage()
}
