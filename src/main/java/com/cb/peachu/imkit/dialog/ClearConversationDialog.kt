/*
 * Shows a centered confirmation dialog for clearing a conversation, with a checkbox whose selected
 * state is stored under the "auto_clear_conversation" preference. The checkbox is read when the
 * view is set up and written back on every tap, whether or not the user confirms. Confirm runs the
 * optional confirm callback with the tapped view and then dismisses, while close only dismisses.
 */
package com.cb.peachu.imkit.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.peachu.imkit.databinding.DialogMessageClearHistoryBinding
import com.library.common.base.BaseCenterDialog
import com.library.common.user.StatusManager

class ClearConversationDialog : BaseCenterDialog() {
    lateinit var dialogBinding: DialogMessageClearHistoryBinding
    var confirm: ((View) -> Unit)? = null
    override fun getRootView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        dialogBinding = DialogMessageClearHistoryBinding.inflate(inflater)
        return dialogBinding.root
    }

    override fun parseBundle(bundle: Bundle?) {
    }

    /**
     * dialogBinding must already be assigned by getRootView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun initView(view: View?) {
        // A missing preference defaults to false, so the checkbox starts unselected on first use.
        dialogBinding.ivCheck.isSelected =
            StatusManager.instance.prefs.getBoolean("auto_clear_conversation",false)
        dialogBinding.closeBtn.setOnClickListener {
            dismissDialog()
        }
        dialogBinding.confirmBtn.setOnClickListener {
            confirm?.invoke(it)
            dismissDialog()
        }
        dialogBinding.ivCheck.setOnClickListener {
            dialogBinding.ivCheck.isSelected = !dialogBinding.ivCheck.isSelected
            StatusManager.instance.prefs.putBoolean("auto_clear_conversation",
                                                dialogBinding.ivCheck.isSelected)
        }
    }

    override fun initData() {
    }

    override fun setDialogWidthRate(): Float {
        return .9f
    }
}
