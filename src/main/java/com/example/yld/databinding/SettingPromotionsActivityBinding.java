/*
 * Wraps the setting_promotions_activity layout, which exposes no child views, only its
 * LinearLayoutCompat root. inflate builds the tree and bind just checks and casts the root, so no
 * id lookup can fail here.
 */
package com.example.yld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.example.yld.R;

public final class SettingPromotionsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  private SettingPromotionsActivityBinding(@NonNull LinearLayoutCompat rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingPromotionsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingPromotionsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only sets layout params. Attaching is done below and needs parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.setting_promotions_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingPromotionsActivityBinding bind(@NonNull View rootView) {
    // A null root fails here with a message naming rootView rather than at the cast. A root that
    // is not a LinearLayoutCompat throws ClassCastException at the return.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SettingPromotionsActivityBinding((LinearLayoutCompat) rootView);
  }
}
