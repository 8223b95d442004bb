/*
 * Holds the views of the edit-profile layout so that screens reach them as typed fields instead of
 * looking them up by id. inflate builds the layout and hands its root to bind, which finds each
 * required view and passes them all to the private constructor. The fields are final, so one
 * binding object stays tied to one inflated tree.
 */
package com.cb.peachu.ugc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cb.peachu.ugc.R;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

/**
 * View binding of layout/activity_edit_profile (ViewBinding's generated form).
 */
public final class ActivityEditProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llNick;

  @NonNull
  public final EditText etNick;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final RadioButton rbBoy;

  @NonNull
  public final RadioButton rbGirl;

  @NonNull
  public final LinearLayout llIntroduction;

  @NonNull
  public final EditText etIntroduction;

  @NonNull
  public final LinearLayout llBoy;

  @NonNull
  public final LinearLayout llGirl;

  @NonNull
  public final TextView tvSave;

  private ActivityEditProfileBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llNick, @NonNull EditText etNick, @NonNull LinearLayout llGender, @NonNull RadioButton rbBoy, @NonNull RadioButton rbGirl, @NonNull LinearLayout llIntroduction, @NonNull EditText etIntroduction, @NonNull LinearLayout llBoy, @NonNull LinearLayout llGirl, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.llNick = llNick;
    this.etNick = etNick;
    this.llGender = llGender;
    this.rbBoy = rbBoy;
    this.rbGirl = rbGirl;
    this.llIntroduction = llIntroduction;
    this.etIntroduction = etIntroduction;
    this.llBoy = llBoy;
    this.llGirl = llGirl;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, so the root's layout attributes have no
    // parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the root is added by hand below, while the
    // parent still supplies layout params. With attachToParent true and a null parent, the addView
    // call throws.
    View root = inflater.inflate(R.layout.activity_edit_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the search. When any lookup fails, the break leaves id
    // holding the view that was missing.
    missingId: {
      id = R.id.ll_nick;
      LinearLayout llNick = ViewBindings.findChildViewById(rootView, id);
      if (llNick == null) {
        break missingId;
      }

      id = R.id.et_nick;
      EditText etNick = ViewBindings.findChildViewById(rootView, id);
      if (etNick == null) {
        break missingId;
      }

      id = R.id.ll_gender;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.rb_boy;
      RadioButton rbBoy = ViewBindings.findChildViewById(rootView, id);
      if (rbBoy == null) {
        break missingId;
      }

      id = R.id.rb_girl;
      RadioButton rbGirl = ViewBindings.findChildViewById(rootView, id);
      if (rbGirl == null) {
        break missingId;
      }

      id = R.id.ll_introduction;
      LinearLayout llIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (llIntroduction == null) {
        break missingId;
      }

      id = R.id.et_introduction;
      EditText etIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (etIntroduction == null) {
        break missingId;
      }

      id = R.id.ll_boy;
      LinearLayout llBoy = ViewBindings.findChildViewById(rootView, id);
      if (llBoy == null) {
        break missingId;
      }

      id = R.id.ll_girl;
      LinearLayout llGirl = ViewBindings.findChildViewById(rootView, id);
      if (llGirl == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityEditProfileBinding((LinearLayout) rootView, llNick, etNick, llGender, rbBoy, rbGirl, llIntroduction, etIntroduction, llBoy, llGirl, tvSave);
    }
    // Reached only through a break. The numeric id is turned into its resource name, in the form
    // package:id/name, and the failure is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
