/*
 * Shows the end-of-call summary screen and collects the user's rating of the anchor. start passes
 * the channel, uid, type, duration and caller role as extras. initData reads them, shows the call
 * length, waits three seconds before asking the server for the coins consumed and the remaining
 * balance, and loads the anchor profile and the praise and complaint tag lists. The like and
 * dislike buttons switch the tag grid between the cached praise and bad lists. reportAnchorMark
 * validates the selection, posts the mark without waiting, logs analytics and finishes, and every
 * finish posts a bus event.
 */
package com.cb.peachu.callkit.ui

import app.callkit.handlers.ActionClickListener
import app.callkit.handlers.ClickRouter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.rx.ResponseObserver
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.base.BaseActivity
import com.library.common.structure.BaseNoUIPresenter
import com.cb.peachu.callkit.R
import com.cb.peachu.callkit.adapter.VideoChatScoreAdapter
import com.cb.peachu.callkit.databinding.ActivityVideoFinishBinding
import com.cb.report.EventReporter
import com.gyf.immersionbar.ImmersionBar
import com.library.common.http.BaseResponse
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.DeductionData
import com.net.httpworker.entity.VideoChatEvaluate
import com.net.httpworker.repository.CallRepo
import com.net.httpworker.repository.UserRepo
import event.BusEvent
import imageloader.GlideOptionsHolder
import io.reactivex.Observable
import loading.LoadingDialog2
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject
import request.RequestParams
import app.rx.lifecycle.ActivityLifecycleTransformer
import app.rx.lifecycle.SilentResponseObserver
import schedulers.SchedulerTransformer
import app.prefs.UserSession
import toast.ToastHelper
import utils.AgeUtils
import java.util.concurrent.TimeUnit

open class VideoFinishActivity : BaseActivity<BaseNoUIPresenter, Any>() {
    /**
     * Call length in seconds, as received from the launching screen; it is converted to
     * milliseconds only for display.
     */
    private var duration: Long = 0L
    private lateinit var viewBinding: ActivityVideoFinishBinding
    private lateinit var scoreAdapter: VideoChatScoreAdapter
    private var uid: String? = ""
    private var type = 0
    private var channel: String? = ""
    private var isCaller = false
    /**
     * Both tag lists are kept after one request, so toggling like and dislike switches lists
     * without refetching; they stay null until the request succeeds.
     */
    private var praise: List<VideoChatEvaluate.Evaluate>? = null
    private var bad: List<VideoChatEvaluate.Evaluate>? = null

    public override fun initViewBinding(view: View) {
        this.viewBinding = ActivityVideoFinishBinding.bind(view)
    }

    public override fun initData() {
        // getStringExtra yields null when an extra is absent, so uid and channel may be null even
        // though the fields start as empty strings.
        this.uid = intent.getStringExtra("uid")
        this.type = intent.getIntExtra("type", 0)
        this.channel = intent.getStringExtra("channel")
        this.duration = intent.getLongExtra("duration", 0L)
        this.isCaller = intent.getBooleanExtra("isCaller", false)
        setFinishUIData()
        // Seconds are scaled to milliseconds for the formatter; for example, a 75-second call is
        // passed as 75000.
        this.viewBinding.tvVideoDuration.text = AgeUtils.formatDuration(this.duration * 1000L)
        getUserDetail()
        getCallEvaluateList()

        // An anonymous HashMap subclass whose init block fills the single anchor_id entry, which
        // may be null.
        EventReporter.report("call_settle_page", object : HashMap<String, Any?>() {
            init {
                put("anchor_id", uid)
            }
        })
    }

    private fun getCallEvaluateList() {
        val repo = CallRepo.instance
        val observer = object : ResponseObserver<VideoChatEvaluate>() {
            override fun onSuccess(response: BaseResponse<VideoChatEvaluate>?) {
                // When the body is missing, the adapter keeps whatever list it had, and failures
                // are ignored, so the grid can stay empty.
                if ((response != null) && (response.data != null)) {
                    bad = response.data!!.bad_comments
                    praise = response.data!!.praise
                    // The praise list is shown with type 0 because the like button starts
                    // activated in initView.
                    scoreAdapter.setEvaluateList(0, praise)
                }
            }

            override fun onFailure(throwable: Throwable?) {
            }
        }
        val requestParams = RequestParams()
        repo.apiService().getCallEvaluateList(requestParams.build()).compose(ActivityLifecycleTransformer(this)).subscribe(observer)
    }

