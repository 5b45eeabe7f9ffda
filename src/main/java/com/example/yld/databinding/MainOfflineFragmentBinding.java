/*
 * Ties the main_offline_fragment layout to typed fields. inflate builds the view tree and passes
 * its root to bind. bind finds six required child views, then either wraps them with the root in a
 * new instance or throws, naming the first view it could not find. The instance only holds
 * references fixed at construction: getRoot returns the LinearLayoutCompat root, and the public
 * fields give direct access to children such as the ViewPager2 vp and the CommonTabLayout tab.
 */
package com.example.yld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.yld.R;
import com.quasatix.common.views.flycotab.CommonTabLayout;

public final class MainOfflineFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View bar;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final AppCompatImageView ivScan;

  @NonNull
  public final CommonTabLayout tab;

  @NonNull
  public final View vSearch;

  @NonNull
  public final ViewPager2 vp;

  private MainOfflineFragmentBinding(@NonNull LinearLayoutCompat rootView, @NonNull View bar,
      @NonNull AppCompatImageView iv, @NonNull AppCompatImageView ivScan,
      @NonNull CommonTabLayout tab, @NonNull View vSearch, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.bar = bar;
    this.iv = iv;
    this.ivScan = ivScan;
    this.tab = tab;
    this.vSearch = vSearch;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MainOfflineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainOfflineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent but
    // still return the layout's own root, which bind needs; attaching is then done by hand below.
    View root = inflater.inflate(R.layout.main_offline_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainOfflineFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and the first null breaks out with id still holding that view's
    // id; for example, if bar and iv are found but ivScan is not, the exception names ivScan's id.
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

      id = R.id.tab;
      CommonTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vSearch;
      View vSearch = ViewBindings.findChildViewById(rootView, id);
      if (vSearch == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayoutCompat; any other root type fails here
      // with ClassCastException.
      return new MainOfflineFragmentBinding((LinearLayoutCompat) rootView, bar, iv, ivScan, tab,
          vSearch, vp);
    }
    // getResourceName returns the full package:type/entry form, so the message shows exactly which
    // id is absent from the inflated tree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
