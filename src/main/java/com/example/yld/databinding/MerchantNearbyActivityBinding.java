/*
 * Turns the merchant_nearby_activity layout into typed references to its required views. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up three required
 * children by id, then either wraps them with the root in a new instance or throws an exception
 * naming the first one it could not find. Every field is set once in the private constructor, so
 * each instance describes exactly one inflated tree.
 */
package com.example.yld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.TextureMapView;
import com.example.yld.R;

public final class MerchantNearbyActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextureMapView map;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final View v;

  private MerchantNearbyActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextureMapView map, @NonNull RecyclerView rv, @NonNull View v) {
    this.rootView = rootView;
    this.map = map;
    this.rv = rv;
    this.v = v;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantNearbyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated without attaching. When a parent is given, the inflater can still
   * take layout parameters from it, and the returned view is the layout root rather than the
   * parent. Passing attachToParent true with a null parent throws a NullPointerException at
   * addView.
   */
  @NonNull
  public static MerchantNearbyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.merchant_nearby_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantNearbyActivityBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Lookups run in the fixed order map, rv, v. The first null result breaks out of the block,
    // leaving id on that view's id, and later views are never searched.
    missingId: {
      id = R.id.map;
      TextureMapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout.
      return new MerchantNearbyActivityBinding((ConstraintLayout) rootView, map, rv, v);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
