/*
 * Shows a centered confirmation dialog for deleting the user's account. Confirm sends the delete
 * request only after the user has ticked the check mark, and otherwise shows a toast asking them
 * to check the rule. On a successful answer the session is logged out through
 * AccountServiceProvider and the dialog closes. A failed request or an unsuccessful answer shows a
 * network-error toast and leaves the dialog open.
 */
package com.cb.peachu.mine.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.rx.ResponseObserver
import app.rx.lifecycle.ActivityLifecycleTransformer
import com.cb.peachu.mine.R
import com.cb.router.provider.AccountServiceProvider
import com.library.common.base.BaseCenterDialog
import com.library.common.http.BaseResponse
import com.net.httpworker.repository.UserRepo
import toast.ToastHelper
import request.RequestParams

class AccountCancelDialog: BaseCenterDialog(), View.OnClickListener {

    /**
     * The selected state of this view records the user's consent. It is assigned in initView, so
     * onClick can read it only after the view has been built.
     */
    private lateinit var ivCheck:ImageView

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.dialog_account_cancel,container,false)
    }

    override fun setDialogWidthRate(): Float {
        return 0.9f
    }

    override fun initData() {
    }

    override fun initView(root: View?) {
        // Touching outside the dialog does not close it, so only cancel or a finished deletion
        // dismisses it.
        setDialogCanceledOnTouchOutside(false)
        ivCheck = root!!.findViewById(R.id.iv_check)
        root.findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        root.findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
        // Consent starts unticked each time the view is built.
        ivCheck.isSelected = false
        ivCheck.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.iv_check -> {
                v.isSelected = !v.isSelected
            }

            R.id.tv_cancel -> {
                dismissDialog()
            }

            R.id.tv_confirm -> {
                // Without the tick, no request is sent at all.
                if(ivCheck.isSelected) {
                    cancelAccount()
                }else {
                    ToastHelper.instance().show(getString(R.string.str_please_check_rule))
                }
            }
        }
    }

    private fun cancelAccount() {
        // The delete call is bound to the host activity's lifecycle by the transformer, and its
        // result arrives in the ResponseObserver callbacks below.
        UserRepo.api()
            .deleteAccount(RequestParams().build())
            .compose(ActivityLifecycleTransformer(requireActivity()))
            .subscribe(object : ResponseObserver<Any>() {
                override fun onFailure(e: Throwable?) {
                    ToastHelper.instance().show(R.string.net_error)
                }

                override fun onSuccess(response: BaseResponse<Any>?) {
                    // Only a response flagged as successful logs out; any other answer is treated
                    // the same as a network failure.
                    if (response!!.isSuccess) {
                        // Logout runs before dismissDialog, while requireContext can still reach
                        // the dialog's context.
                        AccountServiceProvider.logout(requireContext())
                        dismissDialog()
                    } else {
                        ToastHelper.instance().show(R.string.net_error)
                    }
                }
            })
    }
}
