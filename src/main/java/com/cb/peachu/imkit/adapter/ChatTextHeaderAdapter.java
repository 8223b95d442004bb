/*
 * Vlayout adapter with a single row that shows the chat header tip, with the app name filled into
 * the tip_chat_header format string.
 */
package com.cb.peachu.imkit.adapter;

import android.content.Context;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.cb.peachu.imkit.R;
import com.library.common.base.BaseVLayoutAdapter;
import com.library.common.holder.SuperViewHolder;
import com.net.httpworker.entity.AnchorBean;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;

public class ChatTextHeaderAdapter extends BaseVLayoutAdapter<AnchorBean> {


    public ChatTextHeaderAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.layout_chat_text_header;
    }

    @Override
    public void onBindItemView(SuperViewHolder holder, int position) {
        TextView tvTipsContent = (TextView) holder.getView(R.id.tvTipsContent);
        // The app_name string fills the format's placeholder, and no bound AnchorBean data is
        // read.
        tvTipsContent.setText(String.format(mContext.getString(R.string.tip_chat_header), mContext.getString(R.string.app_name)));
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever data the base adapter holds.
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // SingleLayoutHelper lays out exactly one item, matching the count of one.
        return new SingleLayoutHelper();
    }


}
