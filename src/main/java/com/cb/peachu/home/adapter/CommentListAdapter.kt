/*
 * Shows a host's comments as nickname and text rows. foldOrExpand replaces the shown rows and
 * keeps the whole list in fullDataList, so the caller can switch between folded and unfolded
 * without reloading.
 */
package com.cb.peachu.home.adapter

import com.cb.peachu.home.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.net.httpworker.entity.Mark

/**
 * The host's comments: folded it shows the first FOLD_COUNT, unfolded all of them.
 */
class CommentListAdapter : BaseQuickAdapter<Mark, BaseViewHolder>(R.layout.item_comment) {
    var fullDataList: List<Mark>? = null
        private set

    fun foldOrExpand(list: List<Mark>?) = foldOrExpand(list, true)

    fun foldOrExpand(list: List<Mark>?, fold: Boolean) {
        fullDataList = list
        val all = list ?: emptyList()
        // A null list shows nothing. With five comments, folded shows take(2), two rows, and
        // unfolded shows all five. The ArrayList copy keeps the caller's list out of the adapter.
        setNewData(ArrayList(if (fold) all.take(FOLD_COUNT) else all))
    }

    override fun convert(helper: BaseViewHolder?, item: Mark?) {
        helper?.setText(R.id.tv_comment_user, item?.nickname)
        helper?.setText(R.id.tv_comment_text, item?.content)
    }

    companion object {
        const val FOLD_COUNT = 2
    }
}
