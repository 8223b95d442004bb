/*
 * Implements ISignService by forwarding the sign-in, ad-reward, treasure-box and day-box dialogs
 * to the service at "/sign/service". That service is resolved eagerly when the object is first
 * accessed, rather than lazily.
 */
package com.cb.router.provider

import android.content.Context
import android.view.ViewGroup
import routecore.BaseRepo
import com.cb.router.service.sign.IDayBoxCallback
import com.cb.router.service.sign.ILookAdDialogCallback
import com.cb.router.service.sign.ISignService

object SignServiceProvider : ISignService {
    /**
     * Set when the object is first touched, so the router must already be set up by then; a null
     * or wrong-typed result makes the cast throw and the object fails to initialize.
     */
    private val signService: ISignService =
        BaseRepo.getInstance().build("/sign/service").navigation() as ISignService

    override fun init(context: Context?) {

    }

    override fun showSignDialog(context: Context, autoShow: Boolean) {
        signService.showSignDialog(context, autoShow)
    }

    override fun showViewAdVipDialog(context: Context?, callback: ILookAdDialogCallback?) {
        signService.showViewAdVipDialog(context, callback)
    }

    override fun showViewAdCoinDialog(context: Context?, callback: ILookAdDialogCallback?) {
        signService.showViewAdCoinDialog(context, callback)
    }

    override fun showTreasureBoxDialog(context: Context?, isClick: Boolean, openBox: Boolean, leftSeconds: Long?, totalSeconds: Long?, turntableConfig: List<String>?, callback: IDayBoxCallback?) {
        signService.showTreasureBoxDialog(context, isClick, openBox, leftSeconds, totalSeconds, turntableConfig, callback)
    }

    /**
     * Takes a parent ViewGroup rather than a Context and passes it on unchanged.
     */
    override fun showDayBoxDialog(parent: ViewGroup?, openBox: Boolean, leftSeconds: Long?, totalSeconds: Long?, turntableConfig: List<String>?, callback: IDayBoxCallback?) {
        signService.showDayBoxDialog(parent, openBox, leftSeconds, totalSeconds, turntableConfig, callback)
    }

    override fun dismissDayBoxDialog() {
        signService.dismissDayBoxDialog()
    }
}
