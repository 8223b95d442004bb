/*
 * Exposes the shared CommonCallManager at router path /call/service, forwarding call starts, push
 * handling and the calling query to it.
 */
package com.cb.peachu.callkit

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.router.service.ICallingService

@Route(path = "/call/service")
class ICallingServiceImpl : ICallingService {
    override fun init(context: Context?) {

    }

    override fun call(source: String, remoteId: String?) {
        // The order is swapped here, because startCall takes the remote id first and the source
        // second.
        CommonCallManager.instance
            .startCall(remoteId, source)
    }

    override fun fromFcmPush(remoteId: String) {
        CommonCallManager.instance.handleFcmPush(remoteId)
    }

    override fun isCalling() = CommonCallManager.instance.isCalling()
}
