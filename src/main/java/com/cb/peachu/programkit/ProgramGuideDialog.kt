package com.cb.peachu.programkit

import app.callkit.handlers.ActionClickListener
import app.callkit.handlers.ClickRouter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.library.common.base.BaseCenterDialog

/** The call's program guide is this dialog opened from the call (isChatting false). */
typealias CallGuideDialog = ProgramGuideDialog

/** Tells the user once where programs are ordered: in the chat's input bar or the call's program button. */
class ProgramGuideDialog(private val isChatting: Boolean = false) : BaseCenterDialog() {

    override fun getRootView(inflater: LayoutInflater, parent: ViewGroup?): View? =
        inflater.inflate(R.layout.dialog_program_guide, parent, false)

    override fun parseBundle(bundle: Bundle?) {}

    override fun initView(view: View?) {
        view!!.findViewById<TextView>(R.id.tv_program_guide_text)!!
            .setText(if (isChatting) R.string.program_guide_chat else R.string.program_guide_call)
        view.findViewById<View>(R.id.tv_program_guide_ok)!!.setOnClickListener(if (isChatting) ClickRouter(this, 11) else ActionClickListener(this, 6))
    }

    override fun initData() {}

    companion object {
        @JvmStatic
        fun onGuideClick(dialog: ProgramGuideDialog, v: View?) {
            dialog.dismissDialog()
        }

        /** The guide posted to close itself. */
        @JvmStatic
        fun onPostedRun(dialog: ProgramGuideDialog) = dialog.dismissDialog()
    }
}
