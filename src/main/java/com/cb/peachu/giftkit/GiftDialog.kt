/*
 * Shows a bottom sheet for choosing and sending gifts. It holds a paged grid of gifts, a count
 * stepper, the balance, an optional free-gift banner, and a broadcast strip fed by a sticky
 * EventBus event. initData sets the dialog as GiftSender's client, requests the balance, and
 * either reuses GiftSender's cached gifts or requests them from GiftRepo. As a GiftClient, the
 * dialog receives onMyBalance, onLoadGiftSuccess and onFreeGift to update its views. The selected
 * gift and count live in fields until onSendClick hands them to OnSendClickListener. onDestroyView
 * undoes the listener, the EventBus registration and the GiftSender client link.
 */
package com.cb.peachu.giftkit

import app.listeners.ClickRouterD
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.cb.gift.GiftSender
import com.cb.report.EventReporter
import com.cb.router.provider.GiftServiceProvider
import com.facebook.appevents.k_2
import com.library.common.base.BaseBottomDialog
import com.library.common.http.BaseResponse
import com.net.httpworker.entity.BroadcastDataList
import com.net.httpworker.entity.FreeGiftData
import com.net.httpworker.entity.GiftsBean
import com.net.httpworker.entity.GiftsData
import com.net.httpworker.repository.GiftRepo
import com.net.httpworker.repository.UserRepo
import com.ui.view.BroadcastView
import com.cb.peachu.baseres.SuperLikeDialog
import com.ui.view.gridpager.GridViewPager

import giftcallback.BalanceObserver
import giftcallback.GiftClient
import giftcallback.GiftListObserver

import imageloader.GlideOptionsHolder

import imageoptions.ImageRequestOptions

import io.reactivex.Observable

import java.util.concurrent.ThreadPoolExecutor

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import request.RequestParams

import rx.EmptyTransformer
import app.executor.ExecutorHolder

import display.ColorUtils

class GiftDialog : BaseBottomDialog(), GiftClient {
    private var tv_balance: TextView? = null
    private var tv_send: TextView? = null
    private var tv_free_gift_count: TextView? = null
    private var iv_free_gift: ImageView? = null
    private var free_gift_layout: View? = null
    private var gridViewPager: GridViewPager? = null
    private var broadcastView: BroadcastView? = null

    /**
     * This is the gift used by onSendClick. It defaults to the first gift of each list passed to
     * setGiftListData and is replaced by grid clicks; while it is null, sending does nothing.
     */
    private var mCheckedGift: GiftsBean? = null

    /**
     * This is the count to send. It starts at 1, the reduce button never takes it below 1, and the
     * add button has no upper limit.
     */
    private var giftNum: Int = 1
    private var mBalance = 0
    private var isLoadingUserAccount = false

    /**
     * Set by onLoadGiftSuccess. The grid binders and selectGift index straight into it, so the
     * grid is only initialized once it is non-null.
     */
    private var giftList: List<GiftsBean>? = null

    private var listener: OnSendClickListener? = null

