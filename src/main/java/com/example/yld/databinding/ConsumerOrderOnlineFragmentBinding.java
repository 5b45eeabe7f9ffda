/*
 * Wraps the consumer_order_online_fragment layout, whose root is a ConstraintLayout, and exposes
 * fifteen of its views as typed final fields. The inflate overloads build the tree and pass it to
 * bind. bind resolves every id in turn and either constructs the holder or throws with the name of
 * the first absent id. The refresh layout here is a descendant found by id, not the root.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yld.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ConsumerOrderOnlineFragmentBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the layout root to it; reachable only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final AppCompatEditText etOrder;

  @NonNull
  public final AppCompatEditText etSearch;

  @NonNull
  public final LinearLayoutCompat ll;

  /**
   * Looked up as a child like every other field; a layout that put the refresh layout at the root
   * would fail the lookup for this id, because the search covers only the root's descendants.
   */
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
   * v and v1 are typed as plain View, so their lookups never fail on widget class, only on
   * absence.
   */
  @NonNull
  public final View v;

  @NonNull
  public final View v1;

  /**
   * Only bind calls this, after every view was found, so no field is ever null.
   */
  private ConsumerOrderOnlineFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btn, @NonNull AppCompatEditText etOrder,
      @NonNull AppCompatEditText etSearch, @NonNull LinearLayoutCompat ll,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rv, @NonNull AppCompatTextView tv,
      @NonNull AppCompatTextView tv1, @NonNull AppCompatTextView tv2,
      @NonNull AppCompatTextView tvEnd, @NonNull AppCompatTextView tvStart,
      @NonNull AppCompatTextView tvStatus, @NonNull AppCompatTextView tvType, @NonNull View v,
      @NonNull View v1) {
    this.rootView = rootView;
    this.btn = btn;
    this.etOrder = etOrder;
    this.etSearch = etSearch;
    this.ll = ll;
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
  public static ConsumerOrderOnlineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsumerOrderOnlineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than the parent;
    // attaching, if asked, is done by hand on the next line.
    View root = inflater.inflate(R.layout.consumer_order_online_fragment, parent, false);
    // Requires a non-null parent when attachToParent is true; a null parent here throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated elsewhere. A view found under an expected id but of another class
   * throws ClassCastException at its assignment, before the null check runs.
   */
  @NonNull
  public static ConsumerOrderOnlineFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // id is written before each search so a break leaves it naming the failed view; with several
      // views absent, the one checked first, btn, wins.
      id = R.id.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.etOrder;
      AppCompatEditText etOrder = ViewBindings.findChildViewById(rootView, id);
      if (etOrder == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayoutCompat ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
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

      // Runs only after all fifteen lookups succeed; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new ConsumerOrderOnlineFragmentBinding((ConstraintLayout) rootView, btn, etOrder,
          etSearch, ll, refresh, rv, tv, tv1, tv2, tvEnd, tvStart, tvStatus, tvType, v, v1);
    }
    // Resolves the int id to its resource name so the exception text names the layout entry, for
    // example one ending in ":id/etSearch".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
