/*
 * Shows the user's level page: a header with the current level, experience counter, progress bar
 * and a badge chosen by level band, plus a table of every level with its experience value.
 * initData fetches the user first; on success refreashUser fills the header and getLevelRuleInfo
 * fetches the rule list. generateLevelRule turns that list into two stacked columns of 40dp rows
 * that line up by index. A bus event with code 9001 reruns the whole load, and each resume logs a
 * page view.
 */
package com.cb.peachu.mine.activity

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cb.base.BaseActivity
import com.cb.peachu.mine.R
import com.cb.peachu.mine.databinding.ActivityLevelBinding
import com.cb.report.EventReporter
import com.library.common.structure.BaseNoUIPresenter
import com.net.httpworker.entity.LevelData
import com.net.httpworker.entity.UserData
import com.net.httpworker.model.UserModel

import util.ColorUtils

import viewmodel.ChatCardViewModel

import event.BusEvent

import observer.CallbackObserver

import org.greenrobot.eventbus.ThreadMode

import org.greenrobot.eventbus.Subscribe

import com.alibaba.android.arouter.launcher.ARouter as RouterUtils

import request.RequestParams

class LevelActivity : BaseActivity<BaseNoUIPresenter, ChatCardViewModel>() {

    /**
     * Nullable binding assigned in initViewBinding; every access uses safe calls, so anything
     * touched before binding is silently skipped.
     */
    private var viewBinding: ActivityLevelBinding? = null
    private val userModel by lazy { UserModel(lifecycle) }
    override fun getLayoutResId(): Int =
        R.layout.activity_level

    override fun initView(savedInstanceState: Bundle?) {
        // Marks the activity as wanting event-bus delivery; onRechargeEvent is the subscriber that
        // relies on it.
        isNeedEventBus = true
        toolBarTitle.setText(R.string.str_my_level)
        toolBarBackImage.setImageResource(R.drawable.icon_back_black)

        // The listener is attached only if initViewBinding already ran; otherwise the safe call
        // skips it and the button does nothing.
        viewBinding?.tvTopUp?.setOnClickListener {
            // Opens the diamonds store route with "level" as the source extra.
            RouterUtils.getInstance().build("/store/diamonds/activity")
                .withString("source", "level")
                .navigation()
        }
    }


    override fun initViewBinding(view: View?) {
        viewBinding = view?.let { ActivityLevelBinding.bind(it) }
    }

    override fun initData() {
        // A null result leaves the page as it is, and neither the header nor the rules are loaded.
        userModel.fetchUser(onResult = { data: UserData? ->
            if (data != null) {
                refreashUser(data)
                // The user's current level is passed on so the rule table can highlight the
                // matching row.
                getLevelRuleInfo(data.user_levels_info.user_levels)
            }
        })
    }

    private fun getLevelRuleInfo(curLevel: Int) {
        // A null response is ignored, and the table keeps whatever rows it had.
        userModel.request(
            userModel.getApiService().getLevelRules(RequestParams().build()),
            userModel.lifecycle,
            CallbackObserver { data: LevelData? ->
                data?.let {
                    generateLevelRule(curLevel, it)
                }
            }
        )
    }

    private fun generateLevelRule(curLevel: Int, level: LevelData) {
        val list = level.list
        // An empty or missing list returns before clearing, so rows from an earlier load stay.
        if (list.isNullOrEmpty()) return

        // Both columns are cleared first so a reload after a 9001 event replaces the rows instead
        // of appending to them.
        viewBinding?.levelImgLayout?.removeAllViews()
        viewBinding?.levelEmpiricalLayout?.removeAllViews()
        // Each item adds one badge row and one text row at the same index; both are 40dp tall, so
        // the columns stay aligned.
        for (i in list.indices) {
            val item = list[i]
            val img = generateLevelImg(i, item.levels, curLevel)
            val empirical = generateLevelEmpirical(i, item.empirical_value)
            viewBinding?.levelImgLayout?.addView(img)
            viewBinding?.levelEmpiricalLayout?.addView(empirical)
        }
    }

    private fun generateLevelImg(index: Int, level: Int, curLevel: Int): View {
        val imgView = FrameLayout(this)
        val llLp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            ColorUtils.dp2px(this, 40f), 0f
        )
        imgView.layoutParams = llLp

        // Even rows are tinted and odd rows white; generateLevelEmpirical uses the same rule, so
        // the stripes match across columns.
        if (index % 2 == 0) {
            imgView.setBackgroundColor(Color.parseColor("#EEEEF6"))
        } else {
            imgView.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }

