/*
 * Holds typed references to the views of the merchant_search_activity layout, whose root is a
 * ConstraintLayout. Either inflate overload builds the view tree from the layout resource and
 * hands its root to bind. bind looks up each required child by id and passes them all to the
 * private constructor. Callers then read the views through the public final fields and getRoot. A
 * failed lookup ends in an exception instead of a partly filled binding, so every field is
 * non-null once an instance exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yld.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MerchantSearchActivityBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; it is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bar;

  @NonNull
  public final AppCompatButton btnSearch;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final View v;

  @NonNull
  public final View v1;

  private MerchantSearchActivityBinding(@NonNull ConstraintLayout rootView, @NonNull View bar,
      @NonNull AppCompatButton btnSearch, @NonNull ConstraintLayout cl,
      @NonNull AppCompatEditText etSearch, @NonNull AppCompatImageView iv,
      @NonNull AppCompatImageView ivSearch, @NonNull SmartRefreshLayout refresh,
      @NonNull RecyclerView rv, @NonNull AppCompatTextView tvCancel, @NonNull View v,
      @NonNull View v1) {
    this.rootView = rootView;
    this.bar = bar;
    this.btnSearch = btnSearch;
    this.cl = cl;
    this.etSearch = etSearch;
    this.iv = iv;
    this.ivSearch = ivSearch;
    this.refresh = refresh;
    this.rv = rv;
    this.tvCancel = tvCancel;
    this.v = v;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantSearchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the layout's root tag are not turned into
    // LayoutParams, and the root is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MerchantSearchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes become LayoutParams suited to it.
    // Attaching is always done separately below, so bind always receives the inflated root rather
    // than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.merchant_search_activity, parent, false);
    // Passing true with a null parent fails at addView with a NullPointerException, so callers
    // that attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantSearchActivityBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; after a failed lookup it still names that view, and the
    // message below reports it.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and falls
    // through to the throw. Lookups run in field order and stop at the first missing view: if bar
    // and btnSearch are found but cl is not, id is left as R.id.cl and the remaining eight views
    // are never searched.
    missingId: {
      id = R.id.bar;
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

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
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

      // The cast requires the layout's root to be a ConstraintLayout; any other root throws
      // ClassCastException here, after every child lookup has already succeeded.
      return new MerchantSearchActivityBinding((ConstraintLayout) rootView, bar, btnSearch, cl,
          etSearch, iv, ivSearch, refresh, rv, tvCancel, v, v1);
    }
    // getResourceName turns the numeric id back into its package:type/entry name, so the message
    // identifies the view by the id used in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
