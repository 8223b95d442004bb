package com.net.httpworker.entity

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One page of the VIP banners (BannerItemAdapter, BannerItemAdapterPop): resource ids, resolved
 * when the page binds. intTitle is the title text, mTag the introduction under it, imageRes the
 * picture (popup pages only) and imageResBg the page background.
 */
data class VipBannerDataBean(
    @StringRes val intTitle: Int? = null,
    @StringRes val mTag: Int? = null,
    @DrawableRes val imageRes: Int? = null,
    @DrawableRes val imageResBg: Int? = null
)
