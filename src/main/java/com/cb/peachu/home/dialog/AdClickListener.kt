package com.cb.peachu.home.dialog

import android.view.View

/**
 * Setting this listener makes the view clickable, so taps stop at the image.
 */
class AdClickListener: View.OnClickListener {
    // Clicks on the ad image are consumed without any action
    override fun onClick(v: View?) {
    }
}
