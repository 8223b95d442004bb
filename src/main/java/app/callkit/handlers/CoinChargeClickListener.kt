/*
 * A single shared listener that opens the coin charge dialog from the clicked view's context,
 * passing 5 and null; a null view throws at the !! check.
 */
package app.callkit.handlers

import android.view.View
import com.cb.router.provider.StoreServiceProvider

/**
 * 单例 click handler：弹出金币充值弹窗。
 */
object CoinChargeClickListener : View.OnClickListener {
  override fun onClick(v: View?) {
    val context = v!!.context
    StoreServiceProvider.showCoinChargeDialog(context, 5, null)
  }
}
