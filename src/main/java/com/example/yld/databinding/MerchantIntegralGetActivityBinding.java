/*
 * Binds the merchant_integral_get_activity layout: a NestedScrollView root with a button, three
 * edit fields, two image views and three text views. Both inflate overloads end in bind, which
 * finds the nine children by id in order and fails on the first missing one with a
 * NullPointerException naming it. Only bind reaches the private constructor, so the public fields
 * are set exactly once and are never null.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yld.R;

/**
 * The root is a NestedScrollView, so getRoot returns the scroll container and not the content laid
 * out inside it.
 */
public final class MerchantIntegralGetActivityBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Nine children are exposed, and all of them are found by id beneath the scroll view.
   */
  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final AppCompatEditText etDesc;

  @NonNull
  public final AppCompatEditText etLink;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSort;

  private MerchantIntegralGetActivityBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btn, @NonNull AppCompatEditText etDesc,
      @NonNull AppCompatEditText etLink, @NonNull AppCompatEditText etName,
      @NonNull AppCompatImageView ivBanner, @NonNull AppCompatImageView ivLogo,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvSort) {
    this.rootView = rootView;
    this.btn = btn;
    this.etDesc = etDesc;
    this.etLink = etLink;
    this.etName = etName;
    this.ivBanner = ivBanner;
    this.ivLogo = ivLogo;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantIntegralGetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MerchantIntegralGetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. Parent only shapes the layout params, and attaching is done
    // separately by addView.
    View root = inflater.inflate(R.layout.merchant_integral_get_activity, parent, false);
    // Requesting attachment with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantIntegralGetActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The first check in the chain: with btn missing, no other id is examined and btn is the one
      // reported.
      id = R.id.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.etDesc;
      AppCompatEditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.etLink;
      AppCompatEditText etLink = ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.etName;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      // A view with this id that is not an AppCompatImageView causes a ClassCastException here
      // instead of the missing-view error.
      AppCompatImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSort;
      AppCompatTextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView. Any other root type throws a
      // ClassCastException after all nine children were found.
      return new MerchantIntegralGetActivityBinding((NestedScrollView) rootView, btn, etDesc, etLink,
          etName, ivBanner, ivLogo, tvDesc, tvName, tvSort);
    }
    // This is reached only through a break, with id holding the first missing view's numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
