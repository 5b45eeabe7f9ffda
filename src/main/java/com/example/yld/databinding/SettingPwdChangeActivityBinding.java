/*
 * Wraps the setting_pwd_change_activity layout: a LinearLayoutCompat root with ten required
 * children, four of them AppCompatEditText fields, three AppCompatImageView fields, two
 * AppCompatTextView fields and one button. inflate creates the tree and passes it to bind, which
 * looks up every child by id in a fixed order and constructs the binding only when all ten are
 * present. The resulting final fields point into that one tree, and getRoot returns its root.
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

public final class SettingPwdChangeActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final AppCompatEditText etPwd;

  @NonNull
  public final AppCompatEditText etPwdAgain;

  @NonNull
  public final AppCompatEditText etPwdOld;

  @NonNull
  public final AppCompatImageView ivPwd;

  @NonNull
  public final AppCompatImageView ivPwdAgain;

  @NonNull
  public final AppCompatImageView ivPwdOld;

  @NonNull
  public final AppCompatTextView tvCode;

  @NonNull
  public final AppCompatTextView tvPhone;

  /**
   * Private and called only from bind, whose null checks guarantee each argument is non-null.
   */
  private SettingPwdChangeActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btn, @NonNull AppCompatEditText etCode,
      @NonNull AppCompatEditText etPwd, @NonNull AppCompatEditText etPwdAgain,
      @NonNull AppCompatEditText etPwdOld, @NonNull AppCompatImageView ivPwd,
      @NonNull AppCompatImageView ivPwdAgain, @NonNull AppCompatImageView ivPwdOld,
      @NonNull AppCompatTextView tvCode, @NonNull AppCompatTextView tvPhone) {
    this.rootView = rootView;
    this.btn = btn;
    this.etCode = etCode;
    this.etPwd = etPwd;
    this.etPwdAgain = etPwdAgain;
    this.etPwdOld = etPwdOld;
    this.ivPwd = ivPwd;
    this.ivPwdAgain = ivPwdAgain;
    this.ivPwdOld = ivPwdOld;
    this.tvCode = tvCode;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPwdChangeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPwdChangeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without attaching.
    // The branch below attaches the root and requires parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.setting_pwd_change_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPwdChangeActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The ten lookups run btn, etCode, etPwd, etPwdAgain, etPwdOld, ivPwd, ivPwdAgain, ivPwdOld,
    // tvCode, tvPhone, and each null breaks out at once. With ivPwdOld missing, the first seven
    // succeed, tvCode and tvPhone are never searched, and id is left at R.id.ivPwdOld.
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

      id = R.id.etPwdOld;
      AppCompatEditText etPwdOld = ViewBindings.findChildViewById(rootView, id);
      if (etPwdOld == null) {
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

      id = R.id.ivPwdOld;
      AppCompatImageView ivPwdOld = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdOld == null) {
        break missingId;
      }

      id = R.id.tvCode;
      AppCompatTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayoutCompat.
      return new SettingPwdChangeActivityBinding((LinearLayoutCompat) rootView, btn, etCode, etPwd,
          etPwdAgain, etPwdOld, ivPwd, ivPwdAgain, ivPwdOld, tvCode, tvPhone);
    }
    // getResourceName turns the id into a package:id/entry name, so the ivPwdOld case above gives
    // a message ending in id/ivPwdOld.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
