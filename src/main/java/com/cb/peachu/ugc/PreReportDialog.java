/*
 * Bottom dialog offering blacklist, report and cancel actions for one peer. parseBundle takes the
 * peer id and scene from the arguments that showDialog packs, and initData asks the presenter
 * whether the peer is already blacklisted, then labels the blacklist button from the answer.
 * Tapping that button either removes the peer from the blacklist straight away or opens
 * BlockTipDialog to confirm a block. Report hands the same scene and peer to a new ReportDialog,
 * then closes this one.
 */
package com.cb.peachu.ugc;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.cb.ugc.BlackListPresenter;
import com.library.common.base.BaseBottomDialog;
import com.net.httpworker.entity.Block;

import toast.ToastHelper;

public class PreReportDialog extends BaseBottomDialog implements View.OnClickListener {

    private BlackListPresenter presenter;
    /**
     * Bundle.getString returns null when the key is missing, so this can become null even though
     * it starts empty.
     */
    private String peerId = "";
    /**
     * Stays false until the presenter answers, so a tap before then takes the add-to-blacklist
     * path.
     */
    private boolean block = false;
    private int scenes = 1;
    private TextView addBlackTv;

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_prereport_layout, container, false);
    }

    @Override
    public void initView(@NonNull View rootView) {
        // Scoped to this dialog, so the presenter lives only as long as the dialog does.
        presenter = new ViewModelProvider(this).get(BlackListPresenter.class);
        addBlackTv = rootView.findViewById(R.id.add_black);
        addBlackTv.setOnClickListener(this);
        rootView.findViewById(R.id.tv_report).setOnClickListener(this);
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void parseBundle(@Nullable Bundle arguments) {
        if (arguments != null) {
            peerId = arguments.getString("peerId");
            scenes = arguments.getInt("scenes", 1);
        }
    }

    @Override
    public void initData() {
        // 查询是否在黑名单中
        presenter.userIsBlack(peerId, (Block block) -> {
            if (block != null) {
                this.block = block.block;
            }
            int resId = this.block ? R.string.remove_blacklist : R.string.add_to_blacklist;
            addBlackTv.setText(resId);
        });
    }

    /**
     * Keys here must match those read in parseBundle; ReportDialog expects "type" and "userId"
     * instead, which showReportDialog supplies.
     */
    public void showDialog(Context context, int scenes, String peerId) {
        Bundle bundle = new Bundle();
        bundle.putInt("scenes", scenes);
        bundle.putString("peerId", peerId);
        showDialog(context, bundle);

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_black) {
            pullBlack();
        } else if (id == R.id.tv_report) {
            // The scene value becomes the report type in ReportDialog.
            new ReportDialog().showReportDialog(getContext(), scenes, peerId);
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();
        }
    }


    /**
     * 拉黑用户，已拉黑则移出黑名单
     */
    private void pullBlack() {
        // The success toast is shown right after the removal call, without waiting for its result.
        if (block) {
            presenter.removeBlackList(peerId);
            ToastHelper.getInstance().showRes(R.string.remove_blacklist_success);
        } else {
            new BlockTipDialog().showBlockDialog(getContext(),peerId);
        }
        // Runs on both branches, so this dialog always closes after the tap.
        dismissDialog();
    }
}
