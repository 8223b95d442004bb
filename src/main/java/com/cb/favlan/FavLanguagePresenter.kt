/*
 * Holds the favourite-language list and the outcome of saving a choice as LiveData for an
 * observer. getFavLanguage fetches the list and passes it through handlerLanguageList. That method
 * adds an entry for the device locale and checks the entry matching the stored preference. The
 * response then either posts a sticky BusEvent or saves the checked code in DevicePrefs.
 * setFavLanguage sends a code, and SetLanguageCallback writes the preference and result.
 */
package com.cb.favlan

import androidx.lifecycle.MutableLiveData
import app.prefs.DevicePrefs
import app.rx.ResponseObserver
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseNoUIPresenter
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.model.UserModel
import event.BusEvent
import org.greenrobot.eventbus.EventBus
import storage.AppInfo
import java.util.Locale

class FavLanguagePresenter : BaseNoUIPresenter() {

    private val userModel: UserModel by lazy {
        UserModel(lifecycle)
    }

    val list by lazy {
        MutableLiveData<List<FavLanguage.FavLanguageBean>>()
    }

    val result by lazy {
        MutableLiveData<Boolean>()
    }

    var type: Int = 1

    var token: String? = ""
    var loginType: Int = -1

    override fun onDetach() {

    }

    override fun start() {

    }

    /**
     * Returns the code of the first checked entry, or an empty string for a null or empty list or
     * when nothing is checked; e.g. [en unchecked, fr checked, de checked] gives fr.
     */
    fun getLanguageListCode(list: List<FavLanguage.FavLanguageBean>?): String? {
        if (list == null || list.isEmpty()) return ""
        list.forEach {
            if (it.isChecked) {
                return it.code
            }
        }
        return ""
    }

    /**
     * Null or empty input is published unchanged; otherwise data is changed in place and the same
     * list object is posted.
     */
    fun handlerLanguageList(data: MutableList<FavLanguage.FavLanguageBean>?) {
        if (data == null || data.isEmpty()) {
            list.value = data
        } else {
            // Insert the device's default language as the second entry
            val bean = FavLanguage.FavLanguageBean()
            val locale = AppInfo.getLocale()
            bean.code = locale.language
            bean.name = locale.displayLanguage
            bean.en_name = locale.getDisplayLanguage(Locale.ENGLISH)
            bean.describe = "Current phone default language"
            bean.icon = ""
            bean.isChecked = false
            // add(1, ...) is safe because the list has at least one element here; e.g. [A] becomes
            // [A, device] and [A, B] becomes [A, device, B].
            data.add(1, bean)
            val favLanguage = DevicePrefs.instance.favLanguage
            if (!favLanguage.isNullOrEmpty()) {
                // Only the first entry whose code equals the stored preference is checked;
                // isChecked flags already set on server entries are kept as received.
                for (i in data.indices) {
                    if (data[i].code == favLanguage) {
                        data[i].isChecked = true
                        break
                    }
                }
            }
            list.value = data
        }
    }

    fun setFavLanguage(code: String?) {
        // A null or empty code is rejected without a request, posting false.
        if (code.isNullOrEmpty()) {
            result.value = false
            return
        }
        userModel.setFavLanguage(code, SetLanguageCallback(code, this))
    }

    fun getFavLanguage() {
        userModel.getFavLanguage(object : ResponseObserver<FavLanguage>() {
            override fun onSuccess(o: BaseResponse<FavLanguage>?) {
                handlerLanguageList(o?.data?.list)
                // Only an explicit false takes this branch; a null response, data or flag goes to
                // the else branch.
                if (o?.data?.isIs_set == false) {
                    EventBus.getDefault()
                        .postSticky(BusEvent(9014))
                } else {
                    val list = o?.data?.list
                    // Reads the list after handlerLanguageList changed it, so the saved code is
                    // the first checked entry, whether checked by the server or by the
                    // stored-preference match.
                    DevicePrefs.instance.favLanguage = getLanguageListCode(list)
                }
            }

            // Failure posts the same sticky event as an unset preference.
            override fun onFailure(e: Throwable?) {
                EventBus.getDefault()
                    .postSticky(BusEvent(9014))
            }

        })
    }

}
