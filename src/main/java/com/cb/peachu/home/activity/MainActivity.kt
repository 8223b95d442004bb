package com.cb.peachu.home.activity

import app.click.ClickDispatcher
import app.listeners.ClickRouterC
import app.listeners.ClickRouterD
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.d_2
import android.view.View
import android.view.Window
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import callback.MainCallbacks
import com.alibaba.android.arouter.facade.annotation.Route
import com.cb.base.BaseActivity
import com.cb.home.MainPresenter
import com.cb.home.OnMainInit
import com.cb.peachu.home.R
import com.cb.peachu.home.databinding.ActivityMainBinding
import com.cb.peachu.home.databinding.MainBottomLayoutBinding
import com.cb.peachu.home.dialog.ServicePrivacyDialog
import com.cb.peachu.home.update.UpdateContext
import com.cb.router.provider.AccountServiceProvider
import com.cb.router.provider.MainServiceProvider
import com.facebook.appevents.k_2
import com.gyf.immersionbar.ImmersionBar
import com.library.common.FragmentPagerAdapter
import com.net.httpworker.entity.AnchorBean
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.repository.UserRepo
import contract.MainView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import navigator.WebNavigator
import observer.UpdateObserver
import request.RequestParams
import app.prefs.HomeListPrefs
import stay.StayReporter
import com.alibaba.android.arouter.launcher.ARouter as Router
import app.rx.lifecycle.ActivityLifecycleTransformer
import app.executor.ExecutorHolder
import toast.ToastHelper
import tracking.EventTracker
import transition.ExitSharedElementCallback

/**
 * Registered with ARouter under this path, so routes to this screen must use this exact string.
 */
@Route(path = "/home/main/activity")
class MainActivity : BaseActivity<MainPresenter, MainView>(), MainView, MainCallbacks {

    /**
     * These are pager positions. They must match the order in which initFragments adds the
     * fragments and the indices the selectTab methods pass on.
     */
    companion object {
        private const val HOME = 0
        private const val MESSAGE = 1
        private const val MINE = 2

        /** The bottom bar's Home and Message tabs, told apart by the tapped view. */
        @JvmStatic
        fun onTabClick(activity: MainActivity, view: View?) {
            if (view?.id == R.id.rlMessage) activity.onMessageClick(view) else activity.onHomeClick(view!!)
        }

        /** The bottom bar's Mine tab. */
        @JvmStatic
        fun onMenuClick(activity: MainActivity, view: View?) = activity.onMineClick(view!!)
    }

    private lateinit var viewBinding: ActivityMainBinding
    private lateinit var bottomLayoutBinding: MainBottomLayoutBinding
    private var lastIndex = 0
    private val mFragments: MutableList<Fragment> = mutableListOf()
    private var lastPressBackTime: Long = 0L
    private var disposable: Disposable? = null
    /**
     * The update check runs only when k_2.x is not 12, and its request is tied to the activity
     * lifecycle. FCM extras are parsed either way.
     */
    override fun initData() {
        if (k_2.x != 12) {
            val updateContext = UpdateContext(this)
            val activity = updateContext.activity
            // If UpdateContext gives no activity, no update request is sent.
            if (activity != null) {
                val userRepo = UserRepo.instance
                val observer = UpdateObserver(updateContext)
                val params = RequestParams()
                userRepo.api.checkUpdate(params.build())
                    .compose(ActivityLifecycleTransformer(activity))
                    .subscribe(observer)
            }
        }
        presenter.parseFcm(intent.extras)
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .statusBarColor(R.color.translate)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init()
        // This must run before selectTabHome, which calls setCurrentItem, because the pager needs
        // its adapter first.
        initFragments()

        bottomLayoutBinding.rlHome.setOnClickListener(ClickDispatcher(this, 1))
        bottomLayoutBinding.rlMessage.setOnClickListener(ClickRouterC(this, 2))
        bottomLayoutBinding.rlMine.setOnClickListener(ClickRouterD(this, 2))

        selectTabHome()
    }

    override fun initViewBinding(rootView: View) {
        viewBinding = ActivityMainBinding.bind(rootView)
        // The bottom bar binding is bound from the main root, so its views must sit inside
        // activity_main.
        bottomLayoutBinding = MainBottomLayoutBinding.bind(viewBinding.root)
    }

