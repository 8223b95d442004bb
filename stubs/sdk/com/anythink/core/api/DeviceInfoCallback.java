// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: the answer of testModeDeviceInfo.
package com.anythink.core.api;

public interface DeviceInfoCallback {
    void deviceInfo(String deviceInfo);
}
