/*
 * Shows the user's profile header, coin balance, chat-card count and a list of shortcuts, and
 * sends each tap to an activity or ARouter route. initViewBinding binds the root layout and three
 * sub-layout bindings from the same root. initView then attaches click listeners, and initData
 * observes the presenter's user LiveData; onUserDataChanged passes each value to
 * refreshUserInfoUI. All UI work goes through nullable bindings, so any call made before
 * initViewBinding, or with a null view, does nothing. refreshUserInfoUI fills cardNum and
 * accountDialog is created on the first tap, and the companion functions read both through the
 * fragment they are passed.
 */
package com.cb.peachu.mine

import app.callkit.handlers.ClickRouter
import app.click.ClickDispatcher
import app.listeners.ClickRouterB
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.mine.MinePresenter
import com.cb.peachu.mine.activity.AboutActivity
import com.cb.peachu.mine.activity.ChatCardActivity
import com.cb.peachu.mine.activity.LevelActivity
import com.cb.peachu.mine.activity.SettingActivity
import com.cb.peachu.mine.databinding.FragmentMineBinding
import com.cb.peachu.mine.databinding.MineChargeLayoutBinding
import com.cb.peachu.mine.databinding.MineFeaturesListLayoutBinding
import com.cb.peachu.mine.databinding.MineUserInfoLayoutBinding
import com.cb.peachu.mine.dialog.AccountDialog
import com.cb.report.EventReporter
import com.facebook.appevents.k_2
import com.library.common.ext.hide
import com.library.common.ext.show
import com.library.common.structure.BaseFragment2
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.UserData
import com.alibaba.android.arouter.launcher.ARouter as BaseRepo
import imageloader.GlideOptionsHolder
import imageoptions.ImageRequestOptions
import viewmodel.ChatCardViewModel
import app.prefs.UserSession
import app.livedata.UserObserver
import tracking.EventParams
import tracking.EventTracker
import storage.PreferenceStore
import q9.SpannableTextBuilder

/**
 * Registered under this path so ARouter can create the fragment by route string.
 */
@Route(path = "/mine/fragment")
class MineFragment : BaseFragment2<MinePresenter, ChatCardViewModel>() {
    /**
     * Card count as text, copied from the latest user data and sent to ChatCardActivity as
     * "card_num"; stays "" until data with a card count arrives.
     */
    private var cardNum: String = ""

    /**
     * Created on the first account-info tap and reused on later taps.
     */
    private var accountDialog: AccountDialog? = null
    /**
     * Null until initViewBinding runs, and null if it was given no view.
     */
    private var viewBinding: FragmentMineBinding? = null
    private var headerViewBind: MineUserInfoLayoutBinding? = null
    private var mineChargeLayoutBind: MineChargeLayoutBinding? = null
    private var mineFeaturesListLayoutBind: MineFeaturesListLayoutBinding? = null

