/*
 * Gives typed access to the goods_search_fragment layout, with the same fields, types and lookup
 * order as GoodsListFragmentBinding but a different layout resource. The root ConstraintLayout
 * holds a SmartRefreshLayout, a RecyclerView, three LinearLayoutCompat groups with matching image
 * and text views, a tvComplex text view and a plain view v. The inflate overloads create the tree
 * and call bind, which resolves all thirteen ids or throws on the first missing one. Only a fully
 * resolved tree produces an instance, and its final fields never change afterwards.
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

public final class GoodsSearchFragmentBinding implements ViewBinding {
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
   * Private, so bind is the only way to build an instance, and only after each of the thirteen
   * views has been found non-null.
   */
  private GoodsSearchFragmentBinding(@NonNull ConstraintLayout rootView,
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
    // Returns the root exactly as it was passed to bind, typed as ConstraintLayout so callers can
    // use its layout methods without a cast.
    return rootView;
  }

  @NonNull
  public static GoodsSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The root gets no container layout params, and the
    // caller must place it, for example by returning it from a fragment's view creation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false. The addView that follows does
    // the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.goods_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsSearchFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ids are tried in field order, and id is rewritten before each lookup. For example, if
    // tvPrice and v were both absent, the loop stops at tvPrice, and only tvPrice appears in the
    // exception.
    missingId: {
      id = R.id.ivIntegral;
      // The generic result is cast to the declared type on assignment. A view with this id but
      // another class raises ClassCastException, not the missing-view NullPointerException.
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
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv;
      // The list is searched under rootView like every other id, so it is found whether or not it
      // sits inside the refresh container.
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
      // v is typed as plain View, so any widget class with this id passes; only a missing id can
      // make this step fail.
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      // All thirteen lookups have succeeded by this point. The cast still fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new GoodsSearchFragmentBinding((ConstraintLayout) rootView, ivIntegral, ivPrice,
          ivSales, llIntegral, llPrice, llSales, refresh, rv, tvComplex, tvIntegral, tvPrice,
          tvSales, v);
    }
    // getResourceName converts the saved int into a name shaped like package:id/entry, so the
    // message points at the exact missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
