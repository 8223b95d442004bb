/*
 * Lists the app languages from LanguageBean.createList() and keeps the chosen language and country
 * in two fields. It preselects the entry whose language matches the Locale from l_2.v(), unless
 * that locale's country is CN. Item clicks go to a TargetAdapter listener, and
 * onLanguageItemSelected is the static hook that writes the two fields. Saving passes a Locale
 * built from the fields to l_2.y. Only when that returns true is the choice reported and the main
 * screen opened as a new task.
 */
package com.cb.peachu.favlan

import com.applovin.exoplayer2.i.TargetAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.base.BaseActivity
import com.cb.peachu.favlan.adapter.LanguageAdapter
import com.cb.peachu.favlan.databinding.ActivityLanguageBinding
import com.facebook.appevents.l_2
import com.library.common.structure.BaseNoUIPresenter
import com.net.httpworker.entity.LanguageBean
import tracking.EventParams
import tracking.EventTracker
import java.util.Locale

@Route(path = "/langu/set/activity")
class LanguageActivity : BaseActivity<BaseNoUIPresenter, Any>() {
    /**
     * This default pair stays in effect when no entry matches the current locale, so saving
     * without a selection applies en and US.
     */
    private var language = "en"
    private var country = "US"
    private lateinit var viewBinding: ActivityLanguageBinding

    override fun getLayoutResId(): Int {
        return R.layout.activity_language
    }

    override fun initViewBinding(inflate: View) {
        viewBinding = ActivityLanguageBinding.bind(inflate)
    }

    override fun initView(bundle: Bundle?) {
        toolBarTitle.setText(R.string.app_language)
        val beans: List<LanguageBean> = LanguageBean.createList()
        val manager = LinearLayoutManager(this)
        viewBinding.recyclerView.setLayoutManager(manager)
        val adapter = LanguageAdapter(this)
        adapter.setOnItemClickListener(TargetAdapter(this))
        val locale: Locale = l_2.v()
        val appLanguage = locale.language
        val appCountry = locale.country
        for (index in beans.indices) {
            val bean = beans[index]
            // Only the language code is compared, and the country is taken from the matching bean.
            // Example: for a locale with language fr and a country other than CN, the first bean
            // whose language is fr is checked, if one exists. A CN country skips preselection
            // entirely, which leaves en/US and does not touch checkedPosition.
            if (bean.language == appLanguage && !appCountry.equals("CN", ignoreCase = true)) {
                adapter.checkedPosition = index
                language = bean.language
                country = bean.country
                // The first match wins, so later beans with the same language but a different
                // country are never preselected.
                break
            }
        }
        adapter.addAll(beans)
        viewBinding.recyclerView.setAdapter(adapter)
        viewBinding.btnSave.setOnClickListener(View.OnClickListener { v: View? ->
            onClickSave()
        })
    }

    override fun initData() {
    }

    fun onClickSave() {
        val result = l_2.y(this, Locale(language, country))
        if (result) {
            track(language)
            ARouter.getInstance()
                .build("/home/main/activity")
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withTransition(com.cb.router.R.anim.image_fade_in, 0)
                .navigation()
        }
    }

    /**
     * Only the language code is reported, not the country.
     */
    private fun track(code: String?) {
        val params = EventParams()
        params.put("event", "mine_language_save")
        params.put("language", code)
        EventTracker.report(params)
    }

    companion object {
        @JvmStatic
        fun onLanguageItemSelected(activity: LanguageActivity, position: Int, bean: LanguageBean?) {
            activity.language = bean!!.language
            activity.country = bean.country
        }
    }
}
