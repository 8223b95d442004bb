package com.cb.router.service.sign

/**
 * Told when a watch-an-ad reward dialog closes.
 */
interface ILookAdDialogCallback {
    fun onCloseDialog()
}
