package app.tasks

import android.content.Context
import android.os.Bundle
import com.cb.peachu.sign.serviceImpl.SignServiceImpl

/**
 * Shows the service's treasure box dialog with the bundle, posted a moment after the request.
 */
class ShowTreasureBoxTask(
    val show: Boolean,
    val service: SignServiceImpl,
    val context: Context?,
    val bundle: Bundle
) : Runnable {
    override fun run() {
        service.treasureBoxDialog?.showDialog(context, bundle)
    }
}
