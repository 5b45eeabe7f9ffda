/*
 * Wraps the consumer_order_offline_fragment layout, whose root is a ConstraintLayout holding a
 * search field, a SmartRefreshLayout, a RecyclerView, five text views and one plain view. inflate
 * builds the tree, attaches it to a parent if asked, and calls bind. bind looks up all nine
 * children by id in turn and throws on the first that is missing. On success the binding exposes
 * each child as a final field and the root through getRoot.
 */
package com.example.yld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yld.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ConsumerOrderOfflineFragmentBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout, which getRoot returns without a cast. bind guarantees
   * the type by casting the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tvEnd;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final AppCompatTextView tvStatus;

  /**
   * Bound only as View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View v;

  /**
   * Private, so instances exist only after bind has resolved all nine children. The five
   * AppCompatTextView parameters are told apart only by their position.
   */
  private ConsumerOrderOfflineFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText etSearch, @NonNull SmartRefreshLayout refresh,
      @NonNull RecyclerView rv, @NonNull AppCompatTextView tv, @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tvEnd, @NonNull AppCompatTextView tvStart,
      @NonNull AppCompatTextView tvStatus, @NonNull View v) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.refresh = refresh;
    this.rv = rv;
    this.tv = tv;
    this.tv1 = tv1;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
    this.tvStatus = tvStatus;
    this.v = v;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsumerOrderOfflineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params until it is added to a view
    // group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsumerOrderOfflineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching is left to the explicit addView below, so it
    // happens at most once.
    View root = inflater.inflate(R.layout.consumer_order_offline_fragment, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsumerOrderOfflineFragmentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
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

      id = R.id.tv;
      AppCompatTextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tv1;
      AppCompatTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      AppCompatTextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvStart;
      AppCompatTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters, or text views end up in the
      // wrong fields without any compile error. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ConsumerOrderOfflineFragmentBinding((ConstraintLayout) rootView, etSearch, refresh,
          rv, tv, tv1, tvEnd, tvStart, tvStatus, v);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: etSearch and refresh are found but rv is not. id then holds R.id.rv, the message
    // names its resource, and the six later ids are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
