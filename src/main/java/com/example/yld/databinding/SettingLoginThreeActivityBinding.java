/*
 * Wraps the setting_login_three_activity layout and holds direct references to its nine child
 * views plus the ConstraintLayout root, so callers reach them without their own lookups. Either
 * inflate overload builds the view tree and hands it to bind, which looks up every child by id in
 * a fixed order and only then calls the private constructor. bind can also be called on a tree
 * inflated elsewhere. All fields are final, so an instance describes one tree and is never
 * rebound.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yld.R;
import com.quasatix.common.views.flycotab.SegmentTabLayout;

public final class SettingLoginThreeActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatEditText etPwd;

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

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is null.
   */
  private SettingLoginThreeActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btn, @NonNull AppCompatEditText etPhone,
      @NonNull AppCompatEditText etPwd, @NonNull AppCompatImageView iv,
      @NonNull AppCompatImageView iv1, @NonNull AppCompatImageView ivBtn,
      @NonNull AppCompatImageView ivPwd, @NonNull SegmentTabLayout tab,
      @NonNull AppCompatTextView tv) {
    this.rootView = rootView;
    this.btn = btn;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.iv = iv;
    this.iv1 = iv1;
    this.ivBtn = ivBtn;
    this.ivPwd = ivPwd;
    this.tab = tab;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingLoginThreeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false means addView below is never reached, so the
    // root is returned detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingLoginThreeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the branch below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_login_three_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingLoginThreeActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first null lookup breaks out of this block and skips the rest. For example, if btn and
    // etPhone are found but etPwd is not, id is left at R.id.etPwd and the code after the block
    // reports it.
    missingId: {
      id = R.id.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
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
      SegmentTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv;
      AppCompatTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new SettingLoginThreeActivityBinding((ConstraintLayout) rootView, btn, etPhone, etPwd,
          iv, iv1, ivBtn, ivPwd, tab, tv);
    }
    // getResourceName gives a name of the form package:id/entry, so the etPwd case above yields a
    // message ending in id/etPwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
