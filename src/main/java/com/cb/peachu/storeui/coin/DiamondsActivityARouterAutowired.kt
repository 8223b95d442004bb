/*
 * Copies the "source" string extra from a DiamondsActivity's launch intent into its source field,
 * keeping the current value when there are no extras or the key is missing.
 */
package com.cb.peachu.storeui.coin

import com.alibaba.android.arouter.launcher.ARouter as BaseRepo
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `DiamondsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(`object`: Any?) {
        serializationService =
            BaseRepo.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as DiamondsActivity
        substitute.source = substitute.intent.extras?.getString("source", substitute.source) ?: substitute.source
    }
}
