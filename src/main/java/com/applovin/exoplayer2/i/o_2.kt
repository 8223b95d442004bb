package com.applovin.exoplayer2.i

import android.content.Context
import com.anythink.core.api.DeviceInfoCallback
import com.cb.advert.AdvertInitializer

/**
 * The ad SDK's test-mode answer: this device's info, applied as the SDK's debugger config.
 */
class o_2(val context: Context) : DeviceInfoCallback {
    override fun deviceInfo(deviceInfo: String?) {
        AdvertInitializer.applyDebuggerConfig(context, deviceInfo)
    }
}