    /**
     * Sets the header controls first by role and login type, then fills name, ID and avatar from
     * the session cache when userBean is null, or else from userBean along with coins, card count
     * and level.
     */
    private fun refreshUserInfoUI(userBean: UserData?) {
        Log.i("UserModel", "refreshUserInfoUI:1")
        // For role 4, share and security center are hidden, the button reads "Edit" and the level
        // row is removed from layout.
        if (UserSession.instance().userRole == 4) {
            headerViewBind?.ivShare?.hide()
            mineFeaturesListLayoutBind?.tvSecurityCenter?.hide()
            headerViewBind?.btnSocialLogin?.show()
            headerViewBind?.btnSocialLogin?.text = "Edit"
            headerViewBind?.llLevel?.visibility = View.GONE
        } else {
            // Reads login_type from the session preference store, which gives 0 when the key is
            // absent.
            val loginType = (UserSession.instance().data as PreferenceStore).getInt(
                "login_type", 0)

            // Login type 7 hides the button and the mask, though the button text is still set to
            // "Login".
            if (loginType == 7) {
                headerViewBind?.btnSocialLogin?.hide()
                headerViewBind?.llMask?.hide()
                headerViewBind?.btnSocialLogin?.text = "Login"
            } else {
                headerViewBind?.btnSocialLogin?.show()
                headerViewBind?.btnSocialLogin?.text = "Edit"
            }
            headerViewBind?.llLevel?.visibility = View.VISIBLE
        }

        Log.i("UserModel", "refreshUserInfoUI:2")
        // With no user data, only cached session fields are shown and the method returns early, so
        // coins, card count, level and the cards row keep their previous state.
        if (userBean == null) {
            headerViewBind?.tvUserName?.text = UserSession.instance().userName
            // For example, a userId of 1024 shows as "ID:1024".
            headerViewBind?.tvUserId?.text = String.format("ID:%s", UserSession.instance().userId)

            val photo = UserSession.instance().userPhoto
            val imagePhotoContainer: Context? = this.context
            val imagePhotoContainerView: RoundedImageView? = headerViewBind?.ivUserAvatar
            // The options are rebuilt on each call and stored in a shared holder; if create()
            // returns null, the request is sent without them.
            GlideOptionsHolder.options = ImageRequestOptions.create()
            if (imagePhotoContainer != null && imagePhotoContainerView != null) {
                // Glide errors are caught and printed so a failed image request does not end the
                // screen.
                try {
                    if (GlideOptionsHolder.options == null) {
                        Glide.with(imagePhotoContainer).load(photo).into(imagePhotoContainerView)
                    } else {
                        val builder: RequestBuilder<Drawable> = Glide.with(imagePhotoContainer).load(photo)
                        builder.apply(GlideOptionsHolder.options!!).into(imagePhotoContainerView)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return
        }
        Log.i("UserModel", "refreshUserInfoUI:" + userBean.diamonds)
        val user = userBean.user
        headerViewBind?.tvUserName?.text = user?.nickname
        // A null user gives "ID:null", because %s prints null as text.
        headerViewBind?.tvUserId?.text = String.format("ID:%s", user?.id)

        //Coins
        mineChargeLayoutBind?.tvCoins?.text = getString(R.string.mine_diamonds, userBean.diamonds)
        // Also cached in cardNum so openChatCard can pass the count on.
        mineFeaturesListLayoutBind?.tvCardNum?.text = userBean.card_num.toString()
        cardNum = userBean.card_num.toString()

        var imagePhotoContainer2: String? = ""
        // The verified avatar is preferred when it is non-empty: avatar_verify "" falls back to
        // avatar.
        if (!TextUtils.isEmpty(user?.avatar_verify)) {
            imagePhotoContainer2 = user?.avatar_verify
        } else {
            imagePhotoContainer2 = user?.avatar
        }

        val imagePhotoContainer: Context? = this.context
        val imagePhotoContainerView: RoundedImageView? = headerViewBind?.ivUserAvatar
        GlideOptionsHolder.options = ImageRequestOptions.create()
        if (imagePhotoContainer != null && imagePhotoContainerView != null) {
            try {
                if (GlideOptionsHolder.options == null) {
                    Glide.with(imagePhotoContainer).load(imagePhotoContainer2).into(imagePhotoContainerView)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(imagePhotoContainer).load(imagePhotoContainer2)
                    builder.apply(GlideOptionsHolder.options!!).into(imagePhotoContainerView)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Without level info the method returns here, so the cards row visibility is not updated
        // on this call.
        val user_levels_info = userBean.user_levels_info ?: return
        // Looks the drawable up by name, e.g. user_levels 3 gives "ic_level_3"; requireActivity
        // throws if the fragment is detached.
        val resourceId = resources.getIdentifier("ic_level_" + user_levels_info.user_levels,  "drawable", requireActivity().getPackageName())
        headerViewBind?.ivLevel?.setImageResource(resourceId)
        val userLevels = user_levels_info.user_levels
        val max_levels = user_levels_info.empirical_value
        var progress = .0f
        // Parses empirical_cur as a float: an empty string gives 0, and text that cannot be parsed
        // is caught and leaves 0.
        try {
            progress = if (user_levels_info.empirical_cur.isNotEmpty()) {
                user_levels_info.empirical_cur.toFloat()
            } else {
                0f
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The cards row is shown only when the card flag is true.
        if (userBean.isIs_card_flag) {
            mineFeaturesListLayoutBind?.rlCards?.show()
        } else {
            mineFeaturesListLayoutBind?.rlCards?.hide()
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        determineClickLogic()
    }

    /**
     * Each lambda forwards to a companion function, and the listener classes receive the fragment
     * and a number.
     */
    private  fun determineClickLogic(){
        headerViewBind?.mineUserInfoLayout?.setOnClickListener { openProfile(it) }
        headerViewBind?.btnSocialLogin?.setOnClickListener { openProfileOrLogin(it) }
        mineChargeLayoutBind?.llDiamondLayout?.setOnClickListener { openDiamondStore(it) }
        mineChargeLayoutBind?.rlCoin?.setOnClickListener { openDiamondStoreShortcut(it) }
        mineChargeLayoutBind?.rlVip?.setOnClickListener { openVipStore(it) }
        mineFeaturesListLayoutBind?.cvService?.setOnClickListener { openServiceWeb(it) }
        mineFeaturesListLayoutBind?.cvAboutUs?.setOnClickListener(ClickRouter(this, 9))
        headerViewBind?.ivSettings?.setOnClickListener { openSettings(this, it) }
        mineFeaturesListLayoutBind?.cvAccountInfo?.setOnClickListener { showAccountDialog(this, it) }
        // Builds the security center label as underlined text from the string resource.
        val securityCenterText = SpannableTextBuilder(mineFeaturesListLayoutBind?.tvSecurityCenter)
        securityCenterText.append(getString(R.string.str_security_centre))
        securityCenterText.underline = true
        securityCenterText.build()
        mineFeaturesListLayoutBind?.tvSecurityCenter?.setOnClickListener { openSafeCenter(it) }
        mineChargeLayoutBind?.rlCoin?.setOnClickListener { openCoinStore(it) }
        headerViewBind?.llLevel?.setOnClickListener { openLevelPage(this, it) }
        headerViewBind?.ivShare?.setOnClickListener(ClickRouterB(this, 9))
        mineFeaturesListLayoutBind?.rlCards?.setOnClickListener(ClickDispatcher(this, 8))
    }

    /**
     * Sends a plain-text share through a system chooser; the text is k_2.A followed by the stored
     * user_share_link, or by "" when that key is unset.
     */
    private fun shareToGp() {
        val share = Intent()
        share.action = Intent.ACTION_SEND
        // NEW_TASK lets the chooser start even from a context that is not an Activity.
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_TEXT, k_2.A + (UserSession.instance().data as PreferenceStore).getString("user_share_link", ""))
        val chooser = Intent.createChooser(share, "Share To")
        try {
            // When the fragment is detached its context is null and nothing is started.
            if (this.context != null)
                this.context!!.startActivity(chooser)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun createPresenter(): MinePresenter? {
        return initPresenter(MinePresenter::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_mine
    }

    /**
     * Each sub-layout binding finds its own view IDs under the same root, and each becomes null
     * when the root binding is null.
     */
    override fun initViewBinding(view: View?) {
        viewBinding = if (view != null)FragmentMineBinding.bind(view) else null
        headerViewBind = if (viewBinding != null)MineUserInfoLayoutBinding.bind(viewBinding!!.getRoot()) else null
        mineChargeLayoutBind = if (viewBinding != null)MineChargeLayoutBinding.bind(viewBinding!!.getRoot()) else null
        mineFeaturesListLayoutBind = if (viewBinding != null)MineFeaturesListLayoutBinding.bind(viewBinding!!.getRoot()) else null
    }

    override fun initData() {
        // Observing with the fragment as lifecycle owner means updates are delivered only while it
        // is active and stop when it is destroyed.
        presenter?.userLiveData?.observe(this, UserObserver(this, 1))
    }

    override fun onPause() {
        super.onPause()
        // The shimmer work runs only while the charge binding exists.
        mineChargeLayoutBind?.shimmerVipLayout?.let { shimmerVipLayout ->
            if (shimmerVipLayout.H != null) {
                shimmerVipLayout.viewTreeObserver.removeOnPreDrawListener(shimmerVipLayout.H)
            }
            shimmerVipLayout.b()
        }

        // stayDuration comes from the base fragment and is reported as stay_duration in
        // left_my_page.
        var params = LinkedHashMap<String, Any>()
        params["stay_duration"] = stayDuration
        EventReporter.report("left_my_page", params)
    }

    override fun onResume() {
        super.onResume()
        mineChargeLayoutBind?.shimmerVipLayout?.c()
        // Safe calls skip any analytics client that has not been set up.
        EventReporter.thinkingAnalytics?.track("my_page", null)
        EventReporter.firebaseAnalytics?.logEvent("my_page", null)
        EventReporter.facebookLogger?.logEvent("my_page", null)
        EventTracker.trackPage("mine_page_show")
    }

    companion object {

        /**
         * Companion functions take the fragment as a parameter so listener objects can reach its
         * private members such as shareToGp, cardNum and accountDialog.
         */
        fun openLevelPage(mineFragment: MineFragment, view: View) {
            mineFragment.startActivity(Intent(mineFragment.context, LevelActivity::class.java))
            EventReporter.thinkingAnalytics?.track("click_user_level", null)
            EventReporter.firebaseAnalytics?.logEvent("click_user_level", null)
            EventReporter.facebookLogger?.logEvent("click_user_level", null)
        }

        fun shareApp(mineFragment: MineFragment, view: View?) {
            mineFragment.shareToGp()
            EventReporter.thinkingAnalytics?.track("click_share_app", null)
            EventReporter.firebaseAnalytics?.logEvent("click_share_app", null)
            EventReporter.facebookLogger?.logEvent("click_share_app", null)
        }

        /**
         * Opens the profile route with an empty bundle.
         */
        fun openProfile(view: View) {
            BaseRepo.getInstance().build("/ugc/profile/activity")
                .with(Bundle())
                .navigation()
        }

        fun openAbout(mineFragment: MineFragment, view: View?) {
            mineFragment.startActivity(Intent(mineFragment.context, AboutActivity::class.java))
        }

        fun openChatCard(mineFragment: MineFragment, view: View) {

            val chatCardIntent = Intent(mineFragment.context, ChatCardActivity::class.java)
            // Passes "" when no user data with a card count has arrived yet.
            chatCardIntent.putExtra("card_num", mineFragment.cardNum)
            mineFragment.startActivity(chatCardIntent)
        }

        fun showAccountDialog(mineFragment: MineFragment, view: View) {
            if (mineFragment.accountDialog == null) {
                // The dialog is created only while the fragment has a context; otherwise it stays
                // null and nothing is shown.
                mineFragment.accountDialog = mineFragment.context?.let { AccountDialog() }
            }
            mineFragment.accountDialog?.doShow(mineFragment.context)
        }

        fun openSettings(mineFragment: MineFragment, view: View) {
            mineFragment.startActivity(Intent(mineFragment.context, SettingActivity::class.java))
        }

        /**
         * Uses the same route and "coin_store" source as openDiamondStore and
         * openDiamondStoreShortcut.
         */
        fun openCoinStore(view: View) {
            EventTracker.trackCoinClick()
            BaseRepo.getInstance().build("/store/diamonds/activity")
                .withString("source", "coin_store")
                .navigation()
        }

        @JvmStatic
        fun onUserDataChanged(mineFragment: MineFragment, data: UserData?) {
            Log.i("UserModel", "observeForever:1")
            mineFragment.refreshUserInfoUI(data)
        }

        fun openVipStore(view: View) {
            val eventParams = EventParams()
            eventParams.put("event", "mine_vip_click")
            EventTracker.track(eventParams)
            BaseRepo.getInstance().build("/store/vip/activity")
                .withString("source", "vip_store")
                .navigation()
        }

        fun openSafeCenter(view: View) {
            // Builds the URL as k_2.E plus a hash route and opens it in the web activity with both
            // flags set to true.
            var safeCenterH5Url = k_2.E + "/new_h5/#/safe_center"
            BaseRepo.getInstance().build("/web/activity")
                .withString("webUrl", safeCenterH5Url)
                .withBoolean("loadMethod", true)
                .withBoolean("isCustomer", true)
                .navigation()
        }

        fun openDiamondStore(view: View) {
            EventTracker.trackCoinClick()
            BaseRepo.getInstance().build("/store/diamonds/activity")
                .withString("source", "coin_store")
                .navigation()
        }

        fun openServiceWeb(view: View) {
           val data = UserSession.instance().data as PreferenceStore
            // Uses "" when no service_url has been stored.
            val serviceUrl = data.getString("service_url", "")
            BaseRepo.getInstance().build("/web/activity")
                .withString("webUrl", serviceUrl)
                .withBoolean("loadMethod", true)
                .withBoolean("isCustomer", true)
                .navigation()
        }

        fun openDiamondStoreShortcut(view: View) {
            EventTracker.trackCoinClick()
            BaseRepo.getInstance().build("/store/diamonds/activity")
                .withString("source", "coin_store")
                .navigation()
        }

        fun openProfileOrLogin(view: View) {
            // Role 4 opens the profile, which matches the "Edit" label refreshUserInfoUI gives
            // that role; any other role opens login.
            if (UserSession.instance().userRole == 4) {
                BaseRepo.getInstance().build("/ugc/profile/activity")
                    .navigation()
            } else {
                BaseRepo.getInstance().build("/login/activity")
                    .navigation()
            }
        }
    }
}
