/*
 * View binding for the like list layout, with a LinearLayout root. bind finds the multiple view,
 * the list and the refresh layout by ID in that order and throws on the first one missing. inflate
 * goes through bind, so both entry points check the same three views.
 */
package com.cb.peachu.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.baseres.MultipleView;
import com.cb.peachu.imkit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ui.view.RecyclerViewAtViewPager2;

public final class ActivityLikeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final MultipleView multipleView;
    /**
     * Typed as RecyclerViewAtViewPager2, so the layout element with the recyclerView ID must be
     * that class, not a plain RecyclerView.
     */
    @NonNull
    public final RecyclerViewAtViewPager2 recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    private ActivityLikeBinding(@NonNull LinearLayout rootView,
                                @NonNull MultipleView multipleView,
                                @NonNull RecyclerViewAtViewPager2 recyclerView,
                                @NonNull SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.multipleView = multipleView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLikeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLikeBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_like, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLikeBinding bind(@NonNull View rootView) {
        int id;
        // A break jumps past the return to the throw, and id names the view that failed.
        missingId:
        {
            id = R.id.multipleView;
            MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
            if (multipleView == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            // The generic lookup is cast on assignment, so a plain RecyclerView under this ID
            // throws ClassCastException instead of binding.
            RecyclerViewAtViewPager2 recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The root must be a LinearLayout, and it is cast only after every child has been
            // found.
            return new ActivityLikeBinding((LinearLayout) rootView, multipleView, recyclerView,
                    refreshLayout);
        }
        // For example, a missing refreshLayout is reported by its full package-qualified resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
