/*
 * Wraps the consumer_order_appeal_activity layout, whose root is a ConstraintLayout holding a
 * button, a search field, a SmartRefreshLayout, a RecyclerView, seven text views and two plain
 * views. inflate creates the tree, adds it to a parent if asked, and then calls bind. bind finds
 * all thirteen children by id before it builds the object. The result exposes each child as a
 * final public field and the root through getRoot, and it keeps no other state.
 */
package com.example.yld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yld.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ConsumerOrderAppealActivityBinding implements ViewBinding {
  /**
   * Kept private and typed as the root's own class, so getRoot can return ConstraintLayout rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btn;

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
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tvEnd;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvType;

  /**
   * v and v1 are bound only as View, so any view class with these ids passes the lookup, and
   * callers need a cast for anything beyond View methods.
   */
  @NonNull
  public final View v;

  @NonNull
  public final View v1;

  /**
   * Private, so callers get instances only through bind, after every child has been found. Most
   * parameters are AppCompatTextView, so their order is the only thing tying each argument to its
   * field.
   */
  private ConsumerOrderAppealActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btn, @NonNull AppCompatEditText etSearch,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rv, @NonNull AppCompatTextView tv,
      @NonNull AppCompatTextView tv1, @NonNull AppCompatTextView tv2,
      @NonNull AppCompatTextView tvEnd, @NonNull AppCompatTextView tvStart,
      @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvType, @NonNull View v,
      @NonNull View v1) {
    this.rootView = rootView;
    this.btn = btn;
    this.etSearch = etSearch;
    this.refresh = refresh;
    this.rv = rv;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
    this.tvStatus = tvStatus;
    this.tvType = tvType;
    this.v = v;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsumerOrderAppealActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent until something adds
    // it to a view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsumerOrderAppealActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params here. Attaching is left to the
    // explicit addView below, so the view is added at most once.
    View root = inflater.inflate(R.layout.consumer_order_appeal_activity, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsumerOrderAppealActivityBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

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

      id = R.id.tv2;
      AppCompatTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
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

      id = R.id.tvType;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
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

      // The arguments must stay in the constructor's parameter order. Swapping two text views
      // would still compile but would bind each field to the wrong widget. The cast to
      // ConstraintLayout throws ClassCastException if the root is of another class.
      return new ConsumerOrderAppealActivityBinding((ConstraintLayout) rootView, btn, etSearch,
          refresh, rv, tv, tv1, tv2, tvEnd, tvStart, tvStatus, tvType, v, v1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: btn through tvType are present and v is absent. The chain stops at the twelfth
    // lookup, the message names R.id.v, and v1 is never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
