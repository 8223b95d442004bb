/*
 * initView puts the adapter on the list. initData creates the presenter and fills the list, either
 * from the constructor's list or by asking the presenter for anchorId's programs. A row tap
 * reaches buy through the adapter's lambda, and the presenter answers through the ChargeView
 * methods below with a list, an order result, or a store or ad prompt.
 */
package com.cb.peachu.programkit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.charge.ChargeView
import com.cb.program.ProgramPresenter
import com.cb.router.provider.PROGRAM_STORE_SOURCE
import com.cb.router.provider.SignServiceProvider
import com.cb.router.provider.StoreServiceProvider
import com.cb.router.service.program.ProgramBuyResultCallback
import com.library.common.base.BaseBottomDialog
import com.net.httpworker.entity.ProgramList

/**
 * A host's programs: the list handed in (in a call) or loaded by ProgramPresenter; a tap buys one with
 * coins, through the call's channel (project) when there is one. The result goes to the callback, a
 * store prompt opens when the server asks for a charge.
 */
class ProgramDialog(
    private val anchorId: String? = null,
    private val programList: List<ProgramList>? = null,
    private val project: String? = null,
    private val isChatting: Boolean = false,
    private val callback: ProgramBuyResultCallback? = null
) : BaseBottomDialog(), ChargeView {
    private var presenter: ProgramPresenter? = null
    private var emptyView: TextView? = null
    private val adapter = ProgramListAdapter { program -> buy(program) }

    override fun getRootView(inflater: LayoutInflater, parent: ViewGroup?): View? =
        inflater.inflate(R.layout.dialog_program_list, parent, false)

    override fun parseBundle(bundle: Bundle?) {}

    override fun initView(view: View?) {
        // view!! turns a null root into a NullPointerException. emptyView stays null until here,
        // which the null-checked call in onProgramList tolerates.
        emptyView = view!!.findViewById(R.id.tv_program_empty)
        val list = view.findViewById<RecyclerView>(R.id.rv_program_list)!!
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = adapter
    }

    override fun initData() {
        // Scoped to this dialog through ViewModelProvider, and attached and handed this view
        // before start, so its callbacks have a target.
        presenter = ViewModelProvider(this).get(ProgramPresenter::class.java).also {
            it.attach(this)
            it.setView(this)
            it.start()
        }
        // A handed-in list, even an empty one, is shown as is and no request is made; only a null
        // list triggers getProgramList.
        if (programList != null) onProgramList(programList) else presenter?.getProgramList(anchorId)
    }

    private fun buy(program: ProgramList) {
        // For example, a purchase from a chat with a project goes to placeProgramN(anchorId,
        // "chat", project, program); with project null it is placeProgram(anchorId, "chat",
        // program).
        val pointType = if (isChatting) "chat" else "call"
        if (project == null) presenter?.placeProgram(anchorId, pointType, program)
        else presenter?.placeProgramN(anchorId, pointType, project, program)
    }

    override fun onProgramList(programList: List<ProgramList>?) {
        // A null list is shown as empty, and the empty text is visible exactly when the adapter
        // ends up with no programs.
        adapter.programs = programList ?: emptyList()
        emptyView?.visibility = if (adapter.programs.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onPlaceOrderSuccess(paymentMethod: String, orderNo: ProgramList) {
        callback?.onBuySuccess(paymentMethod, orderNo)
        // Success closes the dialog after the callback, while onPlaceOrderFailure below leaves it
        // open so another row can be tapped.
        dismissDialog()
    }

    override fun onPlaceOrderFailure(errorMsg: String?) {
        callback?.onBuyFailure(errorMsg)
    }

    override fun onNeedChargeCoin() {
        // These prompts use requireContext(), which throws if the presenter calls back after the
        // dialog has left its host.
        StoreServiceProvider.showCoinChargeDialog(requireContext(), PROGRAM_STORE_SOURCE, null)
    }

    override fun onNeedChargeVip() {
        StoreServiceProvider.showVipChargeDialog(requireContext(), PROGRAM_STORE_SOURCE, null)
    }

    override fun showNewUserGift() {
        StoreServiceProvider.showNewUserDialog(requireContext(), PROGRAM_STORE_SOURCE, null)
    }

    override fun showWillingDiamond() {
        StoreServiceProvider.showDiamondWillingDialog(requireContext(), PROGRAM_STORE_SOURCE, null)
    }

    override fun showWillingVip() {
        StoreServiceProvider.showVipWillingDialog(requireContext(), PROGRAM_STORE_SOURCE, null)
    }

    override fun showPayInsufficientDialog(paymentMethod: String) {
        StoreServiceProvider.showPayInsufficientDialog(requireContext(), paymentMethod)
    }

    override fun showFirstChargeVip() {
        StoreServiceProvider.showFirstChargeVipDialog(requireContext(), PROGRAM_STORE_SOURCE, null)
    }

    override fun showCardCharge() {
        // Opens the same dialog as showAdCard below, differing only in the boolean passed: false
        // here, true there.
        StoreServiceProvider.showInsufficientBalanceDialog(requireContext(), false, null)
    }

    override fun viewAdCoinDialog() {
        SignServiceProvider.showViewAdCoinDialog(requireContext(), null)
    }

    override fun viewAdVipDialog() {
        SignServiceProvider.showViewAdVipDialog(requireContext(), null)
    }

    override fun showAdCard() {
        StoreServiceProvider.showInsufficientBalanceDialog(requireContext(), true, null)
    }
}
