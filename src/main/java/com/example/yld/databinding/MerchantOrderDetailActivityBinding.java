/*
 * Turns the merchant_order_detail_activity layout, whose root is a NestedScrollView, into typed
 * references to twenty-seven required views. The inflate overloads create the tree and pass its
 * root to bind. bind looks up every child id in a fixed order and stops at the first one missing.
 * Only a complete set reaches the private constructor, so every public field of an instance is
 * non-null and belongs to the same inflated tree that getRoot returns. A missing view produces a
 * NullPointerException naming its resource, and a view of an unexpected class produces a
 * ClassCastException during lookup.
 */
package com.example.yld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yld.R;

/**
 * Instances are created only by bind. Each public final field is assigned once and refers to a
 * descendant of the root held here.
 */
public final class MerchantOrderDetailActivityBinding implements ViewBinding {
  /**
   * Unlike the sibling layouts, the root is a NestedScrollView, and that is the type getRoot
   * returns.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Barrier b;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnSure;

  @NonNull
  public final CardView cv;

  @NonNull
  public final Guideline g;

  @NonNull
  public final AppCompatImageView ivStatus;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final AppCompatTextView tv4;

  @NonNull
  public final AppCompatTextView tv5;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvIntegral;

  @NonNull
  public final AppCompatTextView tvMoney;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final AppCompatTextView tvOrder;

  @NonNull
  public final AppCompatTextView tvOrderDate;

  @NonNull
  public final AppCompatTextView tvOrderNum;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvStatus;

  @NonNull
  public final AppCompatTextView tvTable;

  @NonNull
  public final View v;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  /**
   * Takes the root followed by all twenty-seven children, in the same order bind finds them. The
   * two lists must stay aligned when views are added to or removed from the layout.
   */
  private MerchantOrderDetailActivityBinding(@NonNull NestedScrollView rootView,
      @NonNull Barrier b, @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnSure,
      @NonNull CardView cv, @NonNull Guideline g, @NonNull AppCompatImageView ivStatus,
      @NonNull RecyclerView rv, @NonNull AppCompatTextView tv, @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tv3,
      @NonNull AppCompatTextView tv4, @NonNull AppCompatTextView tv5,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvIntegral,
      @NonNull AppCompatTextView tvMoney, @NonNull AppCompatTextView tvMsg,
      @NonNull AppCompatTextView tvNum, @NonNull AppCompatTextView tvOrder,
      @NonNull AppCompatTextView tvOrderDate, @NonNull AppCompatTextView tvOrderNum,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvStatus,
      @NonNull AppCompatTextView tvTable, @NonNull View v, @NonNull View v1, @NonNull View v2) {
    this.rootView = rootView;
    this.b = b;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.cv = cv;
    this.g = g;
    this.ivStatus = ivStatus;
    this.rv = rv;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tvDate = tvDate;
    this.tvIntegral = tvIntegral;
    this.tvMoney = tvMoney;
    this.tvMsg = tvMsg;
    this.tvNum = tvNum;
    this.tvOrder = tvOrder;
    this.tvOrderDate = tvOrderDate;
    this.tvOrderNum = tvOrderNum;
    this.tvPrice = tvPrice;
    this.tvStatus = tvStatus;
    this.tvTable = tvTable;
    this.v = v;
    this.v1 = v1;
    this.v2 = v2;
  }

  /**
   * Returns the NestedScrollView itself, so callers can use it as a scrolling container or pass it
   * to setContentView without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the result is a detached tree.
   */
  @NonNull
  public static MerchantOrderDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MerchantOrderDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind expects. A
    // non-null parent still lets the inflater create fitting layout parameters.
    View root = inflater.inflate(R.layout.merchant_order_detail_activity, parent, false);
    // attachToParent true with a null parent throws a NullPointerException here, before any
    // lookup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children from b through v2 in the order listed in the constructor. Each check first
   * stores the id it is about to search for, which is how the failure path knows which view was
   * missing.
   */
  @NonNull
  public static MerchantOrderDetailActivityBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // The labelled block gives all twenty-seven checks a single exit. A break skips construction
    // and falls through to the error lines after the block.
    missingId: {
      id = R.id.b;
      Barrier b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSure;
      AppCompatButton btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.g;
      Guideline g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv;
      // Assigning the lookup result casts it to the declared type. If the layout puts another
      // class under this id, the method throws ClassCastException rather than reporting a missing
      // view.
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

      id = R.id.tv3;
      AppCompatTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      AppCompatTextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      AppCompatTextView tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // For example, if tvIntegral is removed from the layout, the fourteen lookups before it
      // succeed, this break leaves id as R.id.tvIntegral, and the twelve views after it are not
      // searched.
      id = R.id.tvIntegral;
      AppCompatTextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      AppCompatTextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      AppCompatTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvNum;
      AppCompatTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvOrder;
      AppCompatTextView tvOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tvOrderDate;
      AppCompatTextView tvOrderDate = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderDate == null) {
        break missingId;
      }

      id = R.id.tvOrderNum;
      AppCompatTextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNum == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTable;
      AppCompatTextView tvTable = ViewBindings.findChildViewById(rootView, id);
      if (tvTable == null) {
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

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after every child lookup succeeds. A root of any
      // other type throws ClassCastException at this point.
      return new MerchantOrderDetailActivityBinding((NestedScrollView) rootView, b, btnCancel,
          btnSure, cv, g, ivStatus, rv, tv, tv1, tv2, tv3, tv4, tv5, tvDate, tvIntegral, tvMoney,
          tvMsg, tvNum, tvOrder, tvOrderDate, tvOrderNum, tvPrice, tvStatus, tvTable, v, v1, v2);
    }
    // Resolves the numeric id left by the failed check into its resource name, so the message
    // identifies the view by name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException is thrown, so callers of bind or inflate are not forced to
    // catch anything.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
