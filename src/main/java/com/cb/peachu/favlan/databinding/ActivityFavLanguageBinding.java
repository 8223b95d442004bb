/*
 * Binds activity_fav_language to typed fields: the LinearLayout root, back button, save text, list
 * and title bar. The one-argument inflate passes a null parent and no attach. The three-argument
 * form inflates, optionally attaches and then calls bind. bind returns a binding only when all
 * four views exist, and otherwise throws a NullPointerException that names the missing id.
 */
package com.cb.peachu.favlan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cb.peachu.favlan.R;

/**
 * Holds the title bar, back button, list and save button of activity_fav_language; all are required.
 */
public final class ActivityFavLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout titleView;

  private ActivityFavLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView backBtn, @NonNull TextView btnSave, @NonNull RecyclerView recyclerView, @NonNull LinearLayout titleView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.btnSave = btnSave;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent, and attachToParent false
    // keeps addView from being called on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent supply layout params while the attach step stays under the
    // caller's flag; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_fav_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavLanguageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // For example, with backBtn present and btnSave absent, id holds R.id.btnSave when the block
    // is left, and that is the name in the exception.
    missingId: {
      id = R.id.backBtn;
      // ViewBindings.findChildViewById looks among the root's children and their descendants, not
      // at the root itself.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.titleView;
      LinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only after all four lookups succeeded; the cast needs the root to be a
      // LinearLayout.
      return new ActivityFavLanguageBinding((LinearLayout) rootView, backBtn, btnSave, recyclerView, titleView);
    }
    // getResourceName gives the full resource name of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
