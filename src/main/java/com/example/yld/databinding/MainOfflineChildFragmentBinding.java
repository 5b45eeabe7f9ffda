/*
 * Gives typed references to the views of the main_offline_child_fragment layout, including a
 * SmartRefreshLayout, a RecyclerView and several image, text and linear-layout children. The
 * inflate overloads inflate the layout and pass its root to bind. bind looks up each required
 * child, casts the root to LinearLayoutCompat and builds the binding through the private
 * constructor. It fails with an exception naming the first absent id.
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

import com.example.yld.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MainOfflineChildFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final AppCompatImageView ivCity;

  @NonNull
  public final AppCompatImageView ivSort;

  @NonNull
  public final LinearLayoutCompat llCity;

  @NonNull
  public final LinearLayoutCompat llNearby;

  @NonNull
  public final LinearLayoutCompat llSort;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView tvCity;

  @NonNull
  public final AppCompatTextView tvSort;

  /**
   * Stores the arguments unchecked in declaration order; only bind calls it, after every lookup
   * returned non-null.
   */
  private MainOfflineChildFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView iv, @NonNull AppCompatImageView ivCity,
      @NonNull AppCompatImageView ivSort, @NonNull LinearLayoutCompat llCity,
      @NonNull LinearLayoutCompat llNearby, @NonNull LinearLayoutCompat llSort,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rv,
      @NonNull AppCompatTextView tvCity, @NonNull AppCompatTextView tvSort) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivCity = ivCity;
    this.ivSort = ivSort;
    this.llCity = llCity;
    this.llNearby = llNearby;
    this.llSort = llSort;
    this.refresh = refresh;
    this.rv = rv;
    this.tvCity = tvCity;
    this.tvSort = tvSort;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MainOfflineChildFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainOfflineChildFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, with attaching done by
    // hand below; a true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.main_offline_child_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainOfflineChildFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    // id tracks the id last tried, so a break leaves it naming the missing view; lookups run in
    // constructor argument order and stop at the first gap, so with llSort and rv both absent only
    // llSort is reported.
    missingId: {
      id = R.id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivCity;
      AppCompatImageView ivCity = ViewBindings.findChildViewById(rootView, id);
      if (ivCity == null) {
        break missingId;
      }

      id = R.id.ivSort;
      AppCompatImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.llCity;
      LinearLayoutCompat llCity = ViewBindings.findChildViewById(rootView, id);
      if (llCity == null) {
        break missingId;
      }

      id = R.id.llNearby;
      LinearLayoutCompat llNearby = ViewBindings.findChildViewById(rootView, id);
      if (llNearby == null) {
        break missingId;
      }

      id = R.id.llSort;
      LinearLayoutCompat llSort = ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }

      id = R.id.refresh;
      // SmartRefreshLayout and RecyclerView go through the same implicit cast, so a view of
      // another class under refresh or rv raises ClassCastException rather than the missing-id
      // error.
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvCity;
      AppCompatTextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      id = R.id.tvSort;
      AppCompatTextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      // The root cast to LinearLayoutCompat happens last, after all ten children were found;
      // another root type fails here with ClassCastException.
      return new MainOfflineChildFragmentBinding((LinearLayoutCompat) rootView, iv, ivCity, ivSort,
          llCity, llNearby, llSort, refresh, rv, tvCity, tvSort);
    }
    // getResourceName yields the full resource name, such as com.example.yld:id/rv, which is
    // appended to the message of the exception thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
