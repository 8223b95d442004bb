package com.cb.rtm.im

import listener.BaseImEventListener

/**
 * IM事件监听
 */
class ImEventListener : BaseImEventListener()
