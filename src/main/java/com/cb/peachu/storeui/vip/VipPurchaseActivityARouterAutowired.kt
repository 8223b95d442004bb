/*
 * Copies the intent's "source" extra into VipPurchaseActivity.source, keeping the current value
 * when the intent has no extras or no such key. inject casts its target, so any other type throws
 * ClassCastException.
 */
package com.cb.peachu.storeui.vip

import com.alibaba.android.arouter.launcher.ARouter as BaseRepo
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `VipPurchaseActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = BaseRepo.getInstance().navigation(SerializationService::class.java)
        val substitute = target as VipPurchaseActivity
        substitute.source = if (substitute.intent.extras == null) substitute.source else substitute.intent.extras!!.getString("source", substitute.source)
    }
}
