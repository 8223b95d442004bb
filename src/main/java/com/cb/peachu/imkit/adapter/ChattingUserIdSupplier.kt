/*
 * Reads the current user id from UserSession on each call, so callers get the id as it is at call
 * time.
 */
package com.cb.peachu.imkit.adapter

import app.prefs.UserSession

internal object ChattingUserIdSupplier : () -> Any? {
    override fun invoke(): Any? {
        return UserSession.getInstance().userId
    }

}
