/*
 * Wraps a banner_vip_menu_pop page and binds it once, so BannerItemAdapterPop can reach its views.
 */
package com.cb.peachu.storeui.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cb.peachu.storeui.databinding.BannerVipMenuPopBinding

class ImageTitleHolder3(view: View) : RecyclerView.ViewHolder(view) {
        val viewBinding = BannerVipMenuPopBinding.bind(view)
    }
