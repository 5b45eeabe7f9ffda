/*
 * Holds typed references to the twenty views of the main_home_fragment layout, under a
 * LinearLayoutCompat root. Both inflate overloads route through bind, which checks the ids one
 * after another in alphabetical order and builds the holder only if every lookup returns a view.
 * Besides platform widgets, the tree holds a Banner with a CircleIndicator, a SmartRefreshLayout,
 * a SlidingTabLayout, a ViewPager and a MarqueeTextView; the holder only exposes them and sets
 * none of their state.
 */
package com.example.yld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.example.yld.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.quasatix.common.views.MarqueeTextView;
import com.quasatix.common.views.flycotab.SlidingTabLayout;

public final class MainHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final View bar;

  @NonNull
  public final CircleIndicator ciPage;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final AppCompatImageView ivScan;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvDiscount;

  @NonNull
  public final RecyclerView rvFood;

  @NonNull
  public final RecyclerView rvHor;

  @NonNull
  public final RecyclerView rvPage;

  @NonNull
  public final RecyclerView rvShop;

  @NonNull
  public final View sPage;

  @NonNull
  public final SlidingTabLayout tab;

  @NonNull
  public final AppCompatTextView tvFoodBtn;

  @NonNull
  public final AppCompatTextView tvFoodLocation;

  @NonNull
  public final MarqueeTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvShopBtn;

  @NonNull
  public final AppCompatTextView tvShopLocation;

  @NonNull
  public final View vSearch;

  @NonNull
  public final ViewPager vp;

  /**
   * Private, so instances come only from bind. The argument order must match the call in bind, and
   * because five arguments share the RecyclerView type and others share View or AppCompatTextView,
   * a swapped pair would still compile.
   */
  private MainHomeFragmentBinding(@NonNull LinearLayoutCompat rootView, @NonNull Banner banner,
      @NonNull View bar, @NonNull CircleIndicator ciPage, @NonNull AppCompatImageView iv,
      @NonNull AppCompatImageView ivScan, @NonNull SmartRefreshLayout refresh,
      @NonNull RecyclerView rvDiscount, @NonNull RecyclerView rvFood, @NonNull RecyclerView rvHor,
      @NonNull RecyclerView rvPage, @NonNull RecyclerView rvShop, @NonNull View sPage,
      @NonNull SlidingTabLayout tab, @NonNull AppCompatTextView tvFoodBtn,
      @NonNull AppCompatTextView tvFoodLocation, @NonNull MarqueeTextView tvMsg,
      @NonNull AppCompatTextView tvShopBtn, @NonNull AppCompatTextView tvShopLocation,
      @NonNull View vSearch, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.banner = banner;
    this.bar = bar;
    this.ciPage = ciPage;
    this.iv = iv;
    this.ivScan = ivScan;
    this.refresh = refresh;
    this.rvDiscount = rvDiscount;
    this.rvFood = rvFood;
    this.rvHor = rvHor;
    this.rvPage = rvPage;
    this.rvShop = rvShop;
    this.sPage = sPage;
    this.tab = tab;
    this.tvFoodBtn = tvFoodBtn;
    this.tvFoodLocation = tvFoodLocation;
    this.tvMsg = tvMsg;
    this.tvShopBtn = tvShopBtn;
    this.tvShopLocation = tvShopLocation;
    this.vSearch = vSearch;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters for the root, so
    // the root's layout_ attributes are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's own root while parent, when given, still shapes its layout
    // parameters; the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.main_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHomeFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first one that is missing.
    int id;
    // Each step assigns id before its lookup, so a break leaves id naming the view that failed.
    // Lookups run in field order: if both tvMsg and vp are absent, tvMsg is reported and vp is
    // never looked up.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.ciPage;
      CircleIndicator ciPage = ViewBindings.findChildViewById(rootView, id);
      if (ciPage == null) {
        break missingId;
      }

      id = R.id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivScan;
      AppCompatImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.refresh;
      // findChildViewById searches the whole tree below the root, so a view nested inside refresh
      // or another container is found as well.
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rvDiscount;
      // The lookup's generic return type is taken from the variable, so a view of another class
      // under this id fails with ClassCastException rather than giving null.
      RecyclerView rvDiscount = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscount == null) {
        break missingId;
      }

      id = R.id.rvFood;
      RecyclerView rvFood = ViewBindings.findChildViewById(rootView, id);
      if (rvFood == null) {
        break missingId;
      }

      id = R.id.rvHor;
      RecyclerView rvHor = ViewBindings.findChildViewById(rootView, id);
      if (rvHor == null) {
        break missingId;
      }

      id = R.id.rvPage;
      RecyclerView rvPage = ViewBindings.findChildViewById(rootView, id);
      if (rvPage == null) {
        break missingId;
      }

      id = R.id.rvShop;
      RecyclerView rvShop = ViewBindings.findChildViewById(rootView, id);
      if (rvShop == null) {
        break missingId;
      }

      id = R.id.sPage;
      View sPage = ViewBindings.findChildViewById(rootView, id);
      if (sPage == null) {
        break missingId;
      }

      id = R.id.tab;
      SlidingTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tvFoodBtn;
      AppCompatTextView tvFoodBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodBtn == null) {
        break missingId;
      }

      id = R.id.tvFoodLocation;
      AppCompatTextView tvFoodLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvFoodLocation == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      MarqueeTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvShopBtn;
      AppCompatTextView tvShopBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvShopBtn == null) {
        break missingId;
      }

      id = R.id.tvShopLocation;
      AppCompatTextView tvShopLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvShopLocation == null) {
        break missingId;
      }

      id = R.id.vSearch;
      View vSearch = ViewBindings.findChildViewById(rootView, id);
      if (vSearch == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The cast throws ClassCastException if the
      // bound view is not a LinearLayoutCompat, so bind must get the layout's root, not one of its
      // children.
      return new MainHomeFragmentBinding((LinearLayoutCompat) rootView, banner, bar, ciPage, iv,
          ivScan, refresh, rvDiscount, rvFood, rvHor, rvPage, rvShop, sPage, tab, tvFoodBtn,
          tvFoodLocation, tvMsg, tvShopBtn, tvShopLocation, vSearch, vp);
    }
    // Entered only through break. getResourceName turns the failing id into its package:id/name
    // form; for example, a missing vSearch after nineteen found views gives a message ending in
    // id/vSearch. The exception is thrown, so callers never get a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
