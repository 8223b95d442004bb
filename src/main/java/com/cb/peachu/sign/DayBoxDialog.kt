/*
 * A full-screen daily box view that either counts down until the box is ready or asks the server
 * for the box and shows the reply. showBox picks the path: a waiting layout with a per-second
 * countdown that calls loadDayBox at zero, or loadDayBox at once. loadDayBox hands off to another
 * dialog on two error codes, shows a play-ad layout when the data says so, or fills a reward
 * layout with coins and an anchor grid. From the play-ad path, showRewardAd either plays a
 * rewarded ad or goes straight to getDoubleAward, which shows the doubled result and dismisses
 * after three seconds. The host hears about progress through boxListener, which is cleared on
 * detach.
 */
package com.cb.peachu.sign

import app.callkit.handlers.ActionClickListener
import app.callkit.handlers.ClickHandler
import app.callkit.handlers.ClickRouter
import app.click.ClickDispatcher
import app.listeners.ClickRouterC
import android.content.Context
import android.support.v4.media.d_2
import android.util.AttributeSet
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.LinearLayout

import androidx.core.text.TextUtilsCompat
import androidx.recyclerview.widget.GridLayoutManager

import tracker.ActivityStack

import base.AppContext

import app.rx.ResponseObserver

import app.config.DayBoxAdListener
import com.cb.advert.AdvertFactory
import com.cb.peachu.sign.databinding.LayoutDayBoxAwaitBinding
import com.cb.peachu.sign.databinding.LayoutDayBoxBinding
import com.cb.peachu.sign.databinding.LayoutDoubleBoxBinding
import com.cb.report.EventReporter
import com.cb.router.provider.CallingServiceProvider
import com.cb.router.provider.SignServiceProvider
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.DayBoxData
import com.net.httpworker.repository.UserRepo

import display.ColorUtils as ScreenUtils

