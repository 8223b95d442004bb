/*
 * Shows a dialog docked at the bottom of the screen where the user picks a card product and a
 * payment method, then starts a card purchase. initView creates the CardsPresenter and sets up
 * both lists. initData then asks that presenter for payments, cards and user info and observes its
 * LiveData, so initView must run first or those null-safe presenter calls do nothing. A countdown
 * banner runs off a deadline saved under "feature_time", and the deadline moves a day ahead once
 * it has passed. The pay button passes the selected payment and product to the shared
 * ProductPayHelper.
 */
package com.cb.peachu.storeui.card

import android.os.Bundle
import app.config.ConfigObserver
import android.support.v4.media.d_2
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cb.peachu.storeui.BaseChargeDialog
import com.cb.peachu.storeui.R
import com.cb.peachu.storeui.adapter.CardProductAdapter
import com.cb.peachu.storeui.adapter.PayMethodAdapter
import com.cb.peachu.storeui.databinding.DialogPaymentBinding
import com.cb.store.CardsPresenter
import com.cb.store.ProductPayHelper
import com.library.common.ext.gone
import com.library.common.ext.setup
import com.library.common.ext.visible
import com.library.common.user.CommonDataStore
import com.net.httpworker.entity.Payment
import com.net.httpworker.entity.Product
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import y5.AgeUtils
import loading.LoadingDialog2
import app.livedata.UserObserver
import com.net.httpworker.entity.UserData

class PaymentCardDialog : BaseChargeDialog() {

    private val payMethodAdapter by lazy { PayMethodAdapter() }
    private val cardProductAdapter by lazy { CardProductAdapter() }
    private var binding: DialogPaymentBinding? = null
    /**
     * Countdown subscription, disposed either when the count reaches zero or in onDestroyView.
     */
    private var disposable: Disposable? = null

    /**
     * Stays empty until the payment LiveData delivers a non-empty list, and the pay button ignores
     * clicks while it is empty.
     */
    private var paymentList = mutableListOf<Payment>()
    private var presenter: CardsPresenter? = null