    /**
     * Two presses within 2000 ms exit. A press at 0 ms shows the toast, one at 1500 ms finishes,
     * and one at 2500 ms shows the toast again and restarts the window. lastPressBackTime starts
     * at 0, so the first press always shows the toast.
     */
    override fun onBackPressed() {
       val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - lastPressBackTime > 2000) {
            ToastHelper.getInstance().show(R.string.press_again_exit)
            lastPressBackTime = currentTimeMillis
        } else {
            finish()
        }
    }

    override fun onShowOtherGirlDialog(
        type: String,
        resultList: MutableList<AnchorBean>?,
        extra: String?
    ) {
        MainServiceProvider.showRecommondDia(this, type, resultList, extra.orEmpty())
    }

    override fun showServicePrivacyDialog() {
        ServicePrivacyDialog().apply {
            setConfirmListener(PrivacyConfirmListener(this@MainActivity))
        }.showDialog(this, null)
    }

    /** The privacy dialog's listener: cancel finishes this screen, confirm restarts its presenter. */
    class PrivacyConfirmListener(@JvmField val activity: MainActivity) : ServicePrivacyDialog.ConfirmListener

    override fun showRateScoreDialog() {
        AccountServiceProvider.showRateScoreApp(this)
    }

    override fun hasShowDiscoverPage(show: Boolean) {
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_main
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestFeature must come before any content view is added, so these window calls run
        // ahead of super.onCreate.
        this.window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        val exitSharedElementCallback = ExitSharedElementCallback()
        this.setExitSharedElementCallback(exitSharedElementCallback)
        // With false, shared elements are drawn in the normal view hierarchy instead of the decor
        // overlay.
        this.window.setSharedElementsUseOverlay(false)
        lifecycle.addObserver(OnMainInit)
        super.onCreate(savedInstanceState)
    }

    override fun createPresenter(): MainPresenter? {
        return initPresenter(
            MainPresenter::class.java
        )
    }

    override fun getControllerClass(): Class<*> {
        return this.javaClass
    }

    override fun getControllerFragmentManager(): FragmentManager {
        return this.supportFragmentManager
    }

    override fun getControllerLifecycle(): Lifecycle {
        return this.lifecycle
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onDestroy() {
        // This is null when startReportStay never ran.
        disposable?.dispose()
        super.onDestroy()
    }

    /**
     * 更新Im未读消息的数量
     */
    override fun updateImUnReadNum(msgNum: Int) {
        // A count of 0 or less hides the badge, 1 to 98 shows the number, and 99 or more shows
        // "99+". For example, 150 becomes "99+".
        val msgStr = when {
            msgNum >= 99 -> {
                bottomLayoutBinding.tvNewMessageCount.visibility = View.VISIBLE
                "99+"
            }
            msgNum > 0 -> {
                bottomLayoutBinding.tvNewMessageCount.visibility = View.VISIBLE
                msgNum.toString()
            }
            else -> {
                bottomLayoutBinding.tvNewMessageCount.visibility = View.GONE
                ""
            }
        }
        bottomLayoutBinding.tvNewMessageCount.text = msgStr
    }

    private fun initFragments() {
        val mHomeFragment = WebNavigator.getFragment("/home/fragment")
        val mMineFragment = WebNavigator.getFragment("/mine/fragment")
        val mMessageFragment = WebNavigator.getFragment("/im/chat/fragment")
        // The list order, not the lookup order, fixes the positions: home is 0, message is 1 and
        // mine is 2.
        mFragments.add(mHomeFragment)
        mFragments.add(mMessageFragment)
        mFragments.add(mMineFragment)
        viewBinding.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // A limit equal to the page count keeps all three pages attached while switching. Swiping
        // is off, so only the tab bar changes pages.
        viewBinding.viewPager.offscreenPageLimit = mFragments.size
        viewBinding.viewPager.isUserInputEnabled = false
        viewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The selectTab call sets the item that is already current, which ViewPager2 ignores,
            // so this does not loop.
            override fun onPageSelected(position: Int) {
                when (position) {
                    HOME -> {
                        selectTabHome()
                        EventTracker.trackTab("Home")
                    }
                    MESSAGE -> {
                        selectTabMessage()
                        EventTracker.trackTab("Message")
                    }
                    MINE -> {
                        selectTabMine()
                        EventTracker.trackTab("Mine")
                    }
                }
            }
        })
        val fragmentPagerAdapter = FragmentPagerAdapter(this, mFragments)
        viewBinding.viewPager.adapter = fragmentPagerAdapter
    }

    private fun onHomeClick(view: View) {
        selectTabHome()
        EventTracker.trackTab("Home")
    }

    private fun onMessageClick(view: View) {
        selectTabMessage()
        EventTracker.trackTab("Message")
    }

    private fun onMineClick(view: View) {
        selectTabMine()
        EventTracker.trackTab("Mine")
    }

    private fun selectTabHome() {
        val style = HomeListPrefs.instance.getHomeListMode()
        // Only mode "a" gives the white bar. Any other value, null included, gives the translucent
        // black bar and swaps the sel/def icons.
        val imageRes = if (style == "a") {
            R.drawable.ic_tab_home_sel
        } else {
            R.drawable.ic_tab_home_def
        }
        val cardColor = if (style == "a") {
            R.color.white
        } else {
            R.color.black_translate_50
        }

        bottomLayoutBinding.lottieViewHome.setImageResource(
            imageRes
        )

        bottomLayoutBinding.lottieViewMessage.setImageResource(
            if (style == "a")
                R.drawable.ic_tab_msg_def
            else
                R.drawable.ic_tab_msg_sel
        )

        bottomLayoutBinding.lottieViewMine.setImageResource(
            if (style == "a")
                R.drawable.ic_tab_my_def
            else
                R.drawable.ic_tab_my_sel
        )

        bottomLayoutBinding.bottomCardView.setBackgroundResource(cardColor)

        switchFragmentByPosition(0)
    }

    private fun selectTabMessage() {
        bottomLayoutBinding.lottieViewHome.setImageResource(
            R.drawable.ic_tab_home_def
        )

        bottomLayoutBinding.lottieViewMessage.setImageResource(
            R.drawable.ic_tab_msg_sel
        )

        bottomLayoutBinding.lottieViewMine.setImageResource(
            R.drawable.ic_tab_my_def
        )

        bottomLayoutBinding.bottomCardView.setBackgroundResource(
            R.color.white
        )

        switchFragmentByPosition(1)
    }

    private fun selectTabMine() {
        bottomLayoutBinding.lottieViewHome.setImageResource(
            R.drawable.ic_tab_home_def
        )

        bottomLayoutBinding.lottieViewMessage.setImageResource(
            R.drawable.ic_tab_msg_def
        )

        bottomLayoutBinding.lottieViewMine.setImageResource(
            R.drawable.ic_tab_my_sel
        )

        bottomLayoutBinding.bottomCardView.setBackgroundResource(
            R.color.white
        )

        switchFragmentByPosition(2)
    }

    /**
     * 选择fragment
     */
    fun switchFragmentByPosition(position: Int) {
        // There is no smooth scroll, so going from 0 to 2 does not pass through page 1.
        viewBinding.viewPager.setCurrentItem(position, false)
    }

    private fun startReportStay() {
        // This emits 0 after the first minute, then one more value each minute.
        val observable = Observable.interval(1, 1, TimeUnit.MINUTES)
        val executor = ExecutorHolder.executor
        // Kept so that onDestroy can dispose it.
        disposable = d_2.f(observable)
            .map {
                // Adds 1 to each value, so 0 becomes 1 and 2 becomes 3.
                it + 1
            }
            .subscribe {
                StayReporter.report(it.toInt())
            }
    }

    override fun onAccountTokenError() {
        AccountServiceProvider.tokenError(this)
    }

    override fun onDeviceDisconnect() {
        AccountServiceProvider.deviceOffline(this)
    }

    /**
     * 显示喜欢的语言选择页
     */
    fun showFavLanguagePage(favArray: List<FavLanguage.FavLanguageBean>?) {
        // The cast throws unless the list is an ArrayList or null.
        Router.getInstance().build("/langu/fav/activity")
            .withInt("type", 2)
            .withParcelableArrayList(
                "data",
                favArray as ArrayList<FavLanguage.FavLanguageBean>?
            )
            .navigation()
    }
}
