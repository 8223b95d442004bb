/*
 * Presenter behind a ChargeView that loads an anchor's program list, places program orders and
 * checks whether program ads may show. Each request answers through getView(), so results that
 * arrive with no view attached are dropped. Ids arrive as strings and must be non-empty and all
 * digits before any request is made. Otherwise the view at once gets a null list or a "program is
 * null" failure. Order failures reach view prompts either through a fixed check of two codes or
 * through ErrorCodeDispatcher.
 */
package com.cb.program

import android.support.v4.media.d_2
import android.text.TextUtils
import android.util.Log
import app.charge.ChargeView
import app.rx.ResponseObserver
import errorcode.ErrorCodeHandler as ErrorCodeListener
import com.library.common.http.BaseResponse
import com.library.common.structure.BaseUIPresenter
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.ProgramList
import com.net.httpworker.model.UserModel
import com.net.httpworker.repository.ProgramRepo
import errordispatch.ErrorCodeDispatcher as ErrorCodeHandler
import app.executor.ExecutorHolder
import io.reactivex.Observable
import okhttp3.RequestBody
import request.RequestParams
import java.util.concurrent.ThreadPoolExecutor

class ProgramPresenter : BaseUIPresenter<ChargeView>() {

    /**
     * Built on first use with this presenter's lifecycle; only getAdShow uses it.
     */
    private val userModel: UserModel by lazy {
        UserModel(lifecycle)
    }
    /**
     * Set by getAdShow; stays false until a successful response with data arrives.
     */
    var isShowAd: Boolean = false

    override fun onDetach() {

    }

    override fun start() {

    }

    fun getProgramList(peerId: String?) {
        // A null list reports both a bad id and a failed request, so the view cannot tell them
        // apart.
        if (!peerId.isNullOrEmpty() && TextUtils.isDigitsOnly(peerId)) {
            ProgramRepo.loadProgramList(peerId.toInt(), object : ResponseObserver<ProgramList>()  {
                override fun onFailure(e: Throwable?) {
                    getView()?.onProgramList(null)
                }
                override fun onSuccess(baseResponse: BaseResponse<ProgramList>?) {
                    getView()?.onProgramList(baseResponse?.data?.list)
                }
            })
        } else {
            getView()?.onProgramList(null)
        }
    }


    fun placeProgram(t: String?, pointType: String, u: ProgramList) {
        // t is the anchor id, e.g. "123" gives anchor_id 123.
        if (!t.isNullOrEmpty() && TextUtils.isDigitsOnly(t)) {
            val programId = u.programId
            val anchorId = t.toInt()
            val programPrice = u.programPrice
            val observer = object: ResponseObserver<Any>() {
                override fun onSuccess(baseResponse: BaseResponse<Any>?) {
                    if (baseResponse != null && baseResponse.isSuccess) {
                        getView()?.onPlaceOrderSuccess(t, u)
                    } else {
                        val errorCode = baseResponse?.errorCode
                        // Only 6002 and 6003 map to charge prompts here; any other code, or a null
                        // response, shows the server message.
                        if (errorCode == "6002") {
                            getView()?.onNeedChargeVip()
                        }else if (errorCode == "6003") {
                            getView()?.onNeedChargeCoin()
                        } else {
                            getView()?.onPlaceOrderFailure(baseResponse?.errorMsg)
                        }
                    }
                }

                override fun onFailure(e: Throwable?) {
                    getView()?.onPlaceOrderFailure(e?.message)
                }
            }
            // The body carries the program id, the anchor id, the program price under diamonds,
            // and the point type.
            val commParam = RequestParams()
            commParam.put("program_id", programId)
            commParam.put("anchor_id", anchorId)
            commParam.put("diamonds", programPrice)
            commParam.put("point_type", pointType)
            val api = ProgramRepo.api
            val body: RequestBody = commParam.build()
            val observable: Observable<BaseResponse<Any>>? = api.placeProgram(body)
            // With no observable nothing is subscribed, so the observer never fires and the view
            // hears nothing back.
            if (observable != null) {
                val executor: ThreadPoolExecutor = ExecutorHolder.executor
                d_2.f(observable)?.subscribe(observer)
            }
        } else {
            getView()?.onPlaceOrderFailure("program is null")
        }
    }

    /**
     * Same id check as placeProgram, but the request goes through ProgramRepo.submitPoints with an
     * extra project value, and unsuccessful responses are routed through parseErrorCode.
     */
    fun placeProgramN(t: String?, pointType: String, project: String, u: ProgramList) {
        if (!t.isNullOrEmpty() && TextUtils.isDigitsOnly(t)) {
            ProgramRepo.submitPoints(u.programId, t.toInt(), u.programPrice, pointType, project, object: ResponseObserver<Any>() {
                override fun onSuccess(baseResponse: BaseResponse<Any>?) {
                    if (baseResponse != null && baseResponse.isSuccess) {
                        getView()?.onPlaceOrderSuccess(t, u)
                    } else {
                        parseErrorCode(baseResponse?.errorCode, baseResponse?.errorMsg)
                    }
                }

                override fun onFailure(e: Throwable?) {
                    getView()?.onPlaceOrderFailure(e?.message)
                }
            })
        } else {
            getView()?.onPlaceOrderFailure("program is null")
        }
    }

    /**
     * With a null code nothing is dispatched and the view gets no callback. ErrorCodeHandler here
     * is the aliased ErrorCodeDispatcher, which picks one of the listener methods below for the
     * code; ErrorCodeListener is the aliased errorcode.ErrorCodeHandler interface.
     */
    private fun parseErrorCode(errorCode: String?, errorMsg: String?) {
        errorCode?.let {
            ErrorCodeHandler.handle(it, object: ErrorCodeListener{
                // No view action for this outcome.
                override fun onIdleM() {
                }

                override fun showVipChargeDialog() {
                    getView()?.onNeedChargeVip()
                }

                override fun showCoinChargeDialog() {
                    getView()?.onNeedChargeCoin()
                }

                // Falls back to showing the server's message as an order failure.
                override fun onIdleG() {
                    getView()?.onPlaceOrderFailure(errorMsg)
                }

                override fun viewAdVipDialog() {
                    getView()?.viewAdVipDialog()
                }

                override fun viewAdCoinDialog() {
                    getView()?.viewAdCoinDialog()
                }

                override fun showAdCard() {
                    getView()?.showAdCard()
                }

                override fun showInsufficientBalance(code: String) {
                    getView()?.showPayInsufficientDialog(code)
                }

                override fun showCardCharge() {
                    getView()?.showCardCharge()
                }

                override fun showWillingVip() {
                    getView()?.showWillingVip()
                }

                override fun showWillingDiamond() {
                    getView()?.showWillingDiamond()
                }

                override fun showNewUser() {
                    getView()?.showNewUserGift()
                }

                override fun showFirstChargeVip() {
                    getView()?.showFirstChargeVip()
                }
            })
        }
    }

    fun getAdShow() {
        // On failure, or on a response without data, isShowAd keeps its previous value.
        userModel.getAdsView("program", object : ResponseObserver<AdsViewData?>() {
            override fun onSuccess(response: BaseResponse<AdsViewData?>?) {
                Log.i("DiamondsPresenter", "data:" + response?.data?.isView)
                response?.data?.let {
                    isShowAd = it.isView
                }
            }

            override fun onFailure(e: Throwable?) {
                e?.printStackTrace()
            }
        })
    }
}