    /**
     * Reads the saved deadline and then takes one of two paths. If the deadline has passed, it
     * moves the deadline a day ahead without showing the banner. Otherwise it shows the banner
     * with a countdown that updates every second. A stored 0 means no deadline yet, so the banner
     * shows and a new deadline is set 24 hours ahead.
     */
    private fun checkTime() {
        var countDownTime = CommonDataStore.getInstance().storage.getLong("feature_time", 0L)
        val serverTime = System.currentTimeMillis()
        if (serverTime >= countDownTime && countDownTime != 0L) {
            // The offer period has ended: schedule the next one a day from now
            var dayTime = 24 * 60 * 60 * 1000L
            countDownTime = System.currentTimeMillis() + dayTime
            CommonDataStore.getInstance().storage.putLong("feature_time", countDownTime)
        } else {
            binding?.ivBanner?.visible()
            if (countDownTime == 0L) {
                countDownTime = System.currentTimeMillis() + 24 * 60 * 60 * 1000L
                CommonDataStore.getInstance().storage.putLong("feature_time", countDownTime)
            }
            // Whole seconds left, truncated: a deadline 90,500 ms away gives 90.
            val restTime = ((countDownTime - serverTime) / 1000).toInt()
            // Mutable holder, so the subscriber lambda can decrement the count it captures from
            // here.
            var restTimeInt = Ref.IntRef()
            restTimeInt.element = restTime
            disposable =
                d_2.f(Observable.interval(0, 1, TimeUnit.SECONDS)).subscribe {
                    // The interval emits at once and the count drops before display, so a count of
                    // 90 first shows as 89 seconds.
                    restTimeInt.element--
                    if (restTimeInt.element > 0) {
                        binding?.tvTime?.text = AgeUtils.formatTime(restTimeInt.element * 1000L)
                    }
                    if (restTimeInt.element <= 0) {
                        // Stops further ticks through the field assigned above, and then the
                        // banner hides.
                        disposable?.dispose()
                        binding?.ivBanner?.gone()
                    }
                }
        }
    }

    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogPaymentBinding.inflate(inflater)
        return binding?.root
    }

    override fun parseBundle(bundle: Bundle?) {

    }

    override fun initData() {
        checkTime()
        presenter?.getPayment()
        presenter?.getCardListForPop()
        presenter?.getUserInfo()
        createObserver()
    }

    override fun initView(view: View?) {
        presenter = ViewModelProvider(this).get(CardsPresenter::class.java)
        // Each adapter tracks its own selection on click, and startPay later reads both
        // selections.
        binding?.rvPaymentList?.setup(LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false), payMethodAdapter, true)
        val gridLayoutManager = GridLayoutManager(requireContext(), 2, RecyclerView.VERTICAL, false)
        binding?.rvProductList?.setup(gridLayoutManager, cardProductAdapter, true)
        cardProductAdapter.setOnItemClickListener { adapter, view, position ->
            cardProductAdapter.setChecked(position)
        }
        payMethodAdapter.setOnItemClickListener { adapter, view, position ->
            payMethodAdapter.setCheck(position)
        }
        binding?.btnPay?.setOnClickListener {
            // No payment list has arrived yet, so the click is ignored.
            if (paymentList.isEmpty()) return@setOnClickListener
            startPay()
        }
    }


    private fun createObserver() {
        presenter?.apply {
            paymentListLiveData.observe(this@PaymentCardDialog, ConfigObserver(this@PaymentCardDialog, 1))
            carProductListLiveData.observe(this@PaymentCardDialog, { cards ->
                if (cards == null || cards.isEmpty()) return@observe
                // Marks only the first card as checked, so a product is preselected before any
                // click.
                cards.forEachIndexed { index, c ->
                    c.checked = index == 0
                }
                cardProductAdapter.setNewData(cards)
            })
            userLiveData.observe(this@PaymentCardDialog, UserObserver(this@PaymentCardDialog, 2))
        }
    }

    companion object {
        @JvmStatic
        fun onUserInfoChanged(dialog: PaymentCardDialog, userData: UserData?) {
            // When userData is null, a null card count is passed into the format string.
            dialog.binding?.tvMyCardsNum?.text = dialog.getString(R.string.str_my_cards, userData?.card_num)
        }

        @JvmStatic
        fun onPaymentListChanged(dialog: PaymentCardDialog, payments: List<Payment>?) {
            if (payments == null || payments.isEmpty()) return
            // The dialog keeps this reference, and the empty check on the pay button reads it.
            dialog.paymentList = payments as MutableList<Payment>
            dialog.payMethodAdapter.setNewData(dialog.paymentList)
        }
    }

    override fun payFinish(successful: Boolean) {

    }

    override fun reportCallLocation() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here stops the timer from writing to the released views, and the listener on
        // the shared helper singleton is cleared.
        disposable?.dispose()
        ProductPayHelper.getInstance().listener = null
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setGravity(Gravity.BOTTOM)
            var params = attributes//获取dialog当前的参数值
            // Darkens the background behind the dialog to 0.9 while keeping it at the bottom.
            params?.dimAmount = 0.9f

            attributes = params//把修改后的值设置回去
        }
    }

    override fun setDialogWidthRate(): Float = -1F

    /**
     * Returns 0.0 for null, empty or unparsable text, and prints the stack trace in the unparsable
     * case.
     */
    private fun covertString2Double(str: String?): Double {
        var price = 0.0
        try {
            if (!TextUtils.isEmpty(str) && str != null) {
                price = str.toDouble()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return price
    }

    private fun removeNoSupportPriceForPayment() {
        if (cardProductAdapter.getCheckedProduct() != null && paymentList.size > 0) {
            val checkedProduct = cardProductAdapter.getCheckedProduct()
            if (checkedProduct != null) {
                var price = covertString2Double(checkedProduct.goo_price)
                for (index in paymentList.size - 1 downTo 0) {
                    var limite = covertString2Double(paymentList[index].minimum_limit)
                    if (
                        price < limite
                    ) {
                        paymentList.removeAt(index)
                    }
                }
            }
        }
    }

    private fun startPay() {
        val payment: Payment? = payMethodAdapter.selectedItem
        val product: Product? = cardProductAdapter.getCheckedProduct()
        // The purchase only starts when both a payment method and a product are selected;
        // otherwise the click does nothing.
        if (payment != null && product != null) {
            LoadingDialog2.show(requireActivity())
            // The loading dialog is shown and the pay listener is set before the helper starts the
            // purchase tagged "card".
            setLaunchPayPaymentListener()
            var productPayHelper = ProductPayHelper.getInstance()
            productPayHelper.startPay("card", payment, product)
        }
    }
}
