/*
 * Gives the points screen typed access to ten views: a banner, a plain view named bar, the
 * exchange button, two images, two row containers and three texts. inflate creates the tree, and
 * bind walks the ids in a fixed order, so the first id absent from the layout is the one named in
 * the exception. Every field is public, final and non-null once the binding is built, so callers
 * read the fields directly without checks.
 */
package com.example.yld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yld.R;
import com.youth.banner.Banner;

/**
 * Holds the views of consumer_integral_activity: balance, totals, exchange button and banner.
 */
public final class ConsumerIntegralActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * Typed as a plain View, so the lookup accepts whatever kind of view carries this id.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final LinearLayoutCompat llIn;

  @NonNull
  public final LinearLayoutCompat llOut;

  @NonNull
  public final AppCompatTextView tvIntegral;

  @NonNull
  public final AppCompatTextView tvIntegralIn;

  @NonNull
  public final AppCompatTextView tvIntegralOut;

  private ConsumerIntegralActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner banner, @NonNull View bar, @NonNull AppCompatButton btn,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBg,
      @NonNull LinearLayoutCompat llIn, @NonNull LinearLayoutCompat llOut,
      @NonNull AppCompatTextView tvIntegral, @NonNull AppCompatTextView tvIntegralIn,
      @NonNull AppCompatTextView tvIntegralOut) {
    this.rootView = rootView;
    this.banner = banner;
    this.bar = bar;
    this.btn = btn;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.llIn = llIn;
    this.llOut = llOut;
    this.tvIntegral = tvIntegral;
    this.tvIntegralIn = tvIntegralIn;
    this.tvIntegralOut = tvIntegralOut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and never attaches, leaving the caller to decide where the root goes.
   */
  @NonNull
  public static ConsumerIntegralActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsumerIntegralActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.consumer_integral_activity, parent, false);
    // With attachToParent true, the root is added to parent right away, and parent must then be
    // non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsumerIntegralActivityBinding bind(@NonNull View rootView) {
    int id;
    // missingId labels the block, and each break jumps past the constructor call to the throw
    // below, with id still set to the view just looked up. For example, a layout holding
    // everything but llOut breaks on the seventh lookup and reports llOut.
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

      id = R.id.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.llIn;
      LinearLayoutCompat llIn = ViewBindings.findChildViewById(rootView, id);
      if (llIn == null) {
        break missingId;
      }

      id = R.id.llOut;
      LinearLayoutCompat llOut = ViewBindings.findChildViewById(rootView, id);
      if (llOut == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      AppCompatTextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tvIntegralIn;
      AppCompatTextView tvIntegralIn = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralIn == null) {
        break missingId;
      }

      id = R.id.tvIntegralOut;
      AppCompatTextView tvIntegralOut = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralOut == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned views. The root must be a ConstraintLayout or
      // the cast throws.
      return new ConsumerIntegralActivityBinding((ConstraintLayout) rootView, banner, bar, btn,
          ivBack, ivBg, llIn, llOut, tvIntegral, tvIntegralIn, tvIntegralOut);
    }
    // getResourceName gives package, type and entry, so the message identifies both the id and the
    // resource package it came from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
