/*
 * Inflates dialog_password_login and wires the login button to read both fields when tapped,
 * passing them to whichever listener is set at that moment. Every dismissal is reported to that
 * listener after the base dialog has handled it.
 */
package com.cb.peachu.login.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.cb.peachu.login.R
import com.library.common.base.BaseCenterDialog

/**
 * Sign-in with account id and password: the login button hands both texts to the listener.
 */
class PasswordLoginDialog : BaseCenterDialog() {

    interface OnLoginClickListener {
        fun onLoginPassword(userName: String, password: String)

        fun onLoginRegisterClick()

        fun onLoginForgetPwdClick()

        fun onLogoutClick()

        fun onDialogDismiss()
    }

    /**
     * Kept until replaced. Passing null to the setter stops all callbacks, and with no listener a
     * login tap does nothing.
     */
    private var listener: OnLoginClickListener? = null

    fun setOnLoginClickListener(listener: OnLoginClickListener?) {
        this.listener = listener
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.dialog_password_login, container, false)
    }

    override fun initView(view: View?) {
        val root = view ?: return
        val userId = root.findViewById<EditText>(R.id.et_user_id)!!
        val password = root.findViewById<EditText>(R.id.et_password)!!
        root.findViewById<View>(R.id.btn_login)!!.setOnClickListener {
            // The id is trimmed but the password is passed exactly as typed, so surrounding spaces
            // count.
            listener?.onLoginPassword(userId.text.toString().trim(), password.text.toString())
        }
    }

    override fun initData() {
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDialogDismiss()
    }
}
