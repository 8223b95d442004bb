/*
 * View binding for the history record layout, with a LinearLayoutCompat root. inflate creates the
 * layout and calls bind, which looks up the multiple view, the refresh layout and the record list.
 * It throws on the first one that is missing and otherwise returns a binding whose fields are all
 * non-null.
 */
package com.cb.peachu.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.baseres.MultipleView;
import com.cb.peachu.imkit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityHistoryRecordBinding implements ViewBinding {

    @NonNull
    private final LinearLayoutCompat rootView;
    @NonNull
    public final MultipleView multipleView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView rvRecordList;

    private ActivityHistoryRecordBinding(@NonNull LinearLayoutCompat rootView,
                                         @NonNull MultipleView multipleView,
                                         @NonNull SmartRefreshLayout refreshLayout,
                                         @NonNull RecyclerView rvRecordList) {
        this.rootView = rootView;
        this.multipleView = multipleView;
        this.refreshLayout = refreshLayout;
        this.rvRecordList = rvRecordList;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHistoryRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the caller adds getRoot() to a container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityHistoryRecordBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_history_record, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityHistoryRecordBinding bind(@NonNull View rootView) {
        int id;
        // Each failed check breaks out of this block, and id still holds the ID that was missing.
        missingId:
        {
            id = R.id.multipleView;
            // The lookup order is multipleView, refreshLayout, rvRecordList, and only the first
            // missing one is reported.
            MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
            if (multipleView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.rvRecordList;
            RecyclerView rvRecordList = ViewBindings.findChildViewById(rootView, id);
            if (rvRecordList == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat; any other root type throws ClassCastException
            // here, after all three lookups succeed.
            return new ActivityHistoryRecordBinding((LinearLayoutCompat) rootView, multipleView,
                    refreshLayout, rvRecordList);
        }
        // Turns the last tried ID into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