        val lp = FrameLayout.LayoutParams(ColorUtils.dp2px(this, 46f), ColorUtils.dp2px(this, 18f)).apply {
            gravity = Gravity.CENTER
        }
        val img = ImageView(this)
        imgView.addView(img, lp)
        // The drawable is looked up by name; for example, level 3 loads ic_level_3. ic_level_0 is
        // used when no drawable matches or the lookup throws.
        val resId = try {
            resources.getIdentifier("ic_level_${level}", "drawable", packageName)
                .takeIf { it != 0 } ?: R.drawable.ic_level_0
        } catch (e: Exception) {
            e.printStackTrace()
            R.drawable.ic_level_0
        }
        img.setImageResource(resId)

        // Only the user's own level is fully opaque; with curLevel 3, the level 3 row shows at
        // alpha 1 and levels 2 and 4 at 0.3.
        if (level == curLevel) {
            img.alpha = 1f
        } else {
            img.alpha = 0.3f
        }
        return imgView
    }

    /**
     * Builds the text cell for one rule row with the same height, weight and stripe as the badge
     * cell at that index.
     */
    private fun generateLevelEmpirical(index: Int, empirical: String): TextView {
        val textView = TextView(this)
        textView.text = empirical
        val llLp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            ColorUtils.dp2px(this, 40f), 0f
        ).apply {
            gravity = Gravity.CENTER
        }
        textView.layoutParams = llLp
        textView.gravity = Gravity.CENTER
        textView.setTextColor(ContextCompat.getColor(this, R.color.color_3))
        if (index % 2 == 0) {
            textView.setBackgroundColor(Color.parseColor("#EEEEF6"))
        } else {
            textView.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
        return textView
    }

    private fun refreashUser(data: UserData) {
        // Without a user object the header is left unchanged, but the caller still goes on to load
        // the rules.
        if (data.user == null) return
        val levelCur = try {
            // An empty target string counts as 0, which makes progress 0 below.
            val lv = if (data.user_levels_info.empirical_cur.isNotEmpty()) {
                data.user_levels_info.empirical_cur.toFloat()
            } else {
                0f
            }
            lv
        } catch (e: Exception) {
            e.printStackTrace()
            // unparsable target: use a very large value so progress stays near zero
            10000000000.0f
        }
        val levelValue = data.user_levels_info.empirical_value

        val levels = data.user_levels_info.user_levels

        // Progress is a percent of the target: 250 of 500 gives 50, and a target of 0 gives 0
        // instead of a float division by zero.
        val progress = if (levelCur != 0f) {
            (levelValue / levelCur) * 100
        } else {
            0f
        }

        viewBinding?.tvLevelSub?.text = "Lv.${levels}"
        viewBinding?.tvCurLevel?.text = "Lv.${levels}"
        viewBinding?.tvNextLevel?.text = "Lv.${levels + 1}"
        // Both numbers are truncated to whole values, so 250.7 of 500 shows as "250/500".
        viewBinding?.tvExp?.text = "${levelValue.toLong()}/${levelCur.toLong()}"
        viewBinding?.pbLevel?.progress = progress.toInt()

        // Levels map to badges by band: 0, 1–2, 3–4, 5–7, and everything else (8 and up, or
        // negative) goes to the last; level 6 gives img_level_lv5.
        val levelResId = when {
            levels == 0 -> R.drawable.img_level_lv0
            levels in 1 until 3 -> R.drawable.img_level_lv1
            levels in 3 until 5 -> R.drawable.img_level_lv3
            levels in 5 until 8 -> R.drawable.img_level_lv5
            levels in 8 until 11 -> R.drawable.img_level_lv8
            else -> R.drawable.img_level_lv8
        }
        // Uses the same bands as the badge, so level 6 also gets bg_level_light4.
        val bgResId = when {
            levels == 0 -> R.drawable.bg_level_light1
            levels in 1 until 3 -> R.drawable.bg_level_light2
            levels in 3 until 5 -> R.drawable.bg_level_light3
            levels in 5 until 8 -> R.drawable.bg_level_light4
            levels in 8 until 11 -> R.drawable.bg_level_light5
            else -> R.drawable.bg_level_light5
        }
        viewBinding?.ivImgLevel?.setImageResource(levelResId)
        viewBinding?.ivLevelTopBg?.setImageResource(bgResId)
    }

    /**
     * Runs on the main thread; only code 9001 reloads the user and the rules, and other codes are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRechargeEvent(event: BusEvent?){
        if(event == null) return
        when(event.code){
            9001 ->{
                initData()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val eventName = "user_level_page"
        // Each resume logs "user_level_page" to up to three reporters, skipping any that is null.
        EventReporter.thinkingAnalytics?.track(eventName, null)
        EventReporter.firebaseAnalytics?.logEvent(eventName, null)
        EventReporter.appEventsLogger?.logEvent(eventName, null)
    }
}
