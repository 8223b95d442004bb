/*
 * Shows and edits the signed-in user's profile: nickname, gender, age, introduction, city, avatar
 * and a grid of album photos and videos. Shown values are read again from UserSession and its
 * preference store on every resume. Gender, birthday and avatar changes go to the server through
 * updateProfile, which takes its payload from fields the pickers set first; nickname and
 * introduction are edited on EditProfileActivity. Avatar and album picks both pass through
 * checkStoragePermission, and CHOOSE_MEDIA_TYPE, set when a picker launches, tells
 * onActivityResult which flow the returned media belongs to.
 */
package com.cb.peachu.ugc

import com.applovin.exoplayer2.a.CallbackAdapter
import app.listeners.ClickRouterC
import app.listeners.ClickRouterB
import app.click.ClickDispatcher
import android.Manifest
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.widget.DatePicker
import androidx.recyclerview.widget.GridLayoutManager
import cn.thinkingdata.android.ThinkingAnalyticsSDK
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.base.BaseActivity
import com.cb.peachu.ugc.databinding.ActivityProfileBinding
import com.cb.report.EventReporter
import com.cb.ugc.ProfilePresenter
import com.db.database.entity.ProfileAlbum
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.library.common.http.BaseResponse
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.makeramen.roundedimageview.RoundedImageView
import com.net.httpworker.entity.UserData
import com.net.httpworker.repository.UserRepo
import app.rx.ResponseObserver
import base.AppContext
import common.PictureSelectConfig
import database.AlbumDatabase
import executor.ExecutorHelper
import imageoptions.ImageRequestOptions
import imageloader.GlideOptionsHolder
import loading.LoadingDialog2
import app.prefs.UserSession
import storage.PreferenceStore
import toast.ToastHelper
import viewmodel.ChatCardViewModel
import pub.devrel.easypermissions.EasyPermissions
import java.io.FileInputStream
import java.io.IOException
import java.util.Calendar
import java.util.Date

