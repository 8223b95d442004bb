/*
 * Shows at most three anchors, taken from the "anchorList" parcel in the bundle, in a one-row
 * grid, reports which anchors were shown, and hands their ids to a registered listener when the
 * say-hi button is pressed. parseBundle stores the data, initView creates the adapter, and
 * initData fills it. initData and track both use the adapter, so they only work after initView has
 * run.
 */
package com.cb.peachu.home.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cb.peachu.home.R;
import com.cb.peachu.home.adapter.NewUserAnchorAdapter;
import com.cb.report.EventReporter;
import com.cb.rtm.im.IMCore;
import com.cb.rtm.im.entity.Status;
import com.cb.rtm.im.entity.custom.TextMessage;
import com.cb.rtm.im.service.ConversationService;
import com.cb.rtm.im.service.MessageService;
import com.library.common.base.BaseCenterDialog;
import com.net.httpworker.entity.SayHiBean;
import com.net.httpworker.entity.SayHiData;

import app.im.Message2;
import app.prefs.UserSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.google.gson.Gson;

import tracking.EventTracker;

public class NewUserDialog extends BaseCenterDialog {

    private OnSayHiListener listener;
    private Gson gson = new Gson();
    private NewUserAnchorAdapter newUserAnchorAdapter;
    private SayHiData anchorListData;
    private RecyclerView recyclerView;

    @Override
    public float setDialogWidthRate() {
        return -1;
    }

    @Override
    public void initData() {
        if (anchorListData == null) {
            return;
        }
        // Clearing first means a second call to initData replaces the shown anchors rather than
        // adding to them.
        newUserAnchorAdapter.clear();
        List<SayHiBean> mList = anchorListData.getList();
        // Caps the list at three to match the three grid columns: with five anchors only the first
        // three are shown. subList is a view of the parcel's list, not a copy.
        if (mList != null && mList.size() > 3) {
            mList = mList.subList(0, 3);
        }
        newUserAnchorAdapter.addAll(mList);
        // Runs after addAll because track reads the adapter's list; if that list is empty, nothing
        // is reported.
        track("popup_sayhi");
    }


    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        anchorListData = bundle.getParcelable("anchorList");
    }

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_new_user, container, false);
    }

    @Override
    public void initView(@NonNull View view) {
        // With both turned off, the dialog closes through the close icon or the say-hi button,
        // each of which dismisses it after tracking.
        setDialogCancelable(false);
        setDialogCanceledOnTouchOutside(false);
        recyclerView = view.findViewById(R.id.rv_anchor);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        newUserAnchorAdapter = new NewUserAnchorAdapter(getContext());
        recyclerView.setAdapter(newUserAnchorAdapter);
        view.findViewById(R.id.iv_close).setOnClickListener(view1 -> {
            track("close_sayhi");
            dismissDialog();
        });
        View tvSayHi = view.findViewById(R.id.tv_say_hi);
        tvSayHi.setOnClickListener(view1 -> {
            if (listener != null) {
                // The listener holds the home fragment that sends the greetings
                listener.sayHi(getAnchorIdList());
            }
            // Recorded whether or not a listener is set, then the dialog closes, so the button
            // always ends the dialog.
            EventTracker.recordValue("sayhi", -1);
            dismissDialog();
        });
    }

    /**
     * Returns anchor ids in adapter order, e.g. [12, 34, 56]. The result is an empty list rather
     * than null when the adapter has no items, so sayHi never receives null.
     */
    private List<Integer> getAnchorIdList() {
        if (newUserAnchorAdapter.getList() == null) {
            return new ArrayList<>();
        }
        List<SayHiBean> mList = newUserAnchorAdapter.getList();
        if (mList != null && mList.size() > 0) {
            ArrayList<Integer> arrayList = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                arrayList.add(mList.get(i).getId());
            }
            return arrayList;
        }
        return new ArrayList<>();
    }

    /**
     * Writes one text message per shown anchor into local storage, already marked SUCCESS, and
     * creates or updates that anchor's conversation. The click is tracked once after the loop, and
     * only if there was at least one anchor.
     */
    private void sendPeerTxtMessage() {
        if (newUserAnchorAdapter.getList() == null) {
            return;
        }
        List<SayHiBean> mList = newUserAnchorAdapter.getList();
        if (mList != null && mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                SayHiBean sayHiBean = mList.get(i);
                TextMessage txtMessageContent = new TextMessage();
                txtMessageContent.setMessage_content(mList.get(i).getHi_text());
                // The sender is the current user and the peer is the anchor id turned into a
                // string by concatenation.
                Message2 imMessage = IMCore.INSTANCE.getService(MessageService.class).generateIMMessage(UserSession.getInstance().getUserId(), "" + sayHiBean.getId(), txtMessageContent);
                imMessage.status = Status.SUCCESS;
                IMCore.INSTANCE.getService(MessageService.class).insertMessage(imMessage, true);
                IMCore.INSTANCE.getService(ConversationService.class).addOrUpdateConversation(imMessage, true);
                EventTracker.record("text", "sayhai");
            }
            track("click_sayhi");
        }
    }

    /**
     * Reports the event with the shown anchor ids as strings under "anchor_id_show", e.g. ids 12
     * and 34 become ["12", "34"]. Nothing is reported when the adapter list is null or empty.
     */
    private void track(String event) {
        if (newUserAnchorAdapter.getList() == null) {
            return;
        }
        List<SayHiBean> mList = newUserAnchorAdapter.getList();
        if (mList != null && mList.size() > 0) {
            ArrayList<String> arrayList = new ArrayList<>();
            for (int i = 0; i < mList.size(); i++) {
                arrayList.add(mList.get(i).getId() + "");
            }

            // The double-brace initializer creates an anonymous HashMap subclass whose instance
            // block adds the single entry.
            EventReporter.report(event, new HashMap<String, Object>() {
                {
                    put("anchor_id_show", arrayList);
                }
            });
        }
    }

    /** What the say-hi dispatcher (TargetAdapter) stands for; it names no member. */
    public interface SayHiListener {
    }

    public interface OnSayHiListener {
        void sayHi(List<Integer> anchorUids);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and null turns off the
     * say-hi callback.
     */
    public void setOnSayHiListener(OnSayHiListener listener) {
        this.listener = listener;
    }
}
