/*
 * Shows a centered prompt to send a gift, built from the bundle fields and the sender's cached
 * user record. initView starts an endlessly pulsing animation on animView, picks one of two
 * descriptions by isSuperGift, and loads the gift icon, title and the sender's avatar. Both
 * buttons cancel the animation, run their optional callback (onClose or onSend) and dismiss.
 * onShow fires once the animation has started, before any content is filled in.
 */
package com.cb.peachu.imkit.dialog

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cb.peachu.imkit.R
import com.cb.peachu.imkit.databinding.DialogSendSuperLikeBinding
import com.cb.rtm.im.IMCore
import com.cb.rtm.im.service.UserService
import com.library.common.base.BaseCenterDialog
import imageloader.GlideOptionsHolder
import kotlin.math.max

/**
 * 发送超级喜欢弹窗
 */
class SendSuperLikeDialog : BaseCenterDialog() {


    private lateinit var binding: DialogSendSuperLikeBinding


    var onSend: (() -> Unit)? = null
    private var senderId: String = ""
    private var giftId: String = ""
    private var giftTitle: String = ""
    private var giftIcon: String = ""
    private var isSuperGift: Boolean = false
    var onShow: (() -> Unit)? = null
    var onClose: (() -> Unit)? = null


    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DialogSendSuperLikeBinding.inflate(inflater)
        return binding.root
    }

    /**
     * A missing bundle or missing keys leave empty strings and false. An empty senderId is still
     * passed to getUser.
     */
    override fun parseBundle(bundle: Bundle?) {

        senderId = bundle?.getString("sender_id") ?: ""
        giftId = bundle?.getString("gift_id") ?: ""
        giftTitle = bundle?.getString("gift_title") ?: ""
        giftIcon = bundle?.getString("gift_icon") ?: ""
        isSuperGift = bundle?.getBoolean("is_super_gift") ?: false
    }

    override fun initData() {

    }

    override fun initView(view: View?) {
        // Scale runs from 0.8 to 1 over each 500 ms pass, alternating direction without end. Alpha
        // is 1 minus the elapsed fraction, with a floor of 0.2. For example, fraction 0.5 gives
        // alpha 0.5, and fraction 0.9 gives 0.1, which is raised to 0.2.
        val animator = ValueAnimator.ofFloat(0.8f, 1F).apply {
            addUpdateListener { animation ->
                val scale = animation.animatedValue as Float
                val alpha = max(1 - animation.animatedFraction, 0.2f)
                binding.animView.scaleX = scale
                binding.animView.scaleY = scale
                binding.animView.alpha = alpha
            }
            duration = 500L
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
            start()
        }
        // INFINITE repeat never ends by itself, so detaching animView cancels the animator and
        // stops further updates to the view.
        binding.animView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
                animator.cancel()
            }
        })
        onShow?.invoke()
        if (isSuperGift) {
            binding.tvSuperLikeDesc.text = getString(R.string.i_want_a_favorite_gift)
        } else {
            binding.tvSuperLikeDesc.text = getString(R.string.str_upgrade_with_gift)
        }

        GlideOptionsHolder.loadImage(requireContext(), giftIcon, binding.ivSuperLikeIcon)

        binding.tvSuperLikeTitle.text = giftTitle

        // If the user is not found, sender is null and a null avatar URL goes to loadAvatar along
        // with the placeholder drawable.
        val sender = IMCore.getService(UserService::class.java).getUser(senderId)
        GlideOptionsHolder.loadAvatar(
            requireContext(),
            sender?.avatar,
            binding.rivAvatar,
            R.drawable.shape_placeholder
        )

        // The animator is cancelled before the callback and the dismissal, so no further frames
        // reach the view.
        binding.ivClose.setOnClickListener {
            animator.cancel()
            onClose?.invoke()
            dismissDialog()
        }
        binding.btnSend.setOnClickListener {
            animator.cancel()
            onSend?.invoke()
            dismissDialog()
        }

    }

    /**
     * Returns MATCH_PARENT as a float, which is -1f, rather than a fraction such as the 0.9f used
     * by NonPayingUserDialog.
     */
    override fun setDialogWidthRate(): Float {
        return ViewGroup.LayoutParams.MATCH_PARENT.toFloat()
    }
}
