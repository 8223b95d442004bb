package com.cb.router.service.sign

/**
 * Told when a watch-ad dialog is closed.
 */
interface ILookAdDialogCallback {
    fun onCloseDialog()
}
