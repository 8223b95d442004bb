package com.cb.router.service

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The chat module's service ("/chat/service"), an ARouter IProvider found by route lookup.
 */
interface IChatService : IProvider {
    val isTopChattingActivity: Boolean
}
