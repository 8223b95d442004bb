/*
 * Shows a grid of countries, four per row, in a full-screen dialog, with the grid's top aligned to
 * an anchor view. Callers first call setData and then showLangagePopup with the current country
 * code, the anchor view and a listener. initData then fills the adapter, marks the current code as
 * selected and forwards each non-null tapped country to the listener. Tapping the root view
 * dismisses the dialog. The anchor view and listener are released in onDestroy so the dialog does
 * not keep them.
 */
package com.cb.peachu.home.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.cb.peachu.home.adapter.PopupCountryAdapter
import com.cb.peachu.home.databinding.PopupLanguageFilterABinding
import com.gyf.immersionbar.ImmersionBar
import com.library.common.base.BaseCenterDialog
import com.net.httpworker.entity.CountryBean

class LanguageFilterPopupA : BaseCenterDialog() {

    private lateinit var dialogBinding: PopupLanguageFilterABinding
    private var adapter: PopupCountryAdapter? = null
    private var languageList: List<CountryBean>? = null
    /**
     * Empty when no code is given; it is passed to the adapter to mark the selected country.
     */
    private var countryCode: String = ""
    private var dropView: View? = null
    private var listener: OnLanguageSelectedListener? = null


    override fun getRootView(inflater: LayoutInflater, container: ViewGroup?): View {
        dialogBinding = PopupLanguageFilterABinding.inflate(inflater, container, false)
        return dialogBinding.root
    }

    override fun initData() {
        adapter = PopupCountryAdapter(context)
        dialogBinding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        dialogBinding.recyclerView.adapter = adapter
        if (!languageList.isNullOrEmpty()) {
            adapter?.addAll(languageList)
        }
        adapter?.updateSelectIndex(countryCode)

        // Choosing a country does not dismiss the popup here; the listener decides what happens
        // next.
        adapter?.setOnItemClickListener { _, selCountry ->
            if (selCountry != null) {
                listener?.onLanguageSelected(selCountry)
            }
        }
    }

    override fun initView(view: View?) {
        dialogBinding.rootView.setOnClickListener {
            dismissDialog()
        }
        if(dropView != null) {
            val lp: ConstraintLayout.LayoutParams? = dialogBinding.recyclerView.layoutParams as ConstraintLayout.LayoutParams?
            if (lp != null) {
                // Adds the status bar height to dropView.top; for example, a top of 120 px with a
                // 60 px bar gives a 180 px margin.
                lp.topMargin = dropView!!.top +
                        ImmersionBar.getStatusBarHeight(this)
            }
        }

    }

    override fun parseBundle(savedInstanceState: Bundle?) {

    }

    override fun onDestroy() {
        super.onDestroy()
        dropView = null
        listener = null
    }

    override fun setDialogWidthRate() = -1.0F

    override fun setDialogHeightRate() = -1.0F

    fun showLangagePopup(countryCode: String?, dropView: View, listener: OnLanguageSelectedListener) {
        this.dropView = dropView
        // A null code is stored as an empty string.
        this.countryCode = countryCode ?: ""
        this.listener = listener
        showDialog(dropView.context, null)
    }


    interface OnLanguageSelectedListener {
        fun onLanguageSelected(country: CountryBean)
    }

    fun setData(languageList: List<CountryBean>?) {
        this.languageList = languageList
    }
}