import format.TimeUtils

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class DayBoxDialog @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Callbacks to the host: onDataReady once content is settled, onError on a failed request, and
     * onClose just before the dialog is dismissed.
     */
    interface BoxListener {
        fun onDataReady()
        fun onError()
        fun onClose()
    }

    /**
     * Fallback total used by showBox when none is given; the progress percentage divides by it.
     */
    var totalSeconds = 64800L
    /**
     * Seconds still to wait; showBox sets it and the countdown lowers it by one per tick.
     */
    var leftSeconds = 0L
    var boxListener: BoxListener? = null
    /**
     * Set true by showRewardAd when no ad can be shown and the double award is requested directly.
     */
    var adFinish = false
    /**
     * multiple and rewardDiamonds come from getDoubleCoin's response; RewardAnimationListener
     * displays rewardDiamonds.
     */
    var multiple: Int = 1
    var rewardDiamonds: Int = 0
    /**
     * Labels searched for "x<multiple>" to find the stop index in getDoubleCoin.
     */
    var turntableConfig: List<String>? = null

    var rotate: RotateAnimation? = null
    var rotate2: RotateAnimation? = null

    var dayBoxBinding: LayoutDayBoxBinding? = null
    var awaitBinding: LayoutDayBoxAwaitBinding? = null
    /**
     * Internal so RewardAnimationListener can write the coin text.
     */
    internal var doubleBoxBinding: LayoutDoubleBoxBinding? = null
    /**
     * Countdown subscription from showBox; disposed when it reaches zero and on detach.
     */
    var countdownDisposable: Disposable? = null

    /**
     * Clickable and focused so touches stop here and key events reach this view; the key listener
     * returns true for BACK, consuming it so back does not close the box, and false for all other
     * keys.
     */
    init {
        isClickable = true
        isFocusableInTouchMode = true
        requestFocus()
        setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
    }

    /**
     * Scales the view to four times its size and moves it by the given offsets over duration ms.
     * Example: targetX 300 in a left-to-right locale becomes -300, shifting it left; in RTL it
     * stays 300.
     */
    fun animateFlight(targetView: View?, targetX: Int, targetY: Int, duration: Long) {
        // Direction comes from the app context's locale, not from this view's own layout
        // direction.
        val pos = TextUtilsCompat.getLayoutDirectionFromLocale(AppContext.context.resources.configuration.locale)
        var targetX = targetX
        // The horizontal offset is mirrored unless the layout runs right-to-left
        if (pos != View.LAYOUT_DIRECTION_RTL) {
            targetX = -targetX
        }
        targetView?.animate()?.setDuration(duration)?.scaleX(4f)?.scaleY(4f)?.translationX(targetX.toFloat())?.translationY(targetY.toFloat())
    }

    /**
     * Null times fall back to 0 and 64800, so a null leftSeconds skips the countdown and goes
     * straight to loadDayBox.
     */
    fun showBox(isReady: Boolean, leftSeconds: Long?, totalSeconds: Long?, turntableConfig: List<String>?) {
        this.leftSeconds = leftSeconds ?: 0
        this.totalSeconds = totalSeconds ?: 64800L
        this.turntableConfig = turntableConfig
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (isReady) {
            loadDayBox()
        } else {
            // Waiting mode: play-ad and no-thanks are hidden, the progress bar and its text are
            // shown.
            val awaitView = LayoutInflater.from(context).inflate(R.layout.layout_day_box_await, null)
            awaitBinding = LayoutDayBoxAwaitBinding.bind(awaitView)
            addView(awaitView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            awaitBinding?.let {
                it.llPlayAd.visibility = View.GONE
                it.tvNoThanks.visibility = View.GONE
                it.progressBar.visibility = View.VISIBLE
                it.progressBarTv.visibility = View.VISIBLE
                it.backLightImg.playAnimation()
                // Elapsed share as a percent: leftSeconds 16200 of 64800 gives (1 - 0.25) * 100 =
                // 75, shown as "75%".
                val percent = (1f - this.leftSeconds.toFloat() / this.totalSeconds.toFloat()) * 100
                it.progressBarTv.text = "${percent.toInt()}%"
                it.progressBar.progress = percent.toInt()
                // The seconds are scaled to milliseconds before formatting.
                it.leftTimeTv.text = TimeUtils.formatTime(this.leftSeconds * 1000)
            }
            if (this.leftSeconds > 0L) {
                // Ticks every second after a one-second delay; each tick lowers leftSeconds, and
                // when it reaches 0 the countdown is disposed and the waiting layout is replaced
                // by loadDayBox's result.
                countdownDisposable = d_2.f(Observable.interval(1L, 1L, TimeUnit.SECONDS)).subscribe {
                    this.leftSeconds--
                    if (this.leftSeconds > 0L) {
                        awaitBinding?.leftTimeTv?.text = TimeUtils.formatTime(this.leftSeconds * 1000)
                    } else {
                        countdownDisposable?.dispose()
                        removeAllViews()
                        loadDayBox()
                    }
                }
            } else {
                // Nothing to wait for, so the waiting layout is cleared and the box is loaded at
                // once.
                removeAllViews()
                loadDayBox()
            }
            awaitBinding?.closeBtn?.setOnClickListener(ClickDispatcher(this@DayBoxDialog, 11))
            // Flight target: at density 3 on a 1080 px wide screen, offset is 540 / 5.6 ≈ 96.4 and
            // halfBtn is 48, so x ≈ 540 - 96.4 + 48 = 491.6, truncated to 491.
            val offset = ScreenUtils.dp2px(context, 180f) / 5.6
            val halfBtn = ScreenUtils.dp2px(context, 32f) / 2
            val x = ScreenUtils.getScreenWidth(context) / 2 - offset + halfBtn
            // Vertical target: screen height divided by 2.5, plus offset, minus the status bar
            // height.
            val v = context.resources.displayMetrics.heightPixels / 2.5 + offset - ScreenUtils.getStatusBarHeight(context)
            // Posted so the animation runs after the image has been laid out.
            awaitBinding?.dayBoxImg?.post {
                animateFlight(awaitBinding?.dayBoxImg, x.toInt(), v.toInt(), 500L)
            }

            // The same event name goes to three analytics sinks, each skipped if null.
            EventReporter.thinkingAnalytics?.track("daily_box_cool", null)
            EventReporter.firebaseAnalytics?.logEvent("daily_box_cool", null)
            EventReporter.appEventsLogger?.logEvent("daily_box_cool", null)
        }
    }

    /**
     * Stops the countdown so no tick reloads a detached view, and drops the listener so late
     * responses reach no host.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countdownDisposable?.dispose()
        boxListener = null
    }

    /**
     * Requests the box with type 1 and builds the content from the reply.
     */
    fun loadDayBox() {
        UserRepo.requestDayBox(1, object : ResponseObserver<DayBoxData>() {
            override fun onSuccess(r: BaseResponse<DayBoxData>?) {
                val code = r?.errorCode
                // Codes 8501 and 8502 hand over to LookAdGetCoinDialog or LookAdGetVipDialog in
                // the current activity, then report ready and closed and dismiss this box.
                if (code == "8501") {
                    val activity = ActivityStack.currentActivity()
                    Log.i("DayBoxDialog", "8501 context:$activity")
                    LookAdGetCoinDialog().showDialog(activity, null)
                    boxListener?.onDataReady()
                    boxListener?.onClose()
                    SignServiceProvider.dismissDayBoxDialog()
                } else if (code == "8502") {
                    val activity = ActivityStack.currentActivity()
                    Log.i("DayBoxDialog", "8502")
                    LookAdGetVipDialog().showDialog(activity, null)
                    boxListener?.onDataReady()
                    boxListener?.onClose()
                    SignServiceProvider.dismissDayBoxDialog()
                } else {
                    Log.i("DayBoxDialog", "else")
                    // data.view true shows the play-ad layout; false or missing shows the reward
                    // layout.
                    if (r?.data?.view == true) {
                        val awaitView = LayoutInflater.from(context).inflate(R.layout.layout_day_box_await, null)
                        awaitBinding = LayoutDayBoxAwaitBinding.bind(awaitView)
                        addView(awaitView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                        // Play-ad mode: progress is hidden and a prompt string replaces the
                        // countdown text.
                        awaitBinding?.llPlayAd?.visibility = View.VISIBLE
                        awaitBinding?.tvNoThanks?.visibility = View.VISIBLE
                        awaitBinding?.progressBar?.visibility = View.GONE
                        awaitBinding?.progressBarTv?.visibility = View.GONE
                        awaitBinding?.leftTimeTv?.text = context.getString(R.string.str_click_get_coins)
                        awaitBinding?.backLightImg?.playAnimation()
                        awaitBinding?.closeBtn?.setOnClickListener(ClickDispatcher(this@DayBoxDialog, 11))
                        val offset = ScreenUtils.dp2px(context, 180f) / 5.6
                        val halfBtn = ScreenUtils.dp2px(context, 32f) / 2
                        val x = ScreenUtils.getScreenWidth(context) / 2 - offset + halfBtn
                        val v = context.resources.displayMetrics.heightPixels / 2.5 + offset - ScreenUtils.getStatusBarHeight(context)
                        awaitBinding?.dayBoxImg?.post {
                            animateFlight(awaitBinding?.dayBoxImg, x.toInt(), v.toInt(), 500L)
                        }
                        awaitBinding?.tvNoThanks?.setOnClickListener(ClickHandler(this@DayBoxDialog, 9))
                        // Every path out of showRewardAd ends in getDoubleAward, whether or not
                        // an ad is shown.
                        awaitBinding?.llPlayAd?.setOnClickListener(ClickRouter(this@DayBoxDialog, 12))
                    } else {
                        // Reward layout: coin count, an anchor grid and a free-call button wired
                        // to the adapter.
                        val dayBoxView = LayoutInflater.from(context).inflate(R.layout.layout_day_box, null)
                        dayBoxBinding = LayoutDayBoxBinding.bind(dayBoxView)
                        addView(dayBoxView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                        dayBoxBinding?.closeBtn?.setOnClickListener(ActionClickListener(this@DayBoxDialog, 7))
                        // The box flies toward screen centre minus a sixth of 128 dp horizontally
                        // and 174 dp down; these ints pass straight through.
                        val y = ScreenUtils.dp2px(context, 174f)
                        val x = ScreenUtils.getScreenWidth(context) / 2 - ScreenUtils.dp2px(context, 128f) / 6
                        val basicSize = 3
                        // Three columns per row.
                        val layoutManager = GridLayoutManager(context, basicSize)
                        dayBoxBinding?.recyclerView?.layoutManager = layoutManager
                        val adapter = DayBoxAnchorAdapter(context)
                        dayBoxBinding?.recyclerView?.adapter = adapter
                        dayBoxBinding?.freeCallBtn?.setOnClickListener(ClickRouterC(adapter, 9))
                        dayBoxBinding?.dayBoxImg?.post {
                            animateFlight(dayBoxBinding?.dayBoxImg, x, y, 500L)
                        }
                        // The back light appears 200 ms after this point.
                        dayBoxBinding?.backLightImg?.postDelayed({
                            dayBoxBinding?.backLightImg?.visibility = View.VISIBLE
                        }, 200L)
                        dayBoxBinding?.coinNumTv?.text = r?.data?.diamonds.toString()
                        val anchorAdapter = dayBoxBinding?.recyclerView?.adapter as DayBoxAnchorAdapter?
                        val list = r?.data?.list
                        // An empty or null list leaves the adapter untouched.
                        if (!list.isNullOrEmpty()) {
                            anchorAdapter?.addAll(list)
                        }
                        // Only this branch and the handover codes call onDataReady; the play-ad
                        // branch does not.
                        boxListener?.onDataReady()
                        // anchor_id_show is the list's string form, for example "[3, 7]", or
                        // "null" when there is no list.
                        EventReporter.report(
                            "daily_box", mapOf(
                                "reward" to r?.data?.diamonds.toString(),
                                "anchor_id_show" to list?.map { it.id.toString() }.toString()
                            )
                        )
                    }
                }
            }

            // Failure notifies onError and dismisses the box.
            override fun onFailure(e: Throwable?) {
                boxListener?.onError()
                SignServiceProvider.dismissDayBoxDialog()
            }
        })
    }

    /**
     * Requests type 2, swaps every view for the doubled layout, shows the coins and closes after
     * 3000 ms.
     */
    private fun getDoubleAward() {
        UserRepo.requestDayBox(2, object : ResponseObserver<DayBoxData>() {
            override fun onSuccess(r: BaseResponse<DayBoxData>?) {
                removeAllViews()
                val doubleBoxView = LayoutInflater.from(context).inflate(R.layout.layout_double_box, null)
                doubleBoxBinding = LayoutDoubleBoxBinding.bind(doubleBoxView)
                addView(doubleBoxView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                doubleBoxView.postDelayed({
                    boxListener?.onClose()
                    SignServiceProvider.dismissDayBoxDialog()
                }, 3000L)
                doubleBoxBinding?.coinNumTv?.text = r?.data?.diamonds.toString()
                EventReporter.report(
                    "daily_box_multiple", mapOf(
                        "reward" to (r?.data?.diamonds ?: 0)
                    )
                )
            }

            // Failure only calls onError; the current layout stays and nothing is dismissed.
            override fun onFailure(e: Throwable?) {
                boxListener?.onError()
            }
        })
    }

    /**
     * Requests type 3, stores the reward and multiple, and builds rotate2 to stop at the slot
     * labelled x<multiple>.
     */
    private fun getDoubleCoin() {
        UserRepo.requestDayBox(3, object : ResponseObserver<DayBoxData>() {
            override fun onSuccess(r: BaseResponse<DayBoxData>?) {
                rewardDiamonds = r?.data?.diamonds ?: 0
                r?.data?.let {
                    multiple = it.multiple
                }
                // A missing config gives index 1; a label not in the list gives -1 from indexOf.
                val index = turntableConfig?.indexOf("x$multiple") ?: 1
                // Rotates from 180 to 11.25 + 22.5 * index degrees around the point at 75% width
                // and 50% height: index 2 ends at 56.25, index -1 at -11.25. It is linear, lasts
                // 500 ms and holds its end state.
                rotate2 = RotateAnimation(180f, 11.25f + 22.5f * index, Animation.RELATIVE_TO_SELF, 0.75f, Animation.RELATIVE_TO_SELF, 0.5f)
                rotate2?.interpolator = LinearInterpolator()
                rotate2?.duration = 500
                rotate2?.fillAfter = true
                // When the rotation ends, the listener writes rewardDiamonds into the doubled
                // layout.
                rotate2?.setAnimationListener(RewardAnimationListener(this@DayBoxDialog))
                EventReporter.report(
                    "daily_box_multiple", mapOf(
                        "reward" to rewardDiamonds
                    )
                )
            }

            override fun onFailure(e: Throwable?) {
                boxListener?.onError()
            }
        })
    }


    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun showRewardAd(dayBoxDialog: DayBoxDialog) {
            val pId = AdvertFactory.getOrCreateAdvert().pickPlacementId(DEFAULT_INDEX)
            val activity = ActivityStack.currentActivity()
            val hasAd = AdvertFactory.getOrCreateAdvert().isAdReady(pId)
            EventReporter.report(
                "ad_call", mapOf(
                    "placement_id" to (pId ?: ""),
                    "adFormat" to "RewardedVideo",
                    "placement" to "daily_box_receive",
                    "ad_if_ready" to hasAd
                )
            )
            if (hasAd && activity != null) {
                AdvertFactory.getOrCreateAdvert().showAd(pId, activity, DayBoxAdListener(dayBoxDialog))
            } else {
                dayBoxDialog.adFinish = true
                dayBoxDialog.getDoubleAward()
            }
        }

        @JvmStatic
        fun requestDoubleAward(dayBoxDialog: DayBoxDialog) {
            dayBoxDialog.getDoubleAward()
        }
    }

}
