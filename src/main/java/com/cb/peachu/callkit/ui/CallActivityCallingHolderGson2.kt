package com.cb.peachu.callkit.ui

import json.JsonMapper

internal object CallActivityCallingHolderGson2 : () -> JsonMapper {
    /**
     * Each call builds a new JsonMapper, so callers never share one instance.
     */
    override fun invoke(): JsonMapper {
        return JsonMapper()
    }
}
