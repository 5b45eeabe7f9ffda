/*
 * Collects the views of the setting_update_activity layout into final fields. These include a
 * ProgressBar, the RelativeLayout that contains it by name, a button, a logo image, a hint text
 * and a plain View. inflate builds the tree and calls bind on the root. bind looks up six required
 * ids in order and either builds the binding or throws naming the first id that is absent. The
 * root is returned by getRoot as a LinearLayoutCompat.
 */
package com.example.yld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yld.R;

public final class SettingUpdateActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RelativeLayout rlProgress;

  /**
   * Typed only as View, so callers get nothing beyond View methods without a cast.
   */
  @NonNull
  public final View sUpdate;

  @NonNull
  public final AppCompatTextView tvHint;

  private SettingUpdateActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btn, @NonNull AppCompatImageView ivLogo,
      @NonNull ProgressBar pbProgress, @NonNull RelativeLayout rlProgress, @NonNull View sUpdate,
      @NonNull AppCompatTextView tvHint) {
    this.rootView = rootView;
    this.btn = btn;
    this.ivLogo = ivLogo;
    this.pbProgress = pbProgress;
    this.rlProgress = rlProgress;
    this.sUpdate = sUpdate;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingUpdateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout params declared on the XML root are dropped until the caller
    // adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingUpdateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the new root, not parent. parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.setting_update_activity, parent, false);
    // parent must be non-null when attachToParent is true, because addView is invoked on it
    // unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingUpdateActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out here with id still set to that view's id. Only a full pass
    // through all six lookups reaches the return.
    missingId: {
      id = R.id.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.pbProgress;
      // Like every lookup here, this searches below rootView and returns null if the id is absent
      // or rootView is not a ViewGroup.
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.rlProgress;
      RelativeLayout rlProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlProgress == null) {
        break missingId;
      }

      id = R.id.sUpdate;
      View sUpdate = ViewBindings.findChildViewById(rootView, id);
      if (sUpdate == null) {
        break missingId;
      }

      id = R.id.tvHint;
      AppCompatTextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // All six views are non-null at this point. The cast throws ClassCastException if the
      // inflated root is not a LinearLayoutCompat.
      return new SettingUpdateActivityBinding((LinearLayoutCompat) rootView, btn, ivLogo, pbProgress,
          rlProgress, sUpdate, tvHint);
    }
    // getResourceName turns the failing id into package:id/entry form. For example, a missing
    // pbProgress yields a message ending in the name for R.id.pbProgress, after btn and ivLogo
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
