package com.cb.router.service.sign

/**
 * Told when the day box was opened or failed, so the owner reloads the box's countdown.
 */
interface IDayBoxCallback {
    fun onRefreshDayBoxConfig()
}
