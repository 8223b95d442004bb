/*
 * Bottom dialog for reporting a user: it lists a fixed set of reasons from ReportEntity, lets one
 * be picked, and sends it with the report type and user id. parseBundle must run before initView,
 * because initView copies the reason list that parseBundle builds into the adapter. Submitting
 * sends the request through CommonModel, shows a success toast and closes the dialog without
 * waiting for the server.
 */
package com.cb.peachu.ugc;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.library.common.base.BaseBottomDialog;
import com.library.common.base.BaseRVAdapter;
import com.net.httpworker.entity.ReportEntity;
import com.net.httpworker.model.CommonModel;

import java.util.List;

import request.RequestParams;

import toast.ToastHelper;

public class ReportDialog extends BaseBottomDialog {

    /**
     * Built in parseBundle from ReportEntity's fixed data rather than passed in.
     */
    private List<ReportEntity> mList = null;

    private String userId = "";
    private int type = 1;
    private CommonModel commonModel;

    public void showReportDialog(Context context, int scenes, String userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", scenes);
        bundle.putString("userId", userId);
        showDialog(context, bundle);
    }

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_report_layout, container, false);
    }


    @Override
    public void initView(@NonNull View rootView) {
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.mRecyclerView);
        ImageView ivClose = (ImageView) rootView.findViewById(R.id.iv_close);
        TextView tvSubmit = (TextView) rootView.findViewById(R.id.tv_confirm);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseRVAdapter<ReportEntity> mAdapter = new ReportAdapter(getContext());
        recyclerView.setAdapter(mAdapter);

        // Depends on parseBundle having filled the list already.
        mAdapter.addAll(mList);

        ivClose.setOnClickListener(this::dismissFromClick);
        // The adapter is cast back to ReportAdapter to reach getContent.
        tvSubmit.setOnClickListener(view -> submitReport((ReportAdapter) mAdapter, view));
    }

    @Override
    public void parseBundle(@Nullable Bundle arguments) {
        mList = ReportEntity.Companion.createData();
        // Arguments must not be null here; showReportDialog always supplies them.
        type = arguments.getInt("type", 1);
        userId = arguments.getString("userId");
    }

    @Override
    public void initData() {
        commonModel = new CommonModel(getLifecycle());
    }

    @Override
    public float setDialogWidthRate() {
        // Returns the MATCH_PARENT constant directly as the width rate.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    private void dismissFromClick(View view) {
        dismissDialog();
    }

    /**
     * 提交举报
     */
    private void submitReport(ReportAdapter mAdapter, View view) {
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("content", mAdapter.getContent());
        // The user id is sent as a number: "123" becomes 123, and a null id sends null. A
        // non-numeric id throws NumberFormatException before anything is sent.
        params.put("anchor_id", userId != null ? Integer.valueOf(Integer.parseInt(userId)) : null);
        commonModel.execute(commonModel.getApi().report(params.build()), commonModel.lifecycle);
        // The toast and dismissal follow right after the request is issued, whatever its outcome.
        ToastHelper.getInstance().showText("Report success");
        dismissDialog();

    }
}
