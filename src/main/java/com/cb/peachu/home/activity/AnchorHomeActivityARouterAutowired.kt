/*
 * Copies the anchorId, source and isFromChatting extras into an AnchorHomeActivity, and each field
 * keeps its current value when its extra is absent.
 */
package com.cb.peachu.home.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter as BaseRepo

class `AnchorHomeActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {
    serializationService = BaseRepo.getInstance().navigation(SerializationService::class.java)
    val substitute = target as AnchorHomeActivity
    substitute.anchorId = substitute.intent.getIntExtra("anchorId",
        substitute.anchorId)
    // source also keeps its value when the intent carries no extras at all.
    substitute.source = substitute.intent.extras?.getString("source", substitute.source) ?:
        substitute.source
    substitute.isFromChatting = substitute.intent.getBooleanExtra("isFromChatting",
        substitute.isFromChatting)
  }
}
