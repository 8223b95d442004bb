/*
 * Shows the chat card count passed in the card_num extra beside a pulsing animation, with a send
 * button leading to a pay dialog and a back button. The animation is started in initView and
 * cancelled in onDestroy. Since binding is nullable, each view access is skipped if no view was
 * bound.
 */
package com.cb.peachu.mine.activity

import app.callkit.handlers.ClickHandler
import app.listeners.ClickRouterD
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import com.cb.base.BaseActivity
import com.cb.peachu.mine.R
import com.cb.peachu.mine.databinding.ActivityChatCardBinding
import com.cb.router.provider.StoreServiceProvider
import com.gyf.immersionbar.ImmersionBar
import com.library.common.structure.BaseNoUIPresenter
import kotlin.math.max
import viewmodel.ChatCardViewModel

class ChatCardActivity : BaseActivity<BaseNoUIPresenter, ChatCardViewModel>() {

    private var binding: ActivityChatCardBinding? = null

    /**
     * Scales between 0.8 and 1.0; the listeners and settings are applied in initView.
     */
    private val valueAnim : ValueAnimator by lazy {
        ValueAnimator.ofFloat(0.8f, 1.0f)
    }

    override fun getLayoutResId() = R.layout.activity_chat_card
    override fun initView(savedInstanceState: Bundle?) {
        val chatCardNum = intent.getStringExtra("card_num")
        binding?.tvChatCardNum?.text = chatCardNum

        valueAnim.addUpdateListener {
            val scale = it.animatedValue as Float
            // Alpha falls as the fraction grows but stays at least 0.2: fraction 0.5 gives 0.5,
            // fraction 0.9 gives 0.2.
            val alpha = max(1 - it.animatedFraction, 0.2f)
            binding?.apply {
                animView.scaleX = scale
                animView.scaleY = scale
                animView.alpha = alpha
            }

        }
        valueAnim.duration = 500
        valueAnim.repeatMode = ValueAnimator.REVERSE
        // Each pass lasts 500 ms and alternates direction until cancelled.
        valueAnim.repeatCount = ValueAnimator.INFINITE

        valueAnim.start()

        binding?.btnSend?.setOnClickListener(ClickRouterD(this, 10))

        binding?.ivBack?.setOnClickListener(ClickHandler(this, 8))
    }

    fun onBackClick(view: View?) {
            finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the endless animation so its listener no longer updates the views after destroy.
        valueAnim.cancel()
    }

    override fun initViewBinding(view: View?) {
        binding = view?.let { ActivityChatCardBinding.bind(it) }
    }

    override fun initData() {
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
            .init()
    }

    companion object {
        @JvmStatic
        fun onRechargeClick(activity: ChatCardActivity, view: View?) {
            // Opens the store's insufficient-balance pay dialog with this activity as host.
            StoreServiceProvider.showPayInsufficientDialog(activity, "8205")
        }
    }
}
