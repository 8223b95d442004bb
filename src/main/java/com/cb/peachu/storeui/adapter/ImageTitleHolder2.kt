/*
 * Wraps a banner_vip_menu page and binds it once, so BannerItemAdapter can reach its views.
 */
package com.cb.peachu.storeui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cb.peachu.storeui.databinding.BannerVipMenuBinding

class ImageTitleHolder2(view: View) : RecyclerView.ViewHolder(view) {
        val viewBinding = BannerVipMenuBinding.bind(view)
    }
