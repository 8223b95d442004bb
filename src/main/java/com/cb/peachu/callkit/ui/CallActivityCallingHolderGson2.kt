/*
 * Supplies a new default Gson instance each time it is invoked.
 */
package com.cb.peachu.callkit.ui

import com.google.gson.Gson as JsonMapper

internal object CallActivityCallingHolderGson2 : () -> JsonMapper {
    override fun invoke(): JsonMapper {
        return JsonMapper()
    }
}
