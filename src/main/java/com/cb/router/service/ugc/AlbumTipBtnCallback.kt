package com.cb.router.service.ugc

import android.view.View

/** Told when the album tip's confirm button is pressed (the rules accepted). */
fun interface AlbumTipBtnCallback {
    fun onConfirm(view: View)
}
