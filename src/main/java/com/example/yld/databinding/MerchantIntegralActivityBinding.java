/*
 * Binds the merchant_integral_activity layout: a ConstraintLayout root with a CommonTabLayout, six
 * text views, four plain views and a ViewPager2. Both inflate overloads end in bind, which is the
 * only path to the private constructor. bind checks the twelve child ids in declaration order and
 * stops at the first missing one, converting its numeric id to a resource name for the
 * NullPointerException message. Callers get final, non-null references that never change for the
 * life of the binding.
 */
package com.example.yld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.yld.R;
import com.quasatix.common.views.flycotab.CommonTabLayout;

/**
 * There are twelve child references plus the ConstraintLayout root, all final and filled only from
 * bind's lookups.
 */
public final class MerchantIntegralActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTabLayout tab;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tvLast;

  @NonNull
  public final AppCompatTextView tvOut;

  @NonNull
  public final AppCompatTextView tvTotal;

  /**
   * v through v3 are declared as plain View, so the lookups apply no narrowing cast, and any
   * widget class with these ids is accepted.
   */
  @NonNull
  public final View v;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  /**
   * This field is a ViewPager2, whereas the detail list screen's binding holds a ViewPager. The
   * two types are not interchangeable.
   */
  @NonNull
  public final ViewPager2 vp;

  private MerchantIntegralActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTabLayout tab, @NonNull AppCompatTextView tv, @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tvLast,
      @NonNull AppCompatTextView tvOut, @NonNull AppCompatTextView tvTotal, @NonNull View v,
      @NonNull View v1, @NonNull View v2, @NonNull View v3, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.tab = tab;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvLast = tvLast;
    this.tvOut = tvOut;
    this.tvTotal = tvTotal;
    this.v = v;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantIntegralActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MerchantIntegralActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested. Parent only supplies layout params
    // here, and addView below does the attaching.
    View root = inflater.inflate(R.layout.merchant_integral_activity, parent, false);
    // This branch needs a non-null parent, because a null one makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantIntegralActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of these checks decides which id is reported. If tab and vp are both absent, the
      // message names tab.
      id = R.id.tab;
      CommonTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tv;
      // Each typed lookup also throws a ClassCastException when the id belongs to a view of a
      // different class.
      AppCompatTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      AppCompatTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvLast;
      AppCompatTextView tvLast = ViewBindings.findChildViewById(rootView, id);
      if (tvLast == null) {
        break missingId;
      }

      id = R.id.tvOut;
      AppCompatTextView tvOut = ViewBindings.findChildViewById(rootView, id);
      if (tvOut == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      View v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The root cast runs only after all twelve children are found, so a wrong root type surfaces
      // as a ClassCastException rather than a missing-view error.
      return new MerchantIntegralActivityBinding((ConstraintLayout) rootView, tab, tv, tv1, tv2,
          tvLast, tvOut, tvTotal, v, v1, v2, v3, vp);
    }
    // Reaching this point means the block was left by a break, with id set to the first missing
    // view's numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
