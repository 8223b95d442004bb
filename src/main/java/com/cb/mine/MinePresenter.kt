package com.cb.mine

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.library.common.structure.BaseNoUIPresenter
import com.net.httpworker.entity.UserData
import com.net.httpworker.model.UserModel

/**
 * The Mine tab's data: the signed-in user's data, fetched each time the tab is shown (null when it
 * cannot be had, so the tab falls back to the saved session).
 */
class MinePresenter : BaseNoUIPresenter() {
    val userLiveData: MutableLiveData<UserData?> = MutableLiveData()

    override fun start() {
    }

    override fun onResume(owner: LifecycleOwner) {
        UserModel(lifecycle).fetchUser { data -> userLiveData.value = data }
    }

    override fun onDetach() {
    }
}
