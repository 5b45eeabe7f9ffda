/*
 * Gives one favourites page typed access to its refresh wrapper and list. Either inflate overload
 * produces a new view tree and hands it to bind. bind can also wrap a tree inflated elsewhere, as
 * long as its root is a ConstraintLayout that holds both ids.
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

import com.example.yld.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of consumer_collect_fragment: one favourites list inside its refresh layout.
 */
public final class ConsumerCollectFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rv;

  private ConsumerCollectFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsumerCollectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left detached, and the caller adds it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsumerCollectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.consumer_collect_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsumerCollectFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed order, refresh then rv, so when both are absent the exception names
      // refresh.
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

      return new ConsumerCollectFragmentBinding((ConstraintLayout) rootView, refresh, rv);
    }
    // Reaching this line means some lookup broke out. getResourceName turns the stored id into its
    // full resource name for the message, which is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
