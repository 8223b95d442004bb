/*
 * Screen for choosing a preferred language. It fills FavLanguageAdapter from a list passed in the
 * Intent, or asks FavLanguagePresenter to fetch one when no list was passed. The save button stays
 * disabled until the adapter reports a selected code or an item is clicked. Saving sends the
 * selected code to the presenter and reports the choice. The presenter's result LiveData decides
 * what happens next. Success opens the main screen for types 0 and 1, and for any other type posts
 * a bus event and closes. Failure shows a toast.
 */
package com.cb.peachu.favlan

import app.click.ClickDispatcher
import app.listeners.ClickRouterB
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.cb.base.BaseActivity
import com.cb.favlan.FavLanguagePresenter
import com.cb.peachu.favlan.adapter.FavLanguageAdapter
import com.cb.peachu.favlan.databinding.ActivityFavLanguageBinding
import com.cb.report.EventReporter
import com.gyf.immersionbar.ImmersionBar
import com.net.httpworker.entity.FavLanguage
import event.BusEvent
import org.greenrobot.eventbus.EventBus
import toast.ToastHelper
import viewmodel.ChatCardViewModel

@Route(path = "/langu/fav/activity")
class FavLanguageActivity : BaseActivity<FavLanguagePresenter, ChatCardViewModel?>() {
    /**
     * Read from the Intent in initView, with a default of 1. Only the value 2 shows the back
     * button and lets a back press leave the screen.
     */
    private var type = 0
    private var adapter: FavLanguageAdapter? = null
    private lateinit var viewBinding: ActivityFavLanguageBinding

    /**
     * JvmStatic turns these into plain static methods on the class that take the activity as an
     * argument. The view argument is not used.
     */
    companion object {
        @JvmStatic
        fun onBackButtonClick(activity: FavLanguageActivity, view: View?) = activity.onBackPressed()

        @JvmStatic
        fun onSaveButtonClick(activity: FavLanguageActivity, view: View?) = activity.onClickSave()

        /**
         * The cast needs list to be an ArrayList at runtime. Any other List implementation throws
         * ClassCastException before the activity starts.
         */
        @JvmStatic
        fun startThis(context: Context, type: Int, list: List<FavLanguage.FavLanguageBean?>) {
            val intent = Intent(context, FavLanguageActivity::class.java)
            intent.putExtra("type", type)
            intent.putParcelableArrayListExtra(
                "data",
                list as ArrayList<out Parcelable?>?
            )
            context.startActivity(intent)
        }

        /**
         * Always uses type 0, so a successful save leads to the main screen. initView passes
         * loginType on to the presenter.
         */
        @JvmStatic
        fun startThisByRegister(
            context: Context,
            loginType: Int,
            token: String?,
            list: List<FavLanguage.FavLanguageBean?>
        ) {
            val intent = Intent(context, FavLanguageActivity::class.java)
            intent.putExtra("type", 0)
            intent.putExtra("loginType", loginType)
            intent.putExtra("token", token)
            intent.putParcelableArrayListExtra(
                "data",
                list as ArrayList<out Parcelable?>?
            )
            context.startActivity(intent)
        }
    }

