/*
 * Posts each non-null Block result to the default EventBus as a BusEvent tagged 9015; null results
 * are dropped.
 */
package com.cb.ugc

import com.net.httpworker.entity.Block
import com.net.httpworker.model.UserModel

import event.BusEvent

import org.greenrobot.eventbus.EventBus

class BlockCallback : UserModel.BlockListener {
    override fun onBlock(block: Block?) {
        block?.let {
            EventBus.getDefault().post(BusEvent(9015, it))
        }
    }
}
