/*
 * Gives typed access to the goods_search_activity layout: a ConstraintLayout root holding a search
 * bar (edit text, button, image views), a cancel text view, a nested ConstraintLayout, three plain
 * views, a SlidingTabLayout and a ViewPager. Both inflate overloads build the tree and hand it to
 * bind. bind finds all twelve ids below the root in a fixed order and throws on the first one
 * absent. The fields are filled once through the private constructor, so a returned binding never
 * holds a null view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.example.yld.R;
import com.quasatix.common.views.flycotab.SlidingTabLayout;

public final class GoodsSearchActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bar;

  @NonNull
  public final AppCompatButton btnSearch;

  /**
   * This field is a nested ConstraintLayout child, distinct from the private rootView of the same
   * type that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final SlidingTabLayout tab;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final View v;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final ViewPager vp;

  /**
   * Private, so callers cannot pair views from different trees; every instance comes from bind
   * over one root.
   */
  private GoodsSearchActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View bar,
      @NonNull AppCompatButton btnSearch, @NonNull ConstraintLayout cl,
      @NonNull AppCompatEditText etSearch, @NonNull AppCompatImageView iv,
      @NonNull AppCompatImageView ivSearch, @NonNull SlidingTabLayout tab,
      @NonNull AppCompatTextView tvCancel, @NonNull View v, @NonNull View v1, @NonNull View v2,
      @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.bar = bar;
    this.btnSearch = btnSearch;
    this.cl = cl;
    this.etSearch = etSearch;
    this.iv = iv;
    this.ivSearch = ivSearch;
    this.tab = tab;
    this.tvCancel = tvCancel;
    this.v = v;
    this.v1 = v1;
    this.v2 = v2;
    this.vp = vp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attach false means the new root is neither attached nor given
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, with attaching deferred to the
    // addView below. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.goods_search_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsSearchActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Twelve lookups run in field order, and each one sets id first. For example, if etSearch is
    // missing, the block exits with id equal to R.id.etSearch, and iv through vp are skipped.
    missingId: {
      id = R.id.bar;
      // Declared as a plain View, so any widget with this id satisfies the lookup; the typed
      // fields such as btnSearch instead fail with ClassCastException when the class differs.
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      AppCompatButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.cl;
      ConstraintLayout cl = ViewBindings.findChildViewById(rootView, id);
      if (cl == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tab;
      // The tab strip and the ViewPager below are only located here; nothing in this class links
      // them, so the screen code must connect them.
      SlidingTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppCompatTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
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

      id = R.id.vp;
      ViewPager vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, or a ClassCastException is thrown
      // even though all twelve children were found.
      return new GoodsSearchActivityBinding((ConstraintLayout) rootView, bar, btnSearch, cl,
          etSearch, iv, ivSearch, tab, tvCancel, v, v1, v2, vp);
    }
    // getResourceName renders the failing int as package:id/entry, so the message names the
    // missing layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
