/*
 * Holds one banner view and binds it once, at construction, to its generated view binding for
 * later access.
 */
package com.cb.peachu.imkit.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cb.peachu.imkit.databinding.BannerVipMenuPopBinding

class ImageTitleHolder3 : RecyclerView.ViewHolder {

    val viewBinding: BannerVipMenuPopBinding

    constructor(view: View) : super(view) {
        viewBinding = BannerVipMenuPopBinding.bind(view)
    }

}
