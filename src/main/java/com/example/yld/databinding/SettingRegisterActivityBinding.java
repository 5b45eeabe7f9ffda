/*
 * Inflates or wraps the setting_register_activity layout and exposes its LinearLayoutCompat root
 * plus fifteen child views: six edit texts, three images, three texts, a SegmentTabLayout, a
 * button and a plain View. Either inflate overload hands the new root to bind, which looks up each
 * child by id in field order and stops at the first one it cannot find. Only a complete set
 * reaches the private constructor, so every public field is non-null once a binding exists. A
 * missing view becomes a NullPointerException naming its resource id.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yld.R;
import com.quasatix.common.views.flycotab.SegmentTabLayout;

public final class SettingRegisterActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etInvite;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatEditText etPwd;

  @NonNull
  public final AppCompatEditText etPwdAgain;

  @NonNull
  public final AppCompatImageView ivAgree;

  @NonNull
  public final AppCompatImageView ivPwd;

  @NonNull
  public final AppCompatImageView ivPwdAgain;

  @NonNull
  public final SegmentTabLayout tab;

  @NonNull
  public final AppCompatTextView tvAgree;

  @NonNull
  public final AppCompatTextView tvCode;

  @NonNull
  public final AppCompatTextView tvInvite;

  /**
   * Typed as a plain View, so bind accepts any widget class under R.id.vName without a cast
   * failure.
   */
  @NonNull
  public final View vName;

  private SettingRegisterActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btn, @NonNull AppCompatEditText etCode,
      @NonNull AppCompatEditText etInvite, @NonNull AppCompatEditText etName,
      @NonNull AppCompatEditText etPhone, @NonNull AppCompatEditText etPwd,
      @NonNull AppCompatEditText etPwdAgain, @NonNull AppCompatImageView ivAgree,
      @NonNull AppCompatImageView ivPwd, @NonNull AppCompatImageView ivPwdAgain,
      @NonNull SegmentTabLayout tab, @NonNull AppCompatTextView tvAgree,
      @NonNull AppCompatTextView tvCode, @NonNull AppCompatTextView tvInvite, @NonNull View vName) {
    // Stores the fifteen views exactly as bind passes them. The parameter order must match the
    // argument list in bind, because several neighbouring parameters share a type and a swap would
    // still compile.
    this.rootView = rootView;
    this.btn = btn;
    this.etCode = etCode;
    this.etInvite = etInvite;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etPwdAgain = etPwdAgain;
    this.ivAgree = ivAgree;
    this.ivPwd = ivPwd;
    this.ivPwdAgain = ivPwdAgain;
    this.tab = tab;
    this.tvAgree = tvAgree;
    this.tvCode = tvCode;
    this.tvInvite = tvInvite;
    this.vName = vName;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingRegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingRegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so a parent, when present, only shapes the root's layout
    // params here.
    View root = inflater.inflate(R.layout.setting_register_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingRegisterActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btn;
      // Each lookup assigns to a typed local. A view of another class under the same id throws
      // ClassCastException at this point instead of taking the break.
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.etCode;
      AppCompatEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.etInvite;
      AppCompatEditText etInvite = ViewBindings.findChildViewById(rootView, id);
      if (etInvite == null) {
        break missingId;
      }

      id = R.id.etName;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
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

      id = R.id.etPwdAgain;
      AppCompatEditText etPwdAgain = ViewBindings.findChildViewById(rootView, id);
      if (etPwdAgain == null) {
        break missingId;
      }

      id = R.id.ivAgree;
      AppCompatImageView ivAgree = ViewBindings.findChildViewById(rootView, id);
      if (ivAgree == null) {
        break missingId;
      }

      id = R.id.ivPwd;
      AppCompatImageView ivPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivPwd == null) {
        break missingId;
      }

      id = R.id.ivPwdAgain;
      AppCompatImageView ivPwdAgain = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdAgain == null) {
        break missingId;
      }

      id = R.id.tab;
      SegmentTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      AppCompatTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tvCode;
      AppCompatTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvInvite;
      AppCompatTextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.vName;
      View vName = ViewBindings.findChildViewById(rootView, id);
      if (vName == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed. The layout root must be a
      // LinearLayoutCompat for this cast.
      return new SettingRegisterActivityBinding((LinearLayoutCompat) rootView, btn, etCode,
          etInvite, etName, etPhone, etPwd, etPwdAgain, ivAgree, ivPwd, ivPwdAgain, tab, tvAgree,
          tvCode, tvInvite, vName);
    }
    // id still holds the first id that failed. For example, with ivAgree and tvInvite both absent,
    // the checks stop at ivAgree, so only ivAgree appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name in package:type/entry form, as getResourceName
    // returns it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
