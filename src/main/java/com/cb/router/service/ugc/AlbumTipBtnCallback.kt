package com.cb.router.service.ugc

/**
 * Told when the album tip dialog's button is tapped.
 */
interface AlbumTipBtnCallback {
    fun onBtnClick()
}
