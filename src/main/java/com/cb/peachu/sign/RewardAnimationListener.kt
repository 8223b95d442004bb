/*
 * Once a reward animation ends, writes the dialog's rewardDiamonds into the double-box coin text;
 * the start and repeat callbacks do nothing.
 */
package com.cb.peachu.sign

import android.view.animation.Animation

class RewardAnimationListener(private val dialog: DayBoxDialog) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {
        // ignore
    }

    override fun onAnimationEnd(animation: Animation?) {
        dialog.doubleBoxBinding?.coinNumTv?.text = "${dialog.rewardDiamonds}"
    }

    override fun onAnimationRepeat(animation: Animation?) {
        // ignore
    }
}
