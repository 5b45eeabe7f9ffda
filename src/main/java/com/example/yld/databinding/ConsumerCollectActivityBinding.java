/*
 * Gives the favourites screen typed access to its tab strip and pager. bind builds the binding
 * from a view tree that inflate either creates or is given. bind stops at the first absent id and
 * reports it by resource name, so a binding exists only when both views were found.
 */
package com.example.yld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yld.R;
import com.quasatix.common.views.flycotab.CommonTabLayout;

/**
 * Holds the views of consumer_collect_activity: the three favourites tabs over their pager.
 */
public final class ConsumerCollectActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CommonTabLayout tab;

  @NonNull
  public final ViewPager2 vp;

  private ConsumerCollectActivityBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ConsumerCollectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsumerCollectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent, even without attaching, lets the inflater build the root's layout params for
    // that parent type. With a null parent, the root's layout attributes are not applied here.
    View root = inflater.inflate(R.layout.consumer_collect_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsumerCollectActivityBinding bind(@NonNull View rootView) {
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

      // The cast requires the bound view itself to be a LinearLayoutCompat. Any other root fails
      // here with a ClassCastException, even after both lookups succeed.
      return new ConsumerCollectActivityBinding((LinearLayoutCompat) rootView, tab, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
