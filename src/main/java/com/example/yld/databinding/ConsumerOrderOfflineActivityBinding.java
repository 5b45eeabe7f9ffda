/*
 * Wraps the consumer_order_offline_activity layout, whose root is a NestedScrollView. Under it sit
 * two barriers, a button, a card, an image, two RecyclerViews, twenty text views and three plain
 * views, thirty children in all. inflate creates the tree, attaches it to a parent if asked, and
 * hands it to bind. bind resolves every child by id in a fixed order and stops at the first one it
 * cannot find. Only if all thirty are found does it build the object, which then exposes each
 * child as a final field and the root through getRoot.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yld.R;

public final class ConsumerOrderOfflineActivityBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView so getRoot can return that class directly. The bind cast fixes the
   * same requirement on the layout's root.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * b and b1 are Barrier helpers from ConstraintLayout. They are bound like any other child, so
   * the layout must give them these ids as well.
   */
  @NonNull
  public final Barrier b;

  @NonNull
  public final Barrier b1;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final CardView cv;

  @NonNull
  public final AppCompatImageView ivStatus;

  /**
   * There are two separate lists, rvGoods and rvStatus. Each has its own id, and both must be
   * present.
   */
  @NonNull
  public final RecyclerView rvGoods;

  @NonNull
  public final RecyclerView rvStatus;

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
  public final AppCompatTextView tv6;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvIntegral;

  @NonNull
  public final AppCompatTextView tvIntegral1;

  @NonNull
  public final AppCompatTextView tvMoney;

  @NonNull
  public final AppCompatTextView tvMoneyName;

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

  /**
   * v, v1 and v2 are bound only as View, so the layout may use any view class for them.
   */
  @NonNull
  public final View v;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  /**
   * Private, so every instance comes from bind with all thirty children already resolved. Twenty
   * parameters share the type AppCompatTextView, so only their position links each argument to its
   * field.
   */
  private ConsumerOrderOfflineActivityBinding(@NonNull NestedScrollView rootView,
      @NonNull Barrier b, @NonNull Barrier b1, @NonNull AppCompatButton btn, @NonNull CardView cv,
      @NonNull AppCompatImageView ivStatus, @NonNull RecyclerView rvGoods,
      @NonNull RecyclerView rvStatus, @NonNull AppCompatTextView tv,
      @NonNull AppCompatTextView tv1, @NonNull AppCompatTextView tv2,
      @NonNull AppCompatTextView tv3, @NonNull AppCompatTextView tv4,
      @NonNull AppCompatTextView tv5, @NonNull AppCompatTextView tv6,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvIntegral,
      @NonNull AppCompatTextView tvIntegral1, @NonNull AppCompatTextView tvMoney,
      @NonNull AppCompatTextView tvMoneyName, @NonNull AppCompatTextView tvMsg,
      @NonNull AppCompatTextView tvNum, @NonNull AppCompatTextView tvOrder,
      @NonNull AppCompatTextView tvOrderDate, @NonNull AppCompatTextView tvOrderNum,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvStatus,
      @NonNull AppCompatTextView tvTable, @NonNull View v, @NonNull View v1, @NonNull View v2) {
    this.rootView = rootView;
    this.b = b;
    this.b1 = b1;
    this.btn = btn;
    this.cv = cv;
    this.ivStatus = ivStatus;
    this.rvGoods = rvGoods;
    this.rvStatus = rvStatus;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tvDate = tvDate;
    this.tvIntegral = tvIntegral;
    this.tvIntegral1 = tvIntegral1;
    this.tvMoney = tvMoney;
    this.tvMoneyName = tvMoneyName;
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

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsumerOrderOfflineActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent until it is later added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsumerOrderOfflineActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets matching layout params. Attaching is done once by the
    // explicit addView below.
    View root = inflater.inflate(R.layout.consumer_order_offline_activity, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsumerOrderOfflineActivityBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The barriers are checked first, so a layout without them fails before any visible widget
      // is looked at.
      id = R.id.b;
      Barrier b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.b1;
      Barrier b1 = ViewBindings.findChildViewById(rootView, id);
      if (b1 == null) {
        break missingId;
      }

      id = R.id.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.cv;
      CardView cv = ViewBindings.findChildViewById(rootView, id);
      if (cv == null) {
        break missingId;
      }

      id = R.id.ivStatus;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.rvGoods;
      RecyclerView rvGoods = ViewBindings.findChildViewById(rootView, id);
      if (rvGoods == null) {
        break missingId;
      }

      id = R.id.rvStatus;
      RecyclerView rvStatus = ViewBindings.findChildViewById(rootView, id);
      if (rvStatus == null) {
        break missingId;
      }

      // The seven numbered text views tv to tv6 are found in sequence. A gap reports the lowest
      // missing one, because later ids are never reached.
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

      id = R.id.tv6;
      AppCompatTextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // tvIntegral and tvIntegral1 are separate ids, and both must exist for the binding to
      // succeed.
      id = R.id.tvIntegral;
      AppCompatTextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tvIntegral1;
      AppCompatTextView tvIntegral1 = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral1 == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      AppCompatTextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvMoneyName;
      AppCompatTextView tvMoneyName = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyName == null) {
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

      // The last three lookups accept any View, so only a missing id can fail them, never the
      // view's class.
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

      // The argument order must match the constructor exactly. Swapping two text views compiles
      // but binds the wrong widgets. The cast to NestedScrollView throws ClassCastException if the
      // root is of another class, and it runs only after all thirty lookups pass.
      return new ConsumerOrderOfflineActivityBinding((NestedScrollView) rootView, b, b1, btn, cv,
          ivStatus, rvGoods, rvStatus, tv, tv1, tv2, tv3, tv4, tv5, tv6, tvDate, tvIntegral,
          tvIntegral1, tvMoney, tvMoneyName, tvMsg, tvNum, tvOrder, tvOrderDate, tvOrderNum,
          tvPrice, tvStatus, tvTable, v, v1, v2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if b, b1 and btn exist but cv does not, id holds R.id.cv when the block is left.
    // The message names cv's resource, and none of the twenty-six later views is searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
