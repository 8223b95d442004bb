/*
 * Shows each MarkCount as a single text line, built from its content and mask_total.
 */
package com.cb.peachu.home.adapter

import com.cb.peachu.home.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.net.httpworker.entity.MarkCount

class CommentContentAdapter :
    BaseQuickAdapter<MarkCount, BaseViewHolder>(R.layout.item_layout_comment_content) {

    override fun convert(holder: BaseViewHolder?, item: MarkCount?) {
        // content and mask_total are the first and second arguments to the str_comment_content
        // format.
        val contentStr = String.format(mContext.getString(R.string.str_comment_content), item?.content, item?.mask_total)
        holder?.setText(R.id.tvCommentContent, contentStr)
    }

}
