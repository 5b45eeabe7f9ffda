/*
 * Binds the setting_login_activity layout, whose root is a ConstraintLayout, and exposes its
 * fifteen required views as typed public fields. Either inflate overload builds the view tree and
 * passes its root to bind. bind looks the views up by id in declaration order and hands them to
 * the private constructor. The first id that cannot be found stops the lookups and becomes an
 * exception, so a binding is never built with a missing view.
 */
package com.example.yld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yld.R;
import com.quasatix.common.views.flycotab.SegmentTabLayout;

public final class SettingLoginActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatEditText etPwd;

  /**
   * A ConstraintLayout Group is a helper view that applies its visibility to the views it
   * references. It can do this because the root here is a ConstraintLayout, and it is found by id
   * like any other child.
   */
  @NonNull
  public final Group gCode;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final AppCompatImageView iv1;

  @NonNull
  public final AppCompatImageView ivBtn;

  @NonNull
  public final AppCompatImageView ivPwd;

  @NonNull
  public final SegmentTabLayout tab;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView tvCode;

  @NonNull
  public final AppCompatTextView tvForget;

  @NonNull
  public final AppCompatTextView tvSign;

  @NonNull
  public final View v;

  /**
   * Only bind calls this, once every lookup has succeeded, so each field is guaranteed non-null.
   */
  private SettingLoginActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btn, @NonNull AppCompatEditText etCode,
      @NonNull AppCompatEditText etPhone, @NonNull AppCompatEditText etPwd, @NonNull Group gCode,
      @NonNull AppCompatImageView iv, @NonNull AppCompatImageView iv1,
      @NonNull AppCompatImageView ivBtn, @NonNull AppCompatImageView ivPwd,
      @NonNull SegmentTabLayout tab, @NonNull AppCompatTextView tv, @NonNull AppCompatTextView tvCode,
      @NonNull AppCompatTextView tvForget, @NonNull AppCompatTextView tvSign, @NonNull View v) {
    this.rootView = rootView;
    this.btn = btn;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.gCode = gCode;
    this.iv = iv;
    this.iv1 = iv1;
    this.ivBtn = ivBtn;
    this.ivPwd = ivPwd;
    this.tab = tab;
    this.tv = tv;
    this.tvCode = tvCode;
    this.tvForget = tvForget;
    this.tvSign = tvSign;
    this.v = v;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no LayoutParams are built from the root tag's layout_
    // attributes and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams. Attaching is done separately below so that bind
    // always receives the inflated root itself.
    View root = inflater.inflate(R.layout.setting_login_activity, parent, false);
    // True with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingLoginActivityBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a failed lookup leaves it set, and the throw after
    // the block reports it.
    int id;
    // A null lookup breaks out of this labeled block and goes straight to the throw, skipping the
    // remaining lookups and the constructor. Example: if etPwd is absent, btn, etCode and etPhone
    // are found first, id is R.id.etPwd, and gCode through v are never searched.
    missingId: {
      id = R.id.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.etCode;
      AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etPhone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPwd;
      AppCompatEditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.gCode;
      Group gCode = ViewBindings.findChildViewById(rootView, id);
      if (gCode == null) {
        break missingId;
      }

      id = R.id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv1;
      AppCompatImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ivBtn;
      AppCompatImageView ivBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBtn == null) {
        break missingId;
      }

      id = R.id.ivPwd;
      AppCompatImageView ivPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivPwd == null) {
        break missingId;
      }

      id = R.id.tab;
      // The found view is cast to SegmentTabLayout, so the view with id tab must be of that type,
      // or this line throws ClassCastException instead of reporting a missing id.
      SegmentTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv;
      AppCompatTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvCode;
      AppCompatTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvForget;
      AppCompatTextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.tvSign;
      AppCompatTextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      // All fifteen views exist at this point. The cast then requires the root to be a
      // ConstraintLayout, or ClassCastException is thrown.
      return new SettingLoginActivityBinding((ConstraintLayout) rootView, btn, etCode, etPhone,
          etPwd, gCode, iv, iv1, ivBtn, ivPwd, tab, tv, tvCode, tvForget, tvSign, v);
    }
    // getResourceName maps the numeric id to its package:type/entry name, so the message shows
    // which view from the layout is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
