/*
 * Ties the main_online_fragment layout to typed fields: a bar, two image views, a
 * SmartRefreshLayout wrapping a RecyclerView, and a vSearch view. inflate produces the tree and
 * hands its root to bind. bind resolves each child in a fixed order and either builds an instance
 * holding them or throws an exception naming the first missing id. getRoot returns the root view,
 * and the public fields stay bound to the same views for the life of the instance.
 */
package com.example.yld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yld.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MainOnlineFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View bar;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final AppCompatImageView ivScan;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final View vSearch;

  private MainOnlineFragmentBinding(@NonNull LinearLayoutCompat rootView, @NonNull View bar,
      @NonNull AppCompatImageView iv, @NonNull AppCompatImageView ivScan,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rv, @NonNull View vSearch) {
    this.rootView = rootView;
    this.bar = bar;
    this.iv = iv;
    this.ivScan = ivScan;
    this.refresh = refresh;
    this.rv = rv;
    this.vSearch = vSearch;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MainOnlineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching; layout params from a
    // container are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainOnlineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned view as this layout's own
    // root, which is what bind must receive.
    View root = inflater.inflate(R.layout.main_online_fragment, parent, false);
    // parent is dereferenced here, so attachToParent true with a null parent fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainOnlineFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Checks stop at the first absent view, so only one missing id is ever reported; with refresh
    // absent, rv and vSearch are never looked up.
    missingId: {
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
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
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.vSearch;
      View vSearch = ViewBindings.findChildViewById(rootView, id);
      if (vSearch == null) {
        break missingId;
      }

      // The root is cast, not checked, so a layout whose top element is not a LinearLayoutCompat
      // throws ClassCastException.
      return new MainOnlineFragmentBinding((LinearLayoutCompat) rootView, bar, iv, ivScan, refresh,
          rv, vSearch);
    }
    // Reached only through a break, when id names the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
