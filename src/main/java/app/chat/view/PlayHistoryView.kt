/*
 * Declares the callbacks a play-history screen implements to receive its list, show an empty state
 * and update like counts.
 */
package app.chat.view

import viewmodel.ChatCardViewModel
import com.net.httpworker.entity.PlayHistoryEntity

interface PlayHistoryView :ChatCardViewModel{
    fun onHistoryList(data: PlayHistoryEntity?)
    fun showEmpty()
    fun updateLikeCount(type: Int, streamId: Int, allUp: Int)

}