    private fun getUserDetail() {
        // Guards the parseInt below; a uid that is non-empty but not numeric would still throw
        // NumberFormatException.
        if (TextUtils.isEmpty(this.uid)) {
            return
        }
        UserRepo.instance.requestAnchorDetail(this, Integer.parseInt(this.uid), object : ResponseObserver<AnchorData>() {
            override fun onSuccess(response: BaseResponse<AnchorData>?) {
                // A null response throws here; a response without anchor data leaves the level,
                // name and avatar views untouched.
                val anchorData = response!!.data
                if ((anchorData != null) && (anchorData.anchor != null)) {
                    // The level badge drawable is resolved by name, e.g. "ic_level_3".
                    val level = this@VideoFinishActivity.resources.getIdentifier("ic_level_" + anchorData.anchor!!.levels, "drawable", this@VideoFinishActivity.packageName)
                    // getIdentifier returns 0 when no drawable with that name exists.
                    this@VideoFinishActivity.viewBinding.ivLevel.setImageResource(level)
                    this@VideoFinishActivity.viewBinding.userNameTv.text = anchorData.anchor!!.nickname
                    val activity = this@VideoFinishActivity
                    val avatar = anchorData.anchor!!.avatar
                    val ivAvatarFinish: RoundedImageView = this@VideoFinishActivity.viewBinding.ivAvatarFinish
                    GlideOptionsHolder.options = null
                    if (activity != null && ivAvatarFinish != null) {
                        try {
                            // Shared request options are applied only when they are set.
                            if (GlideOptionsHolder.options == null) {
                                Glide.with(activity as Context).load(avatar).into(ivAvatarFinish)
                            } else {
                                val builder: RequestBuilder<Drawable> = Glide.with(activity as Context).load(avatar)
                                val options = GlideOptionsHolder.options
                                builder.apply(options!!).into(ivAvatarFinish)
                            }
                        } catch (e: Exception) {
                            // Loading errors are only printed, leaving the avatar view as laid
                            // out.
                            e.printStackTrace()
                        }
                    }
                }
            }

            override fun onFailure(throwable: Throwable?) {
            }
        })
    }

    private fun setAccountUIData() {
        UserRepo.instance.requestAccount(this, object : ResponseObserver<AccountData>() {
            override fun onSuccess(baseResponse: BaseResponse<AccountData>?) {
                if ((baseResponse != null) && (baseResponse.data != null)) {
                    this@VideoFinishActivity.viewBinding.tvVideoConsumed.text = "0"
                    this@VideoFinishActivity.viewBinding.tvVideoBalance.text = "" + baseResponse.data!!.diamonds
                }
            }

            override fun onFailure(throwable: Throwable?) {
            }
        })
    }

