/*
 * Takes a file path for a chat message and stores it on the message's outgoing payload. It then
 * saves the message through the IM message service and redraws its row in the adapter.
 */
package com.cb.peachu.imkit.adapter

import com.cb.rtm.im.IMCore
import com.cb.rtm.im.entity.custom.AudioMessage
import com.cb.rtm.im.entity.custom.BlurVideoMessage
import com.cb.rtm.im.entity.custom.ImageMessage
import com.cb.rtm.im.entity.custom.VideoMessage
import com.cb.rtm.im.service.MessageService
import app.events.StringCallback
import app.im.Message2

class FilePathCallback(
        private val chatMessage: Message2,
        private val adapter: ChattingAdapter,
        private val position: Int
) : StringCallback {

    override fun onMessage(filePath: String) {
        val payload = chatMessage.outgoing
        // Only the first matching branch runs. A null payload is always taken here, where the safe
        // cast sets nothing, so the null checks in later branches never pass. Payloads of other
        // types get no path.
        if (payload == null || payload is AudioMessage) {
            (payload as? AudioMessage)?.setFile_path(filePath)
        } else if (payload == null || payload is VideoMessage) {
            (payload as? VideoMessage)?.setFile_path(filePath)
        } else if (payload == null || payload is ImageMessage) {
            (payload as? ImageMessage)?.setFile_path(filePath)
        } else if (payload == null || payload is BlurVideoMessage) {
            (payload as? BlurVideoMessage)?.setFile_path(filePath)
        }
        // The message is saved even when no path was set.
        IMCore.getService(MessageService::class.java).updateMessage(chatMessage)
        // position must still be this message's row when the callback fires.
        adapter.notifyItemChanged(position)
    }

}
