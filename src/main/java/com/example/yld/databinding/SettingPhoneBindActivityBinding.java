/*
 * Wraps the setting_phone_bind_activity layout: a LinearLayoutCompat root with eight required
 * children, among them four AppCompatEditText fields and two AppCompatImageView fields. Either
 * inflate overload builds the tree and passes it to bind, which fetches each child by id and
 * constructs the binding only after all eight are found. Callers then use the final public fields
 * directly, and getRoot returns the root.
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

public final class SettingPhoneBindActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatEditText etPwd;

  @NonNull
  public final AppCompatEditText etPwdAgain;

  @NonNull
  public final AppCompatImageView ivPwd;

  @NonNull
  public final AppCompatImageView ivPwdAgain;

  @NonNull
  public final AppCompatTextView tvCode;

  /**
   * Private, so the only way to get an instance is through bind or the inflate overloads that call
   * it.
   */
  private SettingPhoneBindActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btn, @NonNull AppCompatEditText etCode,
      @NonNull AppCompatEditText etPhone, @NonNull AppCompatEditText etPwd,
      @NonNull AppCompatEditText etPwdAgain, @NonNull AppCompatImageView ivPwd,
      @NonNull AppCompatImageView ivPwdAgain, @NonNull AppCompatTextView tvCode) {
    this.rootView = rootView;
    this.btn = btn;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etPwdAgain = etPwdAgain;
    this.ivPwd = ivPwd;
    this.ivPwdAgain = ivPwdAgain;
    this.tvCode = tvCode;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPhoneBindActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no parent layout params and is
    // not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPhoneBindActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so attaching happens only in the branch below. That branch calls
    // addView on parent and so requires it to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_phone_bind_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPhoneBindActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups follow the order btn, etCode, etPhone, etPwd, etPwdAgain, ivPwd, ivPwdAgain, tvCode.
    // If two are missing, only the earlier one is reported; for example, with etPwd and tvCode
    // both absent the message names etPwd.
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

      id = R.id.etPwdAgain;
      AppCompatEditText etPwdAgain = ViewBindings.findChildViewById(rootView, id);
      if (etPwdAgain == null) {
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

      id = R.id.tvCode;
      AppCompatTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayoutCompat.
      return new SettingPhoneBindActivityBinding((LinearLayoutCompat) rootView, btn, etCode, etPhone,
          etPwd, etPwdAgain, ivPwd, ivPwdAgain, tvCode);
    }
    // Turns the numeric id into its resource name, so the exception text reads as package:id/entry
    // instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
