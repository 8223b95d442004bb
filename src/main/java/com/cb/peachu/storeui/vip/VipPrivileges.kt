package com.cb.peachu.storeui.vip

import com.cb.peachu.storeui.R
import com.net.httpworker.entity.VipBannerDataBean

/**
 * The VIP privileges the VIP popups page through (BannerItemAdapterPop in VipChargeDialog,
 * BannerItemAdapter in the VIP offers): what the backend gives a VIP that others lack (the hosts
 * who liked them, VIP-only gifts, chat with no coins, no interstitials).
 */
object VipPrivileges {
    @JvmStatic
    val pages: List<VipBannerDataBean> = listOf(
        VipBannerDataBean(R.string.vip_privilege_likes, R.string.vip_privilege_likes_tag, R.drawable.ic_like_red, R.drawable.bg_vip_banner),
        VipBannerDataBean(R.string.vip_privilege_gifts, R.string.vip_privilege_gifts_tag, R.drawable.icon_call_gift, R.drawable.bg_vip_banner),
        VipBannerDataBean(R.string.vip_privilege_chat, R.string.vip_privilege_chat_tag, R.drawable.icon_chat_card, R.drawable.bg_vip_banner),
        VipBannerDataBean(R.string.vip_privilege_no_ads, R.string.vip_privilege_no_ads_tag, R.drawable.icon_mine_vip, R.drawable.bg_vip_banner)
    )
}
