package com.cb.router.service.sign

/**
 * What the day-box dialog tells the screen that opened it.
 */
interface IDayBoxCallback {
    fun onRefreshDayBoxConfig()
}
