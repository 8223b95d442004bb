/*
 * Handles the result of a program purchase made during a call. A failure shows a toast with the
 * given message. A success notifies CallActivity and then shows a short banner through the
 * CallingHolder's view binding. The banner takes the program name and price from a ProgramMessage
 * and the buyer's photo and name from UserSession. It runs the holder's sendProgramAnim and hides
 * itself after 3.5 seconds.
 */
package com.cb.peachu.callkit.ui

import android.content.Context
import android.view.View
import android.view.animation.LinearInterpolator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.cb.peachu.callkit.CommonCallManager
import com.cb.peachu.callkit.R
import com.cb.router.service.program.ProgramBuyResultCallback
import com.cb.rtm.im.entity.custom.ProgramMessage
import com.library.common.ext.show
import com.net.httpworker.entity.ProgramList
import imageloader.GlideOptionsHolder
import app.prefs.UserSession
import toast.ToastHelper

class ProgramBuyResultHandler(
    private val activity: CallActivity,
    private val holder: CallActivity.CallingHolder
) : ProgramBuyResultCallback {
    /**
     * The call screen hears of the order placed (onPlaceOrderSuccess: the program message and the
     * confirmation text go out) first, then the banner is shown from a ProgramMessage built from the
     * same program.
     */
    override fun onBuySuccess(anchorId: String, program: ProgramList) {
        activity.onPlaceOrderSuccess(anchorId, program)
        // Only the id, name and price are copied over, and the banner itself reads just the name
        // and the price.
        val programMessage = ProgramMessage().apply {
            this.programId = program.programId
            this.programName = program.programName
            this.programPrice = program.programPrice
        }
        handlerProgramMessage(programMessage, holder)
    }

    override fun onBuyFailure(msg: String?) {
        ToastHelper.getInstance().showMessage(msg)
    }

    /**
     * A null message does nothing. If holder.binding is null, the whole banner is skipped,
     * including the hide timer.
     */
    private fun handlerProgramMessage(programMessage: ProgramMessage?, holder: CallActivity.CallingHolder) {
        programMessage?.let { message ->
            holder.binding?.run {
                val binding = this
                val callingHolder = holder
                val act = callingHolder.callActivity
                cslProgramLayout.show()
                tvProgramName.text = message.programName
                tvProdramDiamonds.text = "${message.programPrice}"
                // The animation is set up again before every start(), so each purchase plays one
                // 300 ms linear pass whatever settings an earlier caller left on it.
                callingHolder.sendProgramAnim.duration = 300
                callingHolder.sendProgramAnim.repeatCount = 0
                callingHolder.sendProgramAnim.interpolator = LinearInterpolator()
                callingHolder.sendProgramAnim.start()
                // 获取当前连接主播信息
                val anchorMsg = CommonCallManager.instance
                    .getAnchorData(CommonCallManager.instance.anchorId)
                anchorMsg?.anchor
                // 获取当前用户信息
                val userPhoto = UserSession.getInstance().userPhoto
                val riv = callingHolder.binding?.rivProgramUserAvatar
                val options =
                    RequestOptions.placeholderOf(R.drawable.icon_default_avatar)
                        .error(R.drawable.icon_default_avatar)
                // The options are stored in the shared GlideOptionsHolder, and the load below
                // reads them back from that holder, not from the local value.
                GlideOptionsHolder.requestOptions = options
                // Any exception from the image load is only printed, so the user name and the hide
                // timer below still run.
                try {
                    if (act != null && riv != null) {
                        if (options == null) {
                            Glide.with(act as Context).load(userPhoto).into(riv)
                        } else {
                            Glide.with(act as Context).load(userPhoto)
                                .apply(GlideOptionsHolder.requestOptions!!).into(riv)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                callingHolder.binding?.tvProgramUserName?.text =
                    UserSession.getInstance().userName
                // The hide is posted on the layout and fires 3500 ms after this call. Earlier
                // posts are not removed, so each one hides the layout when it fires.
                binding.cslProgramLayout.postDelayed({
                    binding.cslProgramLayout.visibility = View.GONE
                }, 3500)
            }
        }
    }
}
