package observer

import android.os.Bundle
import app.rx.ResponseObserver
import com.cb.peachu.home.update.UpdateButtonListener
import com.cb.peachu.home.update.UpdateContext
import com.cb.peachu.home.update.UpdateDialog
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.UPInfo

/**
 * The answer to the update check: when the server offers an update, the update dialog is shown on
 * the host's screen with the server's tips.
 */
class UpdateObserver(private val host: UpdateContext) : ResponseObserver<UPInfo>() {
    override fun onSuccess(response: BaseResponse<UPInfo>?) {
        val info = response?.data ?: return
        val activity = host.activity ?: return
        if (!response.isSuccess || !info.update || activity.isFinishing) return
        val dialog = UpdateDialog()
        dialog.setOnBtnClickListener(UpdateButtonListener(host, info))
        host.dialog = dialog
        dialog.showDialog(activity, Bundle().apply { putParcelable("info", info) })
    }

    override fun onFailure(e: Throwable?) {}
}
