/*
 * Wraps the merchant_detail_list_activity layout so callers get typed references to its ten
 * required child views instead of looking each one up by id. Both inflate overloads end in bind,
 * and bind is the only caller of the private constructor. bind searches for each child id in a
 * fixed order and stops at the first one it cannot find, throwing a NullPointerException that
 * names that id. If a layout edit drops or renames one of these ids, the failure therefore shows
 * up when the binding is created, not later when the view is used.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.example.yld.R;
import com.quasatix.common.views.flycotab.SlidingTabLayout;

/**
 * Every field is final and set once from bind's results, so each reference stays non-null and
 * points at the same view for the life of the binding.
 */
public final class MerchantDetailListActivityBinding implements ViewBinding {
  /**
   * The root is kept private and returned by getRoot with the narrower LinearLayoutCompat type
   * instead of the plain View that the interface declares.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View bar;

  @NonNull
  public final ConstraintLayout clCart;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final SlidingTabLayout tab;

  @NonNull
  public final AppCompatTextView tvCart;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final ViewPager vp;

  private MerchantDetailListActivityBinding(@NonNull LinearLayoutCompat rootView, @NonNull View bar,
      @NonNull ConstraintLayout clCart, @NonNull AppCompatImageView iv,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivMore,
      @NonNull SlidingTabLayout tab, @NonNull AppCompatTextView tvCart,
      @NonNull AppCompatTextView tvNum, @NonNull AppCompatTextView tvTitle,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.bar = bar;
    this.clCart = clCart;
    this.iv = iv;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.tab = tab;
    this.tvCart = tvCart;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantDetailListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have no container to resolve against, and
    // nothing is attached, so the caller must place getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MerchantDetailListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Parent is passed only so the root's layout params are
    // built for it, and attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.merchant_detail_list_activity, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantDetailListActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Because the checks run in this order, a layout missing both clCart and vp reports only
      // clCart.
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.clCart;
      // The lookup is generic, so a view that has this id but is not a ConstraintLayout fails here
      // with a ClassCastException, before it is null-checked.
      ConstraintLayout clCart = ViewBindings.findChildViewById(rootView, id);
      if (clCart == null) {
        break missingId;
      }

      id = R.id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMore;
      AppCompatImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.tab;
      SlidingTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tvCart;
      AppCompatTextView tvCart = ViewBindings.findChildViewById(rootView, id);
      if (tvCart == null) {
        break missingId;
      }

      id = R.id.tvNum;
      AppCompatTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a LinearLayoutCompat. Any other root passes
      // all ten child checks and then throws a ClassCastException.
      return new MerchantDetailListActivityBinding((LinearLayoutCompat) rootView, bar, clCart, iv,
          ivBack, ivMore, tab, tvCart, tvNum, tvTitle, vp);
    }
    // id still holds the numeric id that failed, and getResourceName turns it into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
