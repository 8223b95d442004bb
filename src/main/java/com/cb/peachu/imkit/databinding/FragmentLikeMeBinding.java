/*
 * Wraps an inflated like-me screen whose root is a FrameLayout and exposes its four required
 * children: refresh layout, list, multiple-state view and the see-who-likes-you text. Only the
 * static bind method builds one. It checks each child by id in a fixed order and either returns
 * the binding with every field set or throws for the first missing view. The fields are final and
 * non-null once bind has returned.
 */
package com.cb.peachu.imkit.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.baseres.MultipleView;
import com.cb.peachu.imkit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for fragment_like_me (root FrameLayout).
 */
public final class FragmentLikeMeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MultipleView multipleView;
    @NonNull
    public final TextView tvSeeWhoLikeU;

    /**
     * Private; reached only from bind after all four lookups have succeeded.
     */
    private FragmentLikeMeBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout,
                                  @NonNull RecyclerView recyclerView, @NonNull MultipleView multipleView,
                                  @NonNull TextView tvSeeWhoLikeU) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.multipleView = multipleView;
        this.tvSeeWhoLikeU = tvSeeWhoLikeU;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentLikeMeBinding bind(@NonNull View rootView) {
        int id;
        // The checks run in field order, so when several views are absent only the first missing
        // one (refresh layout before list, and so on) is reported.
        missingId:
        {
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) break missingId;
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            id = R.id.multipleView;
            MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
            if (multipleView == null) break missingId;
            id = R.id.tvSeeWhoLikeU;
            // The text view is required like the others; a layout without tvSeeWhoLikeU makes bind
            // throw even though the other three views are present.
            TextView tvSeeWhoLikeU = ViewBindings.findChildViewById(rootView, id);
            if (tvSeeWhoLikeU == null) break missingId;
            // The root is cast unchecked to FrameLayout, so a root of another type fails with a
            // ClassCastException instead of the missing-view message.
            return new FragmentLikeMeBinding((FrameLayout) rootView, refreshLayout, recyclerView, multipleView, tvSeeWhoLikeU);
        }
        // The id left over from the block is the missing one; its resource name makes the thrown
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
