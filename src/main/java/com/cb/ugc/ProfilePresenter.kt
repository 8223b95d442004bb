/*
 * A presenter without a UI whose start, onDetach and updateUser bodies are empty, so calling them
 * has no effect.
 */
package com.cb.ugc

import android.app.Activity

import com.library.common.structure.BaseNoUIPresenter

class ProfilePresenter : BaseNoUIPresenter() {

    override fun onDetach() {
    }

    override fun start() {
    }

    fun updateUser(activity: Activity, type: Int, param: String) {
    }
}
