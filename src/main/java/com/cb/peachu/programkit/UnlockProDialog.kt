package com.cb.peachu.programkit

import android.view.View

/**
 * Named only by the merged click dispatchers (ClickRouterC 8, ClickRouterD 11): nothing in the app
 * opens an unlock-program dialog (a call shows the program only as its banner), so it has no view.
 */
class UnlockProDialog {
    companion object {
        @JvmStatic
        fun onCloseClick(dialog: UnlockProDialog, view: View?) {
        }

        @JvmStatic
        fun onUnlockClick(dialog: UnlockProDialog, view: View?) {
        }
    }
}
