/*
 * Binds the merchant_detail_list_fragment layout, whose root view is itself the
 * SmartRefreshLayout, together with the RecyclerView found inside it. Both inflate overloads route
 * into bind, which does the single child lookup and throws if the list view is missing.
 */
package com.example.yld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yld.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MerchantDetailListFragmentBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns both from the one root view.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rv;

  private MerchantDetailListFragmentBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.rv = rv;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantDetailListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MerchantDetailListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params. Attaching is done by addView
    // when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.merchant_detail_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantDetailListFragmentBinding bind(@NonNull View rootView) {
    // The root is cast directly rather than searched for. A root that is not a SmartRefreshLayout
    // fails here, before the RecyclerView lookup runs.
    SmartRefreshLayout refresh = (SmartRefreshLayout) rootView;

    int id = R.id.rv;
    RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
    if (rv == null) {
      // This reports the missing id by its resource name, in the same message format the
      // labeled-block bindings use.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MerchantDetailListFragmentBinding((SmartRefreshLayout) rootView, refresh, rv);
  }
}
