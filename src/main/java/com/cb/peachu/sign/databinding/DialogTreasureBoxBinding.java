/*
 * Binds the dialog_treasure_box layout, whose top view is itself a DayBoxDialog, so bind needs no
 * child lookups: rootView and dayBox are the same object. inflate resolves layout parameters
 * against parent without attaching, adds the root to parent only when asked, and then calls bind.
 */
package com.cb.peachu.sign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cb.peachu.sign.DayBoxDialog;
import com.cb.peachu.sign.R;

public final class DialogTreasureBoxBinding implements ViewBinding {
  @NonNull
  private final DayBoxDialog rootView;

  @NonNull
  public final DayBoxDialog dayBox;

  private DialogTreasureBoxBinding(@NonNull DayBoxDialog rootView, @NonNull DayBoxDialog dayBox) {
    this.rootView = rootView;
    this.dayBox = dayBox;
  }

  @Override
  @NonNull
  public DayBoxDialog getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTreasureBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTreasureBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_treasure_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTreasureBoxBinding bind(@NonNull View rootView) {
        // Casting null succeeds in Java, so without this check a null argument would yield a
        // binding with null fields instead of failing here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
    // Throws ClassCastException if the root is any view other than a DayBoxDialog; the same
    // reference is then stored in both fields.
    DayBoxDialog dayBox = (DayBoxDialog) rootView;

    return new DialogTreasureBoxBinding((DayBoxDialog) rootView, dayBox);
  }
}
