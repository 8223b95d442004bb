/*
 * Shows a two-tab ranking screen in which a ViewPager2 holds one RankFragment per rank type, charm
 * first and fortune second. A MagicIndicator CommonNavigator draws the tab titles and a white
 * underline. The header image switches between the charm and fortune backgrounds as pages change.
 * viewBinding is filled in initViewBinding and then read by initView, which registers the
 * background-swapping page callback, and by initData, which builds the navigator, fragments and
 * adapter. onResume logs a "rank_page" event every time the screen comes back to the foreground.
 */
package com.cb.peachu.home.activity

import app.callkit.handlers.ClickHandler
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.cb.base.BaseActivity
import com.cb.peachu.home.R
import com.cb.peachu.home.databinding.ActivityRankBinding
import com.cb.peachu.home.fragment.RankFragment
import com.cb.report.EventReporter
import com.gyf.immersionbar.ImmersionBar
import com.library.common.FragmentPagerAdapter
import com.library.common.structure.BaseNoUIPresenter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import l2.IndicatorPageCallback as IndicatorPageListener
import display.ColorUtils
import viewmodel.ChatCardViewModel
import yc.a_2
import yc.c_2
import yc.d_2

class RankActivity : BaseActivity<BaseNoUIPresenter, ChatCardViewModel>() {

    companion object {
        /**
         * Each value is stored under "rank_type" in one fragment's arguments. Listing CHARM before
         * FORTUNE in initData puts charm on page 0 and fortune on page 1, which the background
         * switch in initView relies on.
         */
        const val CHARM = 1     //魅力榜
        const val FORTUNE = 2 //财富榜
    }

    /**
     * Stays null until initViewBinding receives a non-null root view, so every access goes through
     * a safe call.
     */
    var viewBinding: ActivityRankBinding? = null

    /**
     * Closes the activity whatever view is passed, including null.
     */
    fun handleClick(view: View?) {
            finish()
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_rank
    }

    override fun setImmersionStatusBar() {
        // Dark status-bar icons suit the light header that is drawn under the status bar.
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init()
    }

    override fun initViewBinding(rooView: View?) {
        viewBinding = rooView?.run { ActivityRankBinding.bind(this) }
    }

    /**
     * With the immersive status bar, content starts at the top of the screen. Adding the
     * status-bar height as the title bar's top margin keeps the title bar below it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        (viewBinding?.titleBarLayout?.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            ColorUtils.getStatusBarHeight(this@RankActivity)
        viewBinding?.backBtn?.setOnClickListener(ClickHandler(this, 2))
        viewBinding?.viewPager?.apply {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Position 0 loads the charm background and position 1 the fortune background;
                    // any other position leaves the image as it is. Using the same drawable as
                    // placeholder, with dontAnimate, makes the swap appear without a blank frame
                    // or fade. Exceptions from Glide, such as those raised for a destroyed
                    // activity, are only printed.
                    when (position) {
                        0 -> {
                            val bgTopImg = viewBinding?.bgTopImg
                            if (bgTopImg != null) {
                                try {
                                    Glide.with(this@RankActivity as Context)
                                        .load(R.drawable.bg_rank_charm)
                                        .placeholder(R.drawable.bg_rank_charm)
                                        .dontAnimate()
                                        .into(bgTopImg)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        1 -> {
                            val bgTopImg = viewBinding?.bgTopImg
                            if (bgTopImg != null) {
                                try {
                                    Glide.with(this@RankActivity as Context)
                                        .load(R.drawable.bg_rank_fortune)
                                        .placeholder(R.drawable.bg_rank_fortune)
                                        .dontAnimate()
                                        .into(bgTopImg)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    override fun initData() {
        // Title order must match the fragment order, because tapping the title at an index selects
        // the page at that same index.
        val commonNavigator = this.getNavigator(
            this,
            arrayOf(
                getString(R.string.charm_list),
                getString(R.string.fortune_list)
            )
        )
        // adjustMode spreads the titles evenly across the indicator width instead of letting them
        // scroll.
        commonNavigator.adjustMode = true
        viewBinding?.magicIndicator?.apply {
            navigator = commonNavigator
        }

        val magicIndicator = viewBinding?.magicIndicator
        viewBinding?.viewPager!!.registerOnPageChangeCallback(IndicatorPageListener(magicIndicator))
        val fragments = mutableListOf<Fragment>(
            getRankFragment(
                CHARM
            ),
            getRankFragment(
                FORTUNE
            )
        )
        val fragmentPagerAdapter = FragmentPagerAdapter(this, fragments.toList())

        // With two pages and a limit of 2, both fragments stay created, so switching tabs does not
        // rebuild the other list.
        viewBinding?.viewPager?.offscreenPageLimit = fragments.size
        viewBinding?.viewPager?.adapter = fragmentPagerAdapter

        try {
            // Warms Glide's cache with the fortune background, so the first switch to page 1 can
            // show it straight from cache.
            Glide.with(this as Context).load(R.drawable.bg_rank_fortune).preload()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getRankFragment(rankType: Int): RankFragment {
        return RankFragment().apply {
            // The rank type travels in the arguments Bundle, which the fragment keeps across
            // recreation, rather than in a constructor.
            arguments = Bundle().apply {
                putInt("rank_type", rankType)
            }
        }
    }

    /**
     * ViewPager indicator
     */
    private fun getNavigator(
        context: Context,
        titles: Array<String>
    ): CommonNavigator {
        val commonNavigator = CommonNavigator(context)
        // The overrides below return the title count, one shared underline indicator, and a title
        // view for each index.
        commonNavigator.adapter = object : a_2() {
            override fun a(): Int {
                return titles.size
            }

            override fun b(context: Context): c_2 {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth of 16dp, rather than matching
                // the title's width. Every size here is given in dp and converted to pixels for
                // the device.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineWidth = ColorUtils.dp2px(
                    context,
                    16f
                ).toFloat()
                indicator.lineHeight = ColorUtils.dp2px(
                    context,
                    4f
                ).toFloat()
                indicator.roundRadius = ColorUtils.dp2px(
                    context,
                    2f
                ).toFloat()
                indicator.setColors(
                    ContextCompat.getColor(
                        context,
                        R.color.white
                    )
                )
                indicator.yOffset = ColorUtils.dp2px(
                    context,
                    6f
                ).toFloat()
                return indicator
            }

            override fun c(
                context: Context,
                index: Int
            ): d_2 {
                val simplePagerTitleView = SimplePagerTitleView(context)
                simplePagerTitleView.selectedColor = ContextCompat.getColor(
                    context,
                    R.color.white
                )
                simplePagerTitleView.normalColor = ContextCompat.getColor(
                    context,
                    R.color.color_30_white
                )
                // Sizes are in sp, and the title changes between white when selected and the
                // 30-white colour otherwise.
                simplePagerTitleView.textSize = 18f
                simplePagerTitleView.text = titles[index]
                simplePagerTitleView.setOnClickListener {
                    // Changing the pager's page fires the page callbacks, which move the indicator
                    // and swap the background.
                    viewBinding?.viewPager?.currentItem = index
                }
                return simplePagerTitleView
            }
        }
        return commonNavigator
    }

    override fun onResume() {
        super.onResume()
        // Each reporter is reached through a safe call, so any reporter that is null is skipped
        // without an error.
        EventReporter.thinkingSdk?.track("rank_page", null)
        EventReporter.firebaseAnalytics?.logEvent("rank_page", null)
        EventReporter.appEventsLogger?.a("rank_page", null)
    }
}
