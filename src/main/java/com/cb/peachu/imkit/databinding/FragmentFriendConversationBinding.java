/*
 * Wraps an inflated friend-conversation screen whose root is a FrameLayout and exposes its three
 * required children as public final fields. The only way in is the static bind method: it looks up
 * the refresh layout, the multiple-state view and the list in that order. It returns a binding
 * only when all three are found; otherwise it throws for the first one missing. After that the
 * fields are fixed, so callers can read them without null checks.
 */
package com.cb.peachu.imkit.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.baseres.MultipleView;
import com.cb.peachu.imkit.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for fragment_friend_conversation (root FrameLayout).
 */
public final class FragmentFriendConversationBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final MultipleView multipleView;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, so bind is the only caller and every instance has all three views set.
     */
    private FragmentFriendConversationBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout,
                                              @NonNull MultipleView multipleView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.multipleView = multipleView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFriendConversationBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the missing
        // view's id, which the code after the block turns into the error message.
        missingId:
        {
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) break missingId;
            id = R.id.multipleView;
            MultipleView multipleView = ViewBindings.findChildViewById(rootView, id);
            if (multipleView == null) break missingId;
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;
            // The root is cast without a check, so a root view that is not a FrameLayout ends here
            // with a ClassCastException rather than the missing-view error.
            return new FragmentFriendConversationBinding((FrameLayout) rootView, refreshLayout, multipleView, recyclerView);
        }
        // getResourceName turns the numeric id into its readable resource name, so the message
        // names the view instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
