/*
 * Builds a message banner for one activity and attaches it to the top of the activity's content
 * frame. It fills the name, text and avatar from the peer's user record. It then removes itself
 * after three seconds. isShowing and dismiss both rely on whether the banner root currently has a
 * parent.
 */
package com.cb.peachu.imkit.notification

import app.listeners.ClickRouterD
import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import app.im.Conversation
import com.bumptech.glide.Glide
import com.cb.peachu.imkit.databinding.NotificationMsgInAppBinding
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.UserService

/** One in-app banner: the sender's avatar and name and the message; a tap opens the chat. */
class MessageInApp(val activity: Activity, val message: Conversation?) {
    /**
     * android.R.id.content is the frame holding the activity's layout; the banner is added over it
     * as a child.
     */
    private val content = activity.findViewById<ViewGroup>(android.R.id.content)
    /**
     * Inflated with attachToParent false so the banner stays detached until show adds it.
     */
    private val binding = NotificationMsgInAppBinding.inflate(activity.layoutInflater, content, false)

    fun show() {
        // With no cached user the name falls back to the raw peerId.
        val user = IMCore.getService(UserService::class.java).getUser(message?.peerId)
        binding.nameTv.text = user?.name ?: message?.peerId
        binding.contentTv.text = message?.remark
        // The avatar is loaded only for a non-empty URL; otherwise the image keeps whatever the
        // layout gives it.
        if (!user?.avatar.isNullOrEmpty()) Glide.with(activity).load(user?.avatar).into(binding.avatarImg)
        binding.root.setOnClickListener(ClickRouterD(this, 8))
        binding.replyBtn.setOnClickListener(ClickRouterD(this, 8))
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, its own height, pinned to the
        // top.
        content.addView(binding.root, FrameLayout.LayoutParams(-1, -2, Gravity.TOP))
        // The timer calls dismiss after 3000 ms even if the banner was already removed; dismiss
        // then finds no parent and does nothing.
        binding.root.postDelayed({ dismiss() }, 3000)
    }

    /**
     * True only while the banner root is attached.
     */
    fun isShowing(): Boolean = binding.root.parent != null

    /**
     * Removes the banner from whatever parent holds it; calling it twice is harmless because the
     * second call finds no parent.
     */
    fun dismiss() {
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
    }
}