    override fun createPresenter(): FavLanguagePresenter? {
        return initPresenter(FavLanguagePresenter::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_fav_language
    }

    override fun initViewBinding(view: View) {
        viewBinding = ActivityFavLanguageBinding.bind(view)
    }

    override fun initData() {
        // A true result routes by type and a false result shows a toast. The value comes from the
        // presenter after setFavLanguage.
        getPresenter().result.observe(this, { result ->
            if (result) {
                when (type) {
                    0, 1 -> goMainActivity()
                    else -> {
                        // Any type other than 0 or 1 posts BusEvent(9014) and closes only this
                        // screen, without resetting the task.
                        EventBus.getDefault().post(BusEvent(9014))
                        finish()
                    }
                }
            } else {
                ToastHelper.getInstance().show("failure")
            }
        })
        // Each non-null list is passed to addAll. The save button then follows the adapter's
        // selected code. If a code is selected, the button is enabled at full alpha. If not, it is
        // disabled at 0.3 alpha. A null list always disables it.
        getPresenter().list.observe(this, { items ->
            if (items != null) {
                adapter!!.addAll(items)
                if (TextUtils.isEmpty(adapter!!.getSelectCode())) {
                    viewBinding.btnSave.isEnabled = false
                    viewBinding.btnSave.alpha = 0.3f
                } else {
                    viewBinding.btnSave.isEnabled = true
                    viewBinding.btnSave.alpha = 1f
                }
            } else {
                viewBinding.btnSave.isEnabled = false
                viewBinding.btnSave.alpha = 0.3f
            }
        })
    }

    /**
     * The clear-task and new-task flags leave the main screen as the only activity in the task, so
     * a back press cannot return here.
     */
    private fun goMainActivity() {
        ARouter.getInstance()
            .build("/home/main/activity")
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .withTransition(com.cb.router.R.anim.image_fade_in, 0)
            .navigation()
    }

    override fun initView(bundle: Bundle?) {
        // 打点
        EventReporter.thinkingAnalytics?.track("language_select_page", null)
        EventReporter.firebaseAnalytics?.logEvent("language_select_page", null)
        EventReporter.appEventsLogger?.logEvent("language_select_page", null)
        // The default of 1 applies only when no type extra is present. Both starters always put
        // one.
        type = intent.getIntExtra("type", 1)
        val loginType = intent.getIntExtra("loginType", -1)
        // loginType and type are given to the presenter before any list or save request is made,
        // so those requests can see them.
        getPresenter().loginType = loginType
        getPresenter().type = type
        val favLanguageBeans =
            intent.getParcelableArrayListExtra<FavLanguage.FavLanguageBean>("data")
        val manager = LinearLayoutManager(this)
        viewBinding.recyclerView.setNestedScrollingEnabled(false)
        viewBinding.recyclerView.setLayoutManager(manager)
        adapter = FavLanguageAdapter(this)
        // Any item click enables save without checking the selected code. The position and bean
        // are not used.
        adapter!!.setOnItemClickListener { position, bean ->
            viewBinding.btnSave.isEnabled = true
            viewBinding.btnSave.alpha = 1f
        }
        viewBinding.recyclerView.setAdapter(adapter)
        viewBinding.btnSave.setOnClickListener(ClickRouterB(this, 3))
        viewBinding.backBtn.setOnClickListener(ClickDispatcher(this, 0))
        viewBinding.backBtn.visibility = if (type == 2) View.VISIBLE else View.GONE
        // A list from the Intent goes to the presenter's handlerLanguageList. If there is no list,
        // getFavLanguage fetches one.
        if (favLanguageBeans != null) {
            getPresenter().handlerLanguageList(favLanguageBeans)
        } else {
            getPresenter().getFavLanguage()
        }
    }

    /**
     * For any type other than 2 the back press is ignored, so the only way out is a successful
     * save.
     */
    override fun onBackPressed() {
        if (type == 2) {
            super.onBackPressed()
        }
    }

    /**
     * Called through onSaveButtonClick. The selected code goes to the presenter without a check,
     * and tracking runs at once, before the result observer receives an answer.
     */
    fun onClickSave() {
        val code = adapter!!.getSelectCode()
        getPresenter().setFavLanguage(code)
        track()
    }

    /**
     * Any failure here is only printed, including a null selected item hitting the !!, so tracking
     * cannot interrupt the save.
     */
    private fun track() {
        try {
            val bean = adapter!!.getSelectItem()
            val params: MutableMap<String, Any?> = HashMap()
            params["language"] = bean!!.en_name
            EventReporter.report("language_select", params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setImmersionStatusBar() {
        ImmersionBar.with(this).fitsSystemWindows(false).titleBar(viewBinding.titleView).init()
    }

    /**
     * stayDuration is inherited from BaseActivity. The report is sent on every destroy, and that
     * includes a destroy caused by a configuration change.
     */
    override fun onDestroy() {
        super.onDestroy()
        val params: MutableMap<String, Any?> = HashMap()
        params["stay_duration"] = stayDuration
        EventReporter.report("left_language_select_page", params)
    }
}
