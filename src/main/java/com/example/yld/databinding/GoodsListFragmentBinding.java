/*
 * Gives typed access to the goods_list_fragment layout: a ConstraintLayout root holding a
 * SmartRefreshLayout, a RecyclerView, three LinearLayoutCompat groups, each with a matching image
 * and text view, a tvComplex text view and a plain view v. The inflate overloads create the tree
 * and defer to bind, which is the only place an instance is built. bind checks the thirteen ids in
 * a fixed order and throws on the first one absent, so a returned binding always has every field
 * set. The fields are final and public, so screen code reads them directly and cannot replace
 * them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yld.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class GoodsListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivIntegral;

  @NonNull
  public final AppCompatImageView ivPrice;

  @NonNull
  public final AppCompatImageView ivSales;

  @NonNull
  public final LinearLayoutCompat llIntegral;

  @NonNull
  public final LinearLayoutCompat llPrice;

  @NonNull
  public final LinearLayoutCompat llSales;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView tvComplex;

  @NonNull
  public final AppCompatTextView tvIntegral;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvSales;

  @NonNull
  public final View v;

  /**
   * Private, so the only way to get an instance is through bind after every lookup has succeeded;
   * that is what lets each field be marked NonNull.
   */
  private GoodsListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivIntegral, @NonNull AppCompatImageView ivPrice,
      @NonNull AppCompatImageView ivSales, @NonNull LinearLayoutCompat llIntegral,
      @NonNull LinearLayoutCompat llPrice, @NonNull LinearLayoutCompat llSales,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rv,
      @NonNull AppCompatTextView tvComplex, @NonNull AppCompatTextView tvIntegral,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvSales, @NonNull View v) {
    this.rootView = rootView;
    this.ivIntegral = ivIntegral;
    this.ivPrice = ivPrice;
    this.ivSales = ivSales;
    this.llIntegral = llIntegral;
    this.llPrice = llPrice;
    this.llSales = llSales;
    this.refresh = refresh;
    this.rv = rv;
    this.tvComplex = tvComplex;
    this.tvIntegral = tvIntegral;
    this.tvPrice = tvPrice;
    this.tvSales = tvSales;
    this.v = v;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere;
    // the caller must add it to a hierarchy or use it as a content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false lets the root size itself against that
    // parent's layout params, while the addView below decides attachment. With attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.goods_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsListFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Thirteen lookups run top to bottom. For example, if llPrice and rv were both missing, id
    // would hold R.id.llPrice when the block exits, and rv would never be looked up.
    missingId: {
      id = R.id.ivIntegral;
      // findChildViewById is generic, so the assignment casts to the declared type; a view that
      // has this id but is of another class throws ClassCastException here, not the missing-view
      // error.
      AppCompatImageView ivIntegral = ViewBindings.findChildViewById(rootView, id);
      if (ivIntegral == null) {
        break missingId;
      }

      id = R.id.ivPrice;
      AppCompatImageView ivPrice = ViewBindings.findChildViewById(rootView, id);
      if (ivPrice == null) {
        break missingId;
      }

      id = R.id.ivSales;
      AppCompatImageView ivSales = ViewBindings.findChildViewById(rootView, id);
      if (ivSales == null) {
        break missingId;
      }

      id = R.id.llIntegral;
      LinearLayoutCompat llIntegral = ViewBindings.findChildViewById(rootView, id);
      if (llIntegral == null) {
        break missingId;
      }

      id = R.id.llPrice;
      LinearLayoutCompat llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.llSales;
      LinearLayoutCompat llSales = ViewBindings.findChildViewById(rootView, id);
      if (llSales == null) {
        break missingId;
      }

      id = R.id.refresh;
      // The refresh container is looked up by id like the others; the RecyclerView below is found
      // separately even if it sits inside it, because the search is made under rootView.
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvComplex;
      AppCompatTextView tvComplex = ViewBindings.findChildViewById(rootView, id);
      if (tvComplex == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      AppCompatTextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSales;
      AppCompatTextView tvSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails after all the child lookups have
      // already passed.
      return new GoodsListFragmentBinding((ConstraintLayout) rootView, ivIntegral, ivPrice, ivSales,
          llIntegral, llPrice, llSales, refresh, rv, tvComplex, tvIntegral, tvPrice, tvSales, v);
    }
    // getResourceName turns the saved int into a readable name of the form package:id/entry, so
    // the message says which layout entry is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