@Route(path = "/ugc/profile/activity")
class ProfileActivity : BaseActivity<ProfilePresenter, ChatCardViewModel>(),
    OpenAlbumTipDialog.ConfirmListener {
    /**
     * Current year, taken from Calendar when a birthday picker opens; updateProfile(4) subtracts
     * selectYear from it to get the age.
     */
    private var nowYear = 0
    /**
     * Request code that ends in the avatar picker, both when permissions are already held and in
     * onPermissionsGranted.
     */
    val REQUEST_STORAGE_CODE = 1002
    /**
     * Request code that ends in the album picker, routed the same way as REQUEST_STORAGE_CODE.
     */
    val REQUEST_STORAGE_ALBUM_CODE = 1003
    /**
     * Stays -1 until a picker launches: 1 for the album picker, 2 for the avatar picker. While it
     * is -1, onActivityResult ignores any returned media.
     */
    var CHOOSE_MEDIA_TYPE = -1
    /**
     * Value sent with the last updateProfile call; set there from birthday, imageBase64 or gender,
     * depending on the type.
     */
    private var param: String? = null
    @JvmField
    var birthday: String? = null
    /**
     * Path of the compressed avatar image; kept so the avatar view can load it once the upload
     * succeeds.
     */
    private var imgPath: String? = ""
    @JvmField
    var selectYear = 0
    /**
     * Avatar as a base64 data URI, built in onActivityResult and sent by updateProfile(5).
     */
    private var imageBase64: String? = null
    private var profileAlbumAdapter: ProfileAlbumAdapter? = null
    private var birthdayDialog: BirthdayPickerDialog? = null

    /**
     * Gender code sent by updateProfile(2). The screen treats 3 as Boy and any other value as
     * Girl.
     */
    private var gender = 3

    /**
     * Album rows are saved on an executor thread and the page is not held open for the write.
     * saveAlbums uses profileAlbumAdapter!!, so initData must have run before finish.
     */
    override fun finish() {
        ExecutorHelper.getExecutor(0).execute(this::saveAlbums)
        super.finish()
    }

    override fun initData() {
        // Both click callbacks are overridden as empty, so tapping an album cell's add or delete
        // control does nothing from here.
        profileAlbumAdapter = ProfileAlbumAdapter(this, object : AlbumListenerImpl(this) {
            override fun addOnClick(v: View) {
            }

            override fun delOnClick(v: View) {
            }
        })
        // Three columns: the album grid fills row by row, three items per row.
        val layoutManager = GridLayoutManager(this, 3)
        viewBinding.recyclerView.layoutManager = layoutManager
        viewBinding.recyclerView.adapter = profileAlbumAdapter
    }

    /**
     * The type extra tells EditProfileActivity which field to edit: 1 for the nickname, 3 for the
     * introduction.
     */
    private fun goEditProfilePage(type: Int) {
        val intent = Intent(getBaseContext(), EditProfileActivity::class.java)
        intent.putExtra("type", type)
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Re-reading the session on every resume makes edits saved on EditProfileActivity show up
        // when the user comes back.
        refreshProfileUI()
        // The same event name goes to three reporters; any reporter that is null is skipped.
        val thinkingAnalytics: ThinkingAnalyticsSDK? = EventReporter.thinkingAnalytics
        thinkingAnalytics?.track("profile_edit_page", null)
        val firebaseAnalytics: FirebaseAnalytics? = EventReporter.firebaseAnalytics
        firebaseAnalytics?.logEvent("profile_edit_page", null)
        val appEventsLogger: AppEventsLogger? = EventReporter.appEventsLogger
        appEventsLogger?.logEvent("profile_edit_page", null)
    }

    /** The album grid's listener: it carries this screen to the adapter. */
    open class AlbumListenerImpl(@JvmField val activity: ProfileActivity) : ProfileAlbumAdapter.AlbumListener {
        override fun addOnClick(v: View) {}
        override fun delOnClick(v: View) {}
    }

    /** The birthday dialog's listener: this screen and the year the dialog was opened in. */
    class BirthdaySetCallback(@JvmField val activity: ProfileActivity, @JvmField val currentYear: Int) :
        BirthdayPickerDialog.OnBirthdaySetListener

    /**
     * Failures are ignored. On success, non-null user data is passed to EventReporter, and a
     * response without data does nothing.
     */
    class UserInfoCallback : ResponseObserver<UserData>() {
        override fun onFailure(e: Throwable?) {}
        override fun onSuccess(response: BaseResponse<UserData>?) {
            val data = response?.data ?: return
            EventReporter.reportUserData(data)
        }
    }

    private fun refreshUserInfoData() {
        // Called after each successful profile update, so the reporters get the server's latest
        // copy of the user.
        UserRepo.instance.getUserInfo(this, UserInfoCallback())
    }

    // Persists the album shown in the grid before the page closes
    private fun saveAlbums() {
        // insertOrReplaceInTx writes every row in one transaction and replaces rows whose key
        // already exists. Clearing the session afterwards drops its cached entities. An empty or
        // null list skips the database.
        val data = profileAlbumAdapter!!.getRealData()
        if (data != null && data.size > 0) {
            AlbumDatabase.daoSession.profileAlbumDao.insertOrReplaceInTx(data)
            AlbumDatabase.daoSession.clear()
        }
    }

    override fun initView(bundle: Bundle?) {
        toolBarTitle.setText(R.string.profile)
        toolBarTitle.typeface = Typeface.DEFAULT_BOLD
        viewBinding.rlAge.setOnClickListener(this::onBirthdayClicked)
        viewBinding.rlPortrait.setOnClickListener(this::onAvatarClicked)
        // Nickname, gender and introduction go through router objects that hold this activity; the
        // companion object below gives them static access to the private handlers.
        viewBinding.rlNickName.setOnClickListener(ClickRouterB(this, 14))
        viewBinding.rlGender.setOnClickListener(ClickDispatcher(this, 15))
        viewBinding.rlIntroduction.setOnClickListener(ClickRouterC(this, 15))
    }

    private fun onNickNameClicked(v: View) {
        goEditProfilePage(1)
    }

    private fun onIntroductionClicked(view: View?) {
        goEditProfilePage(3)
    }

    private fun onGenderClicked(view: View) {
        // The dialog is built once and reused. Later taps only show it again, preselected with the
        // gender now stored in the session.
        if (null == genderDialog) {
            genderDialog = GenderDialog()
            genderDialog!!.setListener(CallbackAdapter(this, 0))
        }
        genderDialog!!.showGenderDia(this, UserSession.getInstance().userGender)
    }

    /**
     * Updates the label at once, before the server confirms, then uploads the new code through
     * updateProfile(2).
     */
    fun onGenderSelected(gender: Int) {
        this.gender = gender
        if (gender == 3) {
            viewBinding.tvGender.text = "Boy"
        } else {
            viewBinding.tvGender.text = "Girl"
        }
        updateProfile(2)
    }

    private var genderDialog: GenderDialog? = null

    private fun refreshProfileUI() {
        viewBinding.tvNickName.text = UserSession.getInstance().userName
        // Gender 3 shows the boy string; any other stored value, an unset one included, shows the
        // girl string.
        if (UserSession.getInstance().userGender == 3) {
            viewBinding.tvGender.setText(R.string.boy)
        } else {
            viewBinding.tvGender.setText(R.string.girl)
        }
        // A stored age of -1 or lower counts as unset and shows 23. For example, with no
        // "user_age" key, the default -1 gives 23.
        var age = (UserSession.getInstance().data as PreferenceStore).getInt("user_age", -1)

        if (age <= -1) {
            age = 23
        }
        viewBinding.tvAge.setText(age.toString())
        val introduction = (UserSession.getInstance().data as PreferenceStore).getString("user_introduction", "")
        viewBinding.tvIntroduction.text = introduction
        viewBinding.tvLocation.text = (UserSession.getInstance().data as PreferenceStore).getString(
            "user_city",
            ""
        )
        val user = UserSession.getInstance().userPhoto
        val ivUserAvatar: RoundedImageView? = viewBinding.ivUserAvatar
        // GlideOptionsHolder.options is shared static state. It is replaced here with fresh
        // options, and updateProfile replaces it again with a placeholder version.
        GlideOptionsHolder.options = ImageRequestOptions.create()
        if (ivUserAvatar != null) {
            // Load errors are printed and swallowed, so a bad photo URL leaves the avatar view as
            // it was.
            try {
                if (GlideOptionsHolder.options == null) {
                    Glide.with(this as Context).load(user).into(ivUserAvatar)
                } else {
                    val builder: RequestBuilder<Drawable> = Glide.with(this as Context).load(user)
                    builder.apply(GlideOptionsHolder.options!!).into(ivUserAvatar)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_profile
    }

    override fun initViewBinding(viewRoot: View) {
        viewBinding = ActivityProfileBinding.bind(viewRoot)
    }

    override fun createPresenter(): ProfilePresenter? {
        return initPresenter(ProfilePresenter::class.java)
    }

    private lateinit var viewBinding: ActivityProfileBinding

    private fun onBirthdayClicked(view: View) {
        showBirthdayDateDialog()
    }

    private fun onAvatarClicked(view: View) {
        checkStoragePermission(REQUEST_STORAGE_CODE)
    }

    /**
     * This override starts the album flow, while the avatar row uses REQUEST_STORAGE_CODE.
     */
    override fun onClickListener(view: View) {
        checkStoragePermission(REQUEST_STORAGE_ALBUM_CODE)
    }

    fun updateProfile(type: Int) {
        // The loading dialog is dismissed in both callbacks, so it closes whether the call fails
        // or succeeds.
        LoadingDialog2.show(this)
        // Only types 4, 5 and 2 set param here: birthday, avatar data and gender. The matching
        // fields must be filled before the call.
        if (type == 4) {
            param = birthday
        } else if (type == 5) {
            param = imageBase64
        } else if (type == 2) {
            param = gender.toString()
        }
        UserRepo.instance.updateUserProfile(
            this,
            type,
            param,
            object : ResponseObserver<Any?>() {
                override fun onFailure(e: Throwable?) {
                    LoadingDialog2.dismiss()
                    ToastHelper.getInstance().show(R.string.net_error)
                }

                override fun onSuccess(response: BaseResponse<Any?>?) {
                    LoadingDialog2.dismiss()
                    // The view is updated only when the body reports success; otherwise the dialog
                    // just closes.
                    if (response!!.isSuccess) {
                        if (type == 4) {
                            // Age counts the birth year as year one. For example, a selectYear 20
                            // years before nowYear gives 21.
                            UserSession.getInstance().setUserAge(nowYear - selectYear + 1)
                            viewBinding.tvAge.text = String.format(
                                "%s", nowYear - selectYear + 1
                            )
                        } else if (type == 5) {
                            val activity = this@ProfileActivity
                            val path = activity.imgPath
                            val ivUserAvatar: RoundedImageView? = activity.viewBinding.ivUserAvatar
                            // Same shared Glide options as refreshProfileUI, this time with a
                            // placeholder shown while the new local file loads.
                            GlideOptionsHolder.options =
                                ImageRequestOptions.create().placeholder(R.drawable.shape_placeholder)
                            if (ivUserAvatar != null) {
                                try {
                                    if (GlideOptionsHolder.options == null) {
                                        Glide.with(activity as Context).load(path).into(ivUserAvatar)
                                    } else {
                                        val builder: RequestBuilder<Drawable> =
                                            Glide.with(activity as Context).load(path)
                                        builder.apply(GlideOptionsHolder.options!!).into(ivUserAvatar)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                        ToastHelper.getInstance().show(R.string.success)
                        // Fetches the user again so the reporters get the server's updated record.
                        refreshUserInfoData()
                    }
                }
            })
    }

    fun checkStoragePermission(request_code: Int) {
        val perms = arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // Both camera and storage permissions must be held. If either is missing, the system
        // prompt is shown with request_code, and onPermissionsGranted later routes that same code
        // to the matching picker.
        if (!EasyPermissions.hasPermissions(AppContext.context, *perms)) {
            EasyPermissions.requestPermissions(
                this,
                "",
                request_code,
                *perms
            )
        } else {
            if (request_code == REQUEST_STORAGE_CODE) {
                showPicSelectDialog()
            }
            if (request_code == REQUEST_STORAGE_ALBUM_CODE) {
                showAblumSelectDialog()
            }
        }
    }

    /**
     * Picks a birthday with the platform date dialog, which opens on today's date. It sets
     * nowYear, selectYear and birthday, then sends them with updateProfile(4).
     */
    fun selectAge(view: View?) {
        val cal = Calendar.getInstance()
        nowYear = cal[Calendar.YEAR]
        val monthOfYear = cal[Calendar.MONTH]
        val dayOfYear = cal[Calendar.DATE]
        val datePickerDialog = DatePickerDialog(
            this,
            AlertDialog.THEME_HOLO_LIGHT,
            { amView: DatePicker, year: Int, month: Int, dayOfMonth: Int ->
                if (year >= nowYear) {
                    ToastHelper.getInstance().show(R.string.date_error)
                } else {
                    selectYear = year
                    // DatePicker months start at 0, so 1 is added. Month and day are padded to two
                    // digits: month 0 and day 5 become "01" and "05".
                    val monthNumber = month + 1
                    val bs = StringBuilder()
                    if (monthNumber < 10) {
                        bs.append("0").append(monthNumber)
                    } else {
                        bs.append(monthNumber).append("")
                    }
                    val monthText = bs.toString()
                    val day = if (dayOfMonth < 10) {
                        "0$dayOfMonth"
                    } else {
                        "$dayOfMonth"
                    }
                    birthday = String.format("%s-%s-%s", year, monthText, day)
                    updateProfile(4)
                }
            },
            nowYear,
            monthOfYear,
            dayOfYear
        )
        // The dialog itself is the click listener for both buttons; on confirm it reports the
        // chosen date to the callback above.
        datePickerDialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            getString(R.string.confirm),
            datePickerDialog
        )
        datePickerDialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            getString(R.string.cancel),
            datePickerDialog
        )
        datePickerDialog.show()
        // The window exists only after show(), so it is resized here. Width is 90% of the display:
        // a 1080-pixel-wide display gives 972.
        val window = datePickerDialog.window
        window!!.setGravity(Gravity.CENTER)
        val d = window.windowManager.defaultDisplay
        val p = window.attributes
        p.width = (d.width * 0.9).toInt()
        window.attributes = p
    }

    /**
     * Album picker: images and videos, 1 to 60 items, camera allowed, no crop. CHOOSE_MEDIA_TYPE 1
     * sends the results to the album grid.
     */
    fun showAblumSelectDialog() {
        CHOOSE_MEDIA_TYPE = 1
        val config = PictureSelectConfig()
        config.activity = this
        config.mimeType = SelectMimeType.ofAll()
        config.camera = true
        config.gif = true
        config.maxSelectNum = 60
        config.aspectX = 4.0f
        config.aspectY = 5.0f
        config.minSelectNum = 1
        config.crop = false
        config.launch()
    }

    fun showBirthdayDateDialog() {
        // The dialog and its callback are built once, so nowYear is only read from the calendar on
        // the first open.
        if (null == birthdayDialog) {
            val cal = Calendar.getInstance()
            nowYear = cal[Calendar.YEAR]
            val year = cal[Calendar.YEAR]
            birthdayDialog = BirthdayPickerDialog(this)
            // The dialog checks the year, sets birthday and selectYear here and calls updateProfile(4).
            birthdayDialog!!.listener = BirthdaySetCallback(this, year)
        }
        birthdayDialog!!.show()
    }

    /**
     * Avatar picker: images only, with compression on. onActivityResult reads compressPath, which
     * depends on compress being true here.
     */
    fun showPicSelectDialog() {
        CHOOSE_MEDIA_TYPE = 2
        val config = PictureSelectConfig()
        config.activity = this
        config.mimeType = SelectMimeType.ofImage()
        config.camera = true
        config.compress = true
        config.gif = true
        config.maxSelectNum = 60
        config.aspectX = 4.0f
        config.aspectY = 5.0f
        config.minSelectNum = 1
        config.crop = false
        config.launch()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions, which calls onPermissionsGranted when the request
        // is granted.
        EasyPermissions.onRequestPermissionsResult(
            requestCode, permissions, grantResults, this
        )
    }

    /**
     * Always false, so no rationale is shown before a permission request.
     */
    override fun shouldShowRequestPermissionRationale(requestCode: String): Boolean {
        return false
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String?>) {
        super.onPermissionsGranted(requestCode, perms)
        if (requestCode == REQUEST_STORAGE_CODE) {
            showPicSelectDialog()
        }
        if (requestCode == REQUEST_STORAGE_ALBUM_CODE) {
            showAblumSelectDialog()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var result: List<LocalMedia>? = null
        // Only these two request codes with RESULT_OK give a list. Any other result, a cancelled
        // pick or an empty list returns early.
        if ((requestCode == 188 || requestCode == 909) && resultCode == RESULT_OK) {
            result = PictureSelector.obtainSelectorList(data)
        }
        if (result == null || result.isEmpty()) {
            return
        }
        if (CHOOSE_MEDIA_TYPE == 1) {
            // Items that are neither image nor video are skipped. Each kept item becomes a
            // ProfileAlbum tagged with the current user's id and is added to the adapter, which
            // finish later persists.
            for (media in result) {
                val isImage = PictureMimeType.isHasImage(media.mimeType)
                val isVideo = PictureMimeType.isHasVideo(media.mimeType)
                if (!isImage && !isVideo) {
                    continue
                }
                val size = media.size
                val album = ProfileAlbum()
                album.imageId = media.id
                album.path = media.realPath
                album.isVideo = isVideo
                album.size = size
                album.uid = UserSession.getInstance().userId
                profileAlbumAdapter!!.addProfileAlbum(album)
            }
        } else if (CHOOSE_MEDIA_TYPE == 2) {
            // Only the first picked item is used as the avatar; an empty compressPath skips the
            // upload.
            imgPath = result[0].compressPath
            if (!TextUtils.isEmpty(imgPath)) {
                val bytes = getFileData(imgPath)
                // The file bytes go into a data URI string that updateProfile(5) sends as its
                // param.
                imageBase64 =
                    String.format("data:image/png;base64,%s", Base64.encodeToString(bytes, 2))
                updateProfile(5)
            }
        }
    }

    /**
     * Reads the whole file, sizing the buffer from available(). If opening the file fails, the
     * method returns null. The stream is closed in finally, and close errors are only printed.
     */
    private fun getFileData(path: String?): ByteArray? {
        var data: ByteArray? = null
        var `is`: FileInputStream? = null
        try {
            `is` = FileInputStream(path)
            data = ByteArray(`is`.available())
            `is`.read(data)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            if (`is` != null) {
                try {
                    `is`.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return data
    }

    /**
     * Static entry points that take the activity explicitly, so code outside the class can reach
     * these private click handlers. The first two use view!!, so they need a non-null view.
     */
    companion object {
        @JvmStatic
        fun onNickNameClicked(activity: ProfileActivity, view: View?) = activity.onNickNameClicked(view!!)

        @JvmStatic
        fun onGenderClicked(activity: ProfileActivity, view: View?) = activity.onGenderClicked(view!!)

        @JvmStatic
        fun onIntroductionClicked(activity: ProfileActivity, view: View?) = activity.onIntroductionClicked(view)
    }
}
