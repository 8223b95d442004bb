/*
 * Runs one of several fixed actions on the target object, chosen by the integer n, so one Runnable
 * type can be queued for many different callbacks.
 */
package com.applovin.exoplayer2.m.a

import com.applovin.exoplayer2.ui.f_2
import com.cb.peachu.callkit.ui.CallActivity
import com.cb.peachu.ugc.ProfileAlbumAdapter
import com.db.database.entity.ProfileAlbum
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.firebase.messaging.FirebaseMessaging
import com.inmobi.ads.controllers.a_2
import com.inmobi.ads.controllers.d_2
import com.inmobi.media.i4_2
import com.inmobi.media.k6_2

// Runs the task selected by n on the target t
class j_2(@JvmField val t: Any, @JvmField val n: Int) : Runnable {
    override fun run() {
        // Each branch casts t to the type it expects, so a target that does not match n throws
        // ClassCastException; any n outside 0 to 8 falls into the last branch and casts t to k6_2.
        when (n) {
            0 -> i_2.a(t as i_2)
            1 -> (t as f_2).b()
            2 -> (t as CallActivity.CallingHolder).apply {
                // Fades sendLikeLayout to transparent over 300 ms; if binding is null the fade is
                // skipped and pulseView receives null.
                binding?.sendLikeLayout?.animate()?.setDuration(300L)?.alpha(0f)
                pulseView(binding?.sendLikeLayout)
            }
            3 -> ProfileAlbumAdapter.deleteFromDb(t as ProfileAlbum)
            4 -> DashMediaSource.a(t as DashMediaSource)
            5 -> FirebaseMessaging.c(t as FirebaseMessaging)
            6 -> a_2.f.a(t as a_2)
            7 -> d_2.z(t as d_2)
            8 -> i4_2.a(t as i4_2)
            else -> k6_2.b(t as k6_2)
        }
    }
}