    override fun getRootView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        return inflater.inflate(R.layout.dialog_gift_layout, parent, false)
    }

    override fun parseBundle(savedInstanceState: Bundle?) {}

    /**
     * The view must be non-null here. The stepper buttons change giftNum and rewrite numTv
     * directly, without going through any listener.
     */
    override fun initView(view: View?) {
        tv_balance = view!!.findViewById(R.id.tv_balance_diamonds)
        tv_send = view.findViewById(R.id.tv_send_gift)
        free_gift_layout = view.findViewById(R.id.free_gift_layout)
        tv_free_gift_count = view.findViewById(R.id.tv_free_gift_count)
        iv_free_gift = view.findViewById(R.id.iv_free_gift)
        gridViewPager = view.findViewById(R.id.gridpager)
        broadcastView = view.findViewById(R.id.broadcastView)

        val numTv = view.findViewById<TextView>(R.id.num_tv)!!
        val reduceBtn = view.findViewById<ImageView>(R.id.reduce_btn)!!
        val addBtn = view.findViewById<ImageView>(R.id.add_btn)!!
        numTv.text = "$giftNum"
        reduceBtn.setOnClickListener{
            if (giftNum > 1) {
                giftNum --
                numTv.text = "$giftNum"
            }
        }
        addBtn.setOnClickListener{
            giftNum ++
            numTv.text = "$giftNum"
        }
        tv_send!!.setOnClickListener(ClickRouterD(this, 1))
    }

    /**
     * setGiftListData returns at once unless giftList was already set before this call. When
     * GiftSender's cached list is non-empty, onLoadGiftSuccess runs synchronously with it;
     * otherwise loadGifts requests the list.
     */
    override fun initData() {
        setGiftListData()

        // 开始读取余额
        val giftSender = GiftSender.getInstance()
        giftSender.client = this
        UserRepo.getMyBalance(null, BalanceObserver(giftSender))
        val giftsBeans = giftSender.gifts
        if (null != giftsBeans && giftsBeans.isNotEmpty()) {
            onLoadGiftSuccess(giftsBeans)
        } else {
            loadGifts()
        }
    }

    /**
     * Does nothing until both giftList and a context exist. With a non-empty list, it selects
     * index 0 and sets itemCount to the list size. For example, 8 gifts give itemCount 8 with the
     * first gift checked. An empty list leaves itemCount unchanged and mCheckedGift as it was.
     * Each cell's binding and each click are routed by index to the companion helpers, and init()
     * runs after all three listeners are assigned.
     */
    private fun setGiftListData() {
        if (this.giftList == null || context == null) {
            return
        }
        if (giftList!!.isNotEmpty()) {
            // 默认选择第一项
            mCheckedGift = giftList!![0]
        }
        val gridViewPager = this.gridViewPager!!
        val size = giftList!!.size
        if (size > 0) {
            gridViewPager.itemCount = size
        }
        gridViewPager.imageSetListener = { iv -> ignoreImage(iv) }
        gridViewPager.itemBindListener = { ivGift, ivSuper, tvPrice, tvName, itemLayout, index ->
            bindGiftItem(this, ivGift, ivSuper, tvPrice, tvName, itemLayout, index)
        }
        gridViewPager.itemClickListener = { index -> selectGift(this, index) }
        gridViewPager.init()
    }

    /**
     * Sends the gift list request with an empty RequestParams through EmptyTransformer, with a
     * GiftListObserver built on the GiftSender singleton as subscriber.
     */
    private fun loadGifts() {
        val observer = GiftListObserver(GiftSender.getInstance())
        val params = RequestParams()
        val observable: Observable<BaseResponse<GiftsData>> = GiftRepo.giftService.getGifts(params.build())
        // Touches the shared executor before subscribing
        val executor: ThreadPoolExecutor = ExecutorHolder.executor
        observable.compose(EmptyTransformer()).subscribe(observer)
    }


    /**
     * The EventBus unregister pairs with the register in onViewCreated. Clearing the GiftSender
     * client removes the singleton's reference to this dialog.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        listener = null
        EventBus.getDefault().unregister(this)
        GiftServiceProvider.dismissGiftDialog()
        val giftSender = GiftSender.getInstance()
        giftSender.client = null
    }

    /**
     * Every new list replaces the old one and rebuilds the grid, so the selection falls back to
     * the first gift.
     */
    override fun onLoadGiftSuccess(giftsBeanList: MutableList<GiftsBean>) {
        this.giftList = giftsBeanList
        setGiftListData()
    }

    override fun onLoadGiftError() {

    }

    override fun onFreeGift(freeGiftData: FreeGiftData?) {
        // The banner is shown only when the data is non-null, prop_num is positive and extra_info
        // exists. For example, prop_num 3 displays "x 3", while a count of 0 or a missing
        // extra_info hides the banner.
        if (freeGiftData != null && freeGiftData.prop_num > 0 && freeGiftData.extra_info != null) {
            // 显示免费礼物信息
            free_gift_layout!!.visibility = View.VISIBLE
            // 设置免费礼物信息
            val giftsBean = freeGiftData.extra_info
            tv_free_gift_count!!.text =
                String.format("x %s", freeGiftData.prop_num)
            val giftContext = context
            val midPic = giftsBean.mid_pic
            val ivFreeGift = iv_free_gift
            val placeholder = R.drawable.icon_gift_default
            GlideOptionsHolder.requestOptions = ImageRequestOptions.placeholderOf(placeholder).error(placeholder)
            if (giftContext != null && ivFreeGift != null) {
                try {
                    if (GlideOptionsHolder.requestOptions == null) {
                        Glide.with(giftContext).load(midPic).into(ivFreeGift)
                    } else {
                        val builder: RequestBuilder<Drawable> = Glide.with(giftContext).load(midPic)
                        builder.apply(GlideOptionsHolder.requestOptions!!).into(ivFreeGift)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            // 隐藏免费礼物信息
            free_gift_layout!!.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onReceiveBroadcastEvent is sticky, so the most recently posted BroadcastDataList is
        // delivered right after this registration.
        EventBus.getDefault().register(this)
    }

    fun setOnSendClickListener(listener: OnSendClickListener?) {
        this.listener = listener // 设置发送礼物的点击事件回调
    }

    /**
     * The value is stored even before initView. The text is only updated when tv_balance exists,
     * and initView does not render mBalance, so a balance set earlier stays hidden until it is set
     * again.
     */
    fun setBalance(balance: Int) {
        mBalance = balance
        if (tv_balance != null) {
            tv_balance!!.text = mBalance.toString()
        }
    }

    override fun onMyBalance(balance: String?) {
        // Null, empty or non-digit strings show 0. For example, "120" shows 120, while "-5" or
        // "1.5" show 0, because isDigitsOnly rejects "-" and ".".
        if(TextUtils.isEmpty(balance) || !TextUtils.isDigitsOnly(balance)){
            setBalance(0)
        }else
            setBalance(Integer.parseInt(balance))
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onReceiveBroadcastEvent(dataList: BroadcastDataList) {
        if (dataList.gift == null) {
            return
        }
        val gift = dataList.gift
        broadcastView!!.visibility = View.VISIBLE
        broadcastView!!.setOnClickListener { v -> onBroadcastClick(this, v) }
        broadcastView!!.showBroadcast(true, R.color.color_3, gift) { _, _ -> }
    }

    /**
     * Receives the count and the selected gift from onSendClick.
     */
    interface OnSendClickListener {
        fun onSendGift(giftNum: Int, gift: GiftsBean)
    }

    companion object {
        /** Send: the chosen gift and count go to the listener; the balance is read again a second later. */
        @JvmStatic
        fun onSendClick(dialog: GiftDialog, view: View?) {
            // Without a selected gift nothing happens, not even the balance refresh.
            if (dialog.mCheckedGift == null) return
            // Refresh the balance shortly after the gift is sent
            dialog.gridViewPager!!.postDelayed({ fetchBalance() }, 1000L)
            if (dialog.listener != null) {
                dialog.listener!!.onSendGift(dialog.giftNum, dialog.mCheckedGift!!)
            }
        }

        private fun selectGift(dialog: GiftDialog, index: Int) {
            // The index comes from the grid's click callback and is used on giftList without a
            // bounds check.
            dialog.mCheckedGift = dialog.giftList!![index]
        }
        private fun fetchBalance() {
            val giftSender = GiftSender.getInstance()
            UserRepo.getMyBalance(null, BalanceObserver(giftSender))
        }

        /**
         * Reports click_broadcast with source_page set to gift_drawer, then opens SuperLikeDialog
         * on the dialog's context.
         */
        private fun onBroadcastClick(dialog: GiftDialog, v: View){
            val params = HashMap<String,String>()
            params.put("source_page", "gift_drawer")
            EventReporter.report("click_broadcast" , params)
            SuperLikeDialog().showDialog(dialog.requireContext(), null)
        }

        private fun ignoreImage(imageView: ImageView) {
        }

        /**
         * Binds one grid cell and also writes to the shared GiftsBean. An app_id different from
         * k_2.x marks the gift isSuper with sendType 1. A matching app_id sets isSuper false and
         * leaves sendType as it was. These flags therefore change only on gifts whose cells have
         * been bound.
         */
        private fun bindGiftItem(dialog: GiftDialog, ivGift: ImageView, ivSuper: ImageView, tvPrice: TextView,
                                 tvName: TextView, itemLayout: LinearLayout, index: Int){
            val giftsBean = dialog.giftList!![index]
            val app_id = giftsBean.app_id
            if (k_2.x != app_id) {
                ivSuper.visibility = View.VISIBLE
                giftsBean.isSuper = true
                giftsBean.sendType = 1
            } else {
                ivSuper.visibility = View.GONE
                giftsBean.isSuper = false
            }

            val context = dialog.context
            val midPic = giftsBean.mid_pic
            val placeholder = R.drawable.icon_gift_default
            GlideOptionsHolder.requestOptions = ImageRequestOptions.placeholderOf(placeholder).error(placeholder)
            if (context != null) {
                try {
                    if (GlideOptionsHolder.requestOptions == null) {
                        Glide.with(context).load(midPic).into(ivGift)
                    } else {
                        val builder: RequestBuilder<Drawable> = Glide.with(context).load(midPic)
                        builder.apply(GlideOptionsHolder.requestOptions!!).into(ivGift)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // 更新礼物花费
            tvPrice.text = giftsBean.price.toString()
            tvPrice.setTextColor(ColorUtils.getColor(dialog.requireContext(), R.color.color_white_90))

            // 更新礼物名称
            tvName.text = giftsBean.name
            tvName.setTextColor(ColorUtils.getColor(dialog.requireContext(), R.color.color_white_50))

            itemLayout.setBackgroundResource(R.drawable.shape_gift_item_bg)
        }
    }
}
