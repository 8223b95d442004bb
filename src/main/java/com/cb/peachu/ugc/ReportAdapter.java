/*
 * Single-choice list of report reasons: each row shows an icon and a description, and its check
 * mark is selected only for the one clicked position. A click stores the position and refreshes
 * the list; getContent returns the description at that position for submission.
 */
package com.cb.peachu.ugc;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.common.base.BaseRVAdapter;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.ReportEntity;

public class ReportAdapter extends BaseRVAdapter<ReportEntity> {
    /**
     * Starts at 0, so the first reason is preselected; getContent needs the list to hold at least
     * one item.
     */
    private int clickPosition = 0;

    public ReportAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int layoutPosition) {
        TextView replyTextView = (TextView) holder.getView(R.id.report_text);
        ImageView ivChecked = (ImageView) holder.getView(R.id.iv_checked);
        ImageView ivEmoji = (ImageView) holder.getView(R.id.ivEmoji);

        ReportEntity entity = mList.get(layoutPosition);
        ivEmoji.setImageResource(entity.getResId());
        replyTextView.setText(entity.getDesc());

        // Rebinding every row moves the check mark to the new position and clears it from the old
        // one.
        ivChecked.setSelected(clickPosition == layoutPosition);

    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_report_list;
    }


    @Override
    public void onItemViewClick(int layoutPosition, ReportEntity reportEntity) {
        clickPosition = layoutPosition;
        // A full refresh is needed because the previously checked row must also be rebound.
        notifyDataSetChanged();
    }

    public String getContent() {
        ReportEntity reportEntity = mList.get(clickPosition);
        return reportEntity.getDesc();
    }
}
