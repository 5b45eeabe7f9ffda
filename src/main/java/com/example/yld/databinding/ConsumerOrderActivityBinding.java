/*
 * Wraps the consumer_order_activity layout. inflate builds the view tree and passes it to bind,
 * which finds the tab bar and the ViewPager2 by id and keeps them in final fields next to the
 * root. Callers reach those views through the fields and through getRoot.
 */
package com.example.yld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.yld.R;
import com.quasatix.common.views.flycotab.CommonTabLayout;

public final class ConsumerOrderActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CommonTabLayout tab;

  @NonNull
  public final ViewPager2 vp;

  /**
   * Private, so an instance exists only after bind has found both child views.
   */
  private ConsumerOrderActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CommonTabLayout tab, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.tab = tab;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsumerOrderActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsumerOrderActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with a fixed false lets the inflater give the root layout params from the
    // parent without attaching it. The attach, when asked for, happens once, just below. If
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.consumer_order_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsumerOrderActivityBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tab;
      CommonTabLayout tab = ViewBindings.findChildViewById(rootView, id);
      if (tab == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      // The cast runs only once both lookups have succeeded. A root of any other class throws
      // ClassCastException here.
      return new ConsumerOrderActivityBinding((LinearLayoutCompat) rootView, tab, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: tab is found but vp is not, so id still holds R.id.vp and the message names vp's
    // resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
