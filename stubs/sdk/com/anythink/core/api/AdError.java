// Stand-in for the AnyThink (TopOn) ad SDK, which is not served: an ad error.
package com.anythink.core.api;

public class AdError {
    private final String desc;

    public AdError(String desc) { this.desc = desc; }
    public String getDesc() { return desc; }
    public String getFullErrorInfo() { return desc; }
}
