/*
 * Shows the signed-in user's account id and password in a centered dialog, with buttons to copy
 * either value to the clipboard. pwdData is the state the parts share: getAccountPwd stores it,
 * setPwdData renders it and the copy buttons read it. The copy buttons do nothing until the data
 * exists. setPwdData writes to lateinit views, so initView must have bound them before any data is
 * rendered.
 */
package com.cb.peachu.mine.dialog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.rx.ResponseObserver
import app.rx.lifecycle.ActivityLifecycleTransformer
import com.cb.peachu.mine.R
import com.library.common.base.BaseCenterDialog
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.PwdData
import com.net.httpworker.repository.UserRepo
import toast.ToastHelper
import request.RequestParams

/**
 * 账户信息
 */
class AccountDialog : BaseCenterDialog() {

    private lateinit var tv_user_id: TextView
    private lateinit var tv_user_pwd: TextView

    /**
     * Holds the cached account data, which stays null until a getPwd request succeeds. Because it
     * lives on the dialog instance, a later initData on the same instance renders it without a new
     * request.
     */
    private var pwdData: PwdData? = null

    override fun parseBundle(args: Bundle?) {
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.dialog_account_info, container, false)
    }

    /**
     * let returns the non-null Unit from setPwdData, so the run branch only executes when pwdData
     * is null.
     */
    override fun initData() {
        pwdData?.let {
            setPwdData(it)
        } ?: run {
            getAccountPwd()
        }

    }

    override fun initView(root: View) {
        tv_user_id = root.findViewById(R.id.tv_user_id)
        tv_user_pwd = root.findViewById(R.id.tv_user_pwd)

        root.findViewById<View>(R.id.btn_close).setOnClickListener { dismissDialog() }
        root.findViewById<View>(R.id.tv_copy_uid).setOnClickListener {
            // The numeric id is copied as its decimal string, and pwd is copied as it is.
            pwdData?.let { data -> copyAccountInfo(data.id.toString()) }
        }
        root.findViewById<View>(R.id.tv_copy_pwd).setOnClickListener {
            pwdData?.let { data -> copyAccountInfo(data.pwd) }
        }
    }

    fun doShow(context: Context?) {
        showDialog(context,null);
    }

    private fun setPwdData(data: PwdData?) {
        // Nothing is rendered if the dialog has no context or data is null, and in that case the
        // text views keep their current text.
        val context = context
        if (context != null && data != null) {
            tv_user_id.text = context.getString(R.string.user_id, "${data.id}")
            tv_user_pwd.text = context.getString(R.string.password, data.pwd)
        }
    }

    private fun copyAccountInfo(info: String) {
        // The value is placed on the system clipboard as a plain-text clip and confirmed with a
        // copied toast.
        val clipData = ClipData.newPlainText("", info)
        val clipboardManager =
            requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setPrimaryClip(clipData)
        ToastHelper.instance().show(R.string.copied)
    }

    private fun getAccountPwd() {
        UserRepo.api()
            .getPwd(RequestParams().build())
            .compose(
                ActivityLifecycleTransformer(
                    requireActivity()
                )
            )
            .subscribe(object : ResponseObserver<PwdData>() {
                override fun onFailure(e: Throwable?) {
                    ToastHelper.instance().show(R.string.net_error)
                }

                override fun onSuccess(t: BaseResponse<PwdData>?) {
                    // Only a successful answer is stored and shown; an unsuccessful one leaves the
                    // fields unchanged with no toast, unlike a transport failure.
                    if (t!!.isSuccess) {
                        pwdData = t.data
                        setPwdData(pwdData)
                    }
                }
            })

    }


}
