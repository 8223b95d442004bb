/*
 * Keeps the call screen's send button in step with the message box. After each edit the button is
 * enabled with the light icon only when the trimmed text is non-empty; otherwise it is disabled
 * and grey.
 */
package com.cb.peachu.callkit.ui

import android.text.Editable
import android.text.TextWatcher
import com.cb.peachu.callkit.R

class MessageInputWatcher(val holder: CallActivity.CallingHolder) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // Trimming means input made only of spaces still counts as empty.
        val text: CharSequence? = s?.toString()?.trim()
        if (text == null || text.length == 0) {
            holder.binding?.ivMessageSend?.isEnabled = false
            holder.binding?.ivMessageSend?.setImageResource(R.drawable.icon_videochat_send_grey)
        } else {
            holder.binding?.ivMessageSend?.isEnabled = true
            holder.binding?.ivMessageSend?.setImageResource(R.drawable.icon_videochat_send_light)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