    public override fun setImmersionStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .keyboardEnable(true)
                .init()
    }

    public override fun initView(savedInstanceState: Bundle?) {
        // The confirm and like buttons are wired through ActionClickListener and ClickRouter with
        // this activity and the code 1; the companion's dispatch functions give such handlers
        // access to the private submission and like behaviour.
        viewBinding.tvFinishConfirm.setOnClickListener(ActionClickListener(this, 1))
        this.viewBinding.scoreLikeBtn.setOnClickListener(ClickRouter(this, 1))
        // Dislike activates itself, clears like and shows the complaint list with type -1; bad may
        // still be null if the list request has not returned.
        this.viewBinding.scoreDislikeBtn.setOnClickListener { view ->
            view.isActivated = true
            viewBinding.scoreLikeBtn.isActivated = false
            scoreAdapter.setEvaluateList(-1, bad)
        }
        // Like is the default rating, matching the praise list loaded in getCallEvaluateList.
        this.viewBinding.scoreLikeBtn.isActivated = true
        this.viewBinding.scoreDislikeBtn.isActivated = false
        // Tags are laid out two per row.
        val linearLayoutManager = GridLayoutManager(this, 2)
        this.viewBinding.scoreTextRecycler.layoutManager = linearLayoutManager
        this.scoreAdapter = VideoChatScoreAdapter(this)
        this.viewBinding.scoreTextRecycler.adapter = this.scoreAdapter
    }

    private fun reportAnchorMark() {
        val selectIdStr = scoreAdapter.getSelectIdStr()
        val selectType = scoreAdapter.getSelectType()
        // Nothing is sent until at least one tag is chosen and the adapter reports a type other
        // than -1; otherwise a toast asks for a reason and the screen stays open.
        if (TextUtils.isEmpty(selectIdStr) || selectType == -1) {
            ToastHelper.getInstance().show(R.string.str_please_select_reason)
            return
        }
        val repo = CallRepo.instance
        val uid = this.uid
        val channel = this.channel
        val requestParams = RequestParams()
        // A null uid sends a null anchor_id; a non-numeric one throws before anything is sent.
        requestParams.put("anchor_id", if (uid != null) Integer.parseInt(uid) else null)
        requestParams.put("project", channel)
        requestParams.put("maid", selectIdStr)
        requestParams.put("marks_type", selectType)
        val observable: Observable<BaseResponse<Any>> = repo.apiService().reportAnchorMark(requestParams.build())
        // The mark is posted fire-and-forget: its result is ignored and the activity finishes
        // right after, without waiting for the response.
        observable.compose(SchedulerTransformer()).subscribe(SilentResponseObserver())
        // The rating recorded in analytics follows whichever button is activated at the moment of
        // submission.
        analyticsMark(viewBinding.scoreLikeBtn.isActivated, scoreAdapter.getSelectContent())
        finish()
    }

    private fun setFinishUIData() {
        // Without a channel, no deduction request is made and the loading dialog never appears, so
        // the consumed and balance views keep their layout values.
        if (TextUtils.isEmpty(this.channel)) {
            return
        }
        // The dialog is shown before the delay and dismissed on both success and failure of
        // callFinish.
        LoadingDialog2.setMessage(R.string.smart_loading)
        LoadingDialog2.show(this)
        // The deduction result is requested after a short delay.
        Observable.timer(3L, TimeUnit.SECONDS).compose(SchedulerTransformer()).compose(bindToLifecycle<Long>()).subscribe {
            val repo = CallRepo.instance
            val channel = this.channel
            val observer = object : ResponseObserver<DeductionData>() {
                override fun onSuccess(response: BaseResponse<DeductionData>?) {
                    LoadingDialog2.dismiss()
                    if ((response != null) && (response.data != null)) {
                        viewBinding.tvVideoConsumed.text = response.data!!.consumed.toString()
                        viewBinding.tvVideoBalance.text = response.data!!.balance.toString()
                        // A reason is logged only when the call cost something and left no
                        // balance. For example, consumed 120 with balance 0 logs it, while
                        // consumed 0 with balance 0 does not.
                        if ((response.data!!.balance <= 0) && (response.data!!.consumed != 0)) {
                            analyticsFinishReason("金币不足")
                        }
                    }
                }

                override fun onFailure(throwable: Throwable?) {
                    LoadingDialog2.dismiss()
                }
            }
            val requestParams = RequestParams()
            requestParams.put("channel_name", channel)
            repo.apiService().callFinish(requestParams.build()).compose(ActivityLifecycleTransformer(this)).subscribe(observer)
        }
    }

    override fun finish() {
        // Every finish, including the one after a submitted mark, posts BusEvent 9018 on the
        // default EventBus before the activity closes.
        EventBus.getDefault().post(BusEvent(9018))
        super.finish()
    }

    public override fun getLayoutResId(): Int {
        return R.layout.activity_video_finish
    }

    fun analyticsFinishReason(reason: String?) {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("channel_id", channel)
            // When isCaller is true, the signed-in user is from_id and the anchor is to_id;
            // otherwise the two swap places.
            if (isCaller) {
                jsonObject.put("from_id", UserSession.getInstance().getUserId())
                jsonObject.put("to_id", uid)
            } else {
                jsonObject.put("from_id", uid)
                jsonObject.put("to_id", UserSession.getInstance().getUserId())
            }
            jsonObject.put("reason", reason)

            // The built event is only written to the log at error level; no reporter call is made.
            Log.e("analyticsFinishReason", jsonObject.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    fun analyticsMark(isLike: Boolean, selectContent: List<String>?) {
        val params: MutableMap<String, Any?> = HashMap()
        params.put("call_channel_id", channel)
        // Like maps to rating "like" and anything else to "dislike"; the selected tag texts go in
        // rating_tag.
        if (isLike) {
            params.put("rating", "like")
        } else {
            params.put("rating", "dislike")
        }
        params.put("anchor_id", uid)
        params.put("rating_tag", selectContent)
        EventReporter.report("call_rating", params)
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Leaving the screen reports the anchor and how long the page existed, as measured by
        // getPageExistTime.
        EventReporter.report("left_call_settle_page", object : HashMap<String, Any?>() {
            init {
                put("anchor_id", uid)
                put("stay_duration", getPageExistTime())
            }
        })
    }

    companion object {
        /**
         * Static entry point that lets outside click handlers trigger the private submission.
         */
        @JvmStatic
        fun dispatchAnchorMarkClick(activity: VideoFinishActivity, v: View?) = activity.reportAnchorMark()

        /**
         * Mirrors the dislike listener: it activates the clicked view, clears dislike and shows
         * the praise list with type 0.
         */
        @JvmStatic
        fun dispatchLikeClick(activity: VideoFinishActivity, view: View?) {
            view?.isActivated = true
            activity.viewBinding.scoreDislikeBtn.isActivated = false
            activity.scoreAdapter.setEvaluateList(0, activity.praise)
        }

        const val TYPE_FAKE = 1
        const val TYPE_FAKE_CANCEL = 2
        const val TYPE_NORMAL = 0

        @JvmStatic
        fun start(context: Context, channel: String?, uid: String?, type: Int, duration: Long, isCaller: Boolean) {
            // The extras written here use the same keys that initData reads back.
            val intent = Intent(context, VideoFinishActivity::class.java)
            intent.putExtra("channel", channel)
            intent.putExtra("uid", uid)
            intent.putExtra("type", type)
            intent.putExtra("duration", duration)
            intent.putExtra("isCaller", isCaller)
            context.startActivity(intent)
            // The opening transition animation is switched off only when launched from an
            // Activity.
            if ((context is Activity)) {
                context.overridePendingTransition(0, 0)
            }
        }
    }
}
