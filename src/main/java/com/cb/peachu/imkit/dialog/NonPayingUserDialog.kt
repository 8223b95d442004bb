/*
 * Shows a centered dialog with cancel and confirm buttons and reports 0.9f as its width rate.
 * Cancel only dismisses. Confirm first passes the tapped view to the optional callback and then
 * dismisses.
 */
package com.cb.peachu.imkit.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.peachu.imkit.databinding.DialogNonPayUserBinding
import com.library.common.base.BaseCenterDialog

/**
 * 非充值用户弹窗
 */
class NonPayingUserDialog : BaseCenterDialog() {

    private var confirm : ((View)-> Unit)? = null

    lateinit var dialogBinding :DialogNonPayUserBinding

    /**
     * A null callback makes the confirm button behave like cancel.
     */
    fun setConfirm(confirm: ((View) -> Unit)?) {
        this.confirm = confirm
    }

    override fun initData() {

    }

    override fun initView(view: View?) {
        dialogBinding.cancelBtn.setOnClickListener {
            dismissDialog()
        }
        dialogBinding.confirmBtn.setOnClickListener {
            // The callback runs before dismissDialog, so it still sees the dialog in place.
            confirm?.invoke(it)
            dismissDialog()
        }
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        dialogBinding =DialogNonPayUserBinding.inflate(inflater)
        return dialogBinding.root
    }

    public override fun setDialogWidthRate(): Float {
        return 0.9f
    }




}
