/*
 * Bottom sheet for choosing a gender with two mutually exclusive check images, male stored as 3
 * and female as 2. showGenderDia passes the starting value in the bundle, parseBundle copies it
 * into the field, and initView marks the matching image selected. Tapping an image updates the
 * field and the selection. Confirm reports the current value to the listener, if any, and closes.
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
import androidx.recyclerview.widget.RecyclerView;

import com.library.common.base.BaseBottomDialog;

public class GenderDialog extends BaseBottomDialog {


    private GenderSelectListener listener;
    /**
     * Holds the pending choice; 3 unless the bundle supplies another value.
     */
    private int gender = 3;

    @Override
    public float setDialogWidthRate() {
        return -1f;
    }

    @NonNull
    @Override
    public View getRootView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.dialog_gender_layout, container, false);
    }

    @Override
    public void initView(@NonNull View root) {
        RecyclerView list = root.findViewById(R.id.mRecyclerView);
        ImageView cancel = root.findViewById(R.id.iv_close);
        TextView confirm = root.findViewById(R.id.tv_confirm);
        ImageView male = root.findViewById(R.id.iv_checked_male);
        ImageView female = root.findViewById(R.id.iv_checked_female);

        cancel.setOnClickListener(v -> dismissDialog());

        // Any value other than 3 preselects female, including 0, which Bundle.getInt returns when
        // the key is absent.
        if (gender == 3) {
            male.setSelected(true);
            female.setSelected(false);
        } else {
            male.setSelected(false);
            female.setSelected(true);
        }

        // Each tap rewrites both images so only one is ever selected.
        male.setOnClickListener(v -> {
            gender = 3;
            male.setSelected(true);
            female.setSelected(false);
        });

        female.setOnClickListener(v -> {
            gender = 2;
            male.setSelected(false);
            female.setSelected(true);
        });

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // With no listener, confirm just closes the dialog.
                if (listener != null) {
                    listener.onGenderSelected(gender);
                }
                dismissDialog();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void parseBundle(@Nullable Bundle bundle) {
        if (bundle != null) {
            // Must run before initView for the preselection to reflect the passed value.
            gender = bundle.getInt("gender");
        }
    }

    public void showGenderDia(Context context, int gender) {
        Bundle bundle = new Bundle();
        bundle.putInt("gender", gender);
        super.showDialog(context, bundle);
    }

    /**
     * Gets the gender chosen on confirm.
     */
    public interface GenderSelectListener {
        void onGenderSelected(int gender);
    }

    public GenderSelectListener getListener() {
        return listener;
    }

    /**
     * Set before confirm is tapped; the listener is read at click time.
     */
    public void setListener(GenderSelectListener listener) {
        this.listener = listener;
    }

}
