/*
 * Router contract for sign-in, ad-reward coin and VIP, day-box and treasure-box dialogs, plus
 * dismissDayBoxDialog to close the day box.
 */
package com.cb.router.service.sign

import android.content.Context
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.template.IProvider

interface ISignService : IProvider {
    fun showSignDialog(context: Context, autoShow: Boolean)

    /**
     * The callback defaults to null here; implementations inherit that default and cannot
     * redeclare it, so callers may omit it.
     */
    fun showViewAdCoinDialog(context: Context?, callback: ILookAdDialogCallback? = null)
    fun showViewAdVipDialog(context: Context?, callback: ILookAdDialogCallback? = null)

    /**
     * Takes a parent ViewGroup rather than a Context, unlike showTreasureBoxDialog, which also
     * takes isClick.
     */
    fun showDayBoxDialog(
        parent: ViewGroup?, openBox: Boolean,
        leftSeconds: Long?, totalSeconds: Long?,
        turntableConfig: List<String>?,
        callback: IDayBoxCallback?
    )

    fun showTreasureBoxDialog(
        context: Context?, isClick: Boolean, openBox: Boolean,
        leftSeconds: Long?, totalSeconds: Long?,
        turntableConfig: List<String>?,
        callback: IDayBoxCallback?
    )

    fun dismissDayBoxDialog()
}
