/*
 * Binds the main_home_goods_list_activity layout, holding a CommonTabLayout and a ViewPager2
 * beside the LinearLayoutCompat root. Both inflate overloads end in bind, so every instance has
 * passed its lookups. The holder sets no state on either view.
 */
package com.example.yld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.yld.R;
import com.quasatix.common.views.flycotab.CommonTabLayout;

public final class MainHomeGoodsListActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CommonTabLayout tab;

  @NonNull
  public final ViewPager2 vp;

  private MainHomeGoodsListActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CommonTabLayout tab, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.tab = tab;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHomeGoodsListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHomeGoodsListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; parent only shapes its layout parameters
    // and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.main_home_goods_list_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHomeGoodsListActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first one that is missing.
    int id;
    // tab is checked before vp, so when both are absent the message names tab.
    missingId: {
      id = R.id.tab;
      CommonTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new MainHomeGoodsListActivityBinding((LinearLayoutCompat) rootView, tab, vp);
    }
    // id holds the id that failed; for example, with tab found and vp absent, the message ends in
    // id/vp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
