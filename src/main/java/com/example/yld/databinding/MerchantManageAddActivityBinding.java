/*
 * Holds typed references to the twenty-four views of the merchant_manage_add_activity layout,
 * whose root is a NestedScrollView. Callers either inflate the layout through one of the two
 * inflate overloads or hand an already inflated root to bind; both paths end in bind, which looks
 * up each required view by id in a fixed order. The private constructor runs only after every
 * lookup has returned a view, so a successfully built instance never holds a null field, and a
 * layout lacking any of these ids fails at binding time with the name of the first one missing.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yld.R;
import com.quasatix.common.views.SwitchView;

/**
 * A view binding for the merchant_manage_add_activity.xml layout file.
 * <p>
 * Provides direct access to views and utility methods for inflating the layout
 * and finding view references. It also implements {@code ViewBinding}.
 */
public final class MerchantManageAddActivityBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView so getRoot can return it with its concrete type without a cast by
   * the caller.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final AppCompatButton btnImg;

  @NonNull
  public final AppCompatEditText etDesc;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatEditText etPrice;

  @NonNull
  public final AppCompatEditText etReward;

  @NonNull
  public final LinearLayoutCompat ll;

  @NonNull
  public final RecyclerView rvImg;

  @NonNull
  public final SwitchView svUp;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv10;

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
  public final AppCompatTextView tv7;

  @NonNull
  public final AppCompatTextView tv8;

  @NonNull
  public final AppCompatTextView tv9;

  @NonNull
  public final AppCompatTextView tvDescNum;

  @NonNull
  public final AppCompatTextView tvIntegral;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSort;

  /**
   * Only bind calls this, passing the twenty-four views in the same order as the fields; it copies
   * references and performs no checks of its own.
   */
  private MerchantManageAddActivityBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btn, @NonNull AppCompatButton btnImg,
      @NonNull AppCompatEditText etDesc, @NonNull AppCompatEditText etName,
      @NonNull AppCompatEditText etPrice, @NonNull AppCompatEditText etReward,
      @NonNull LinearLayoutCompat ll, @NonNull RecyclerView rvImg, @NonNull SwitchView svUp,
      @NonNull AppCompatTextView tv, @NonNull AppCompatTextView tv1, @NonNull AppCompatTextView tv10,
      @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tv3, @NonNull AppCompatTextView tv4,
      @NonNull AppCompatTextView tv5, @NonNull AppCompatTextView tv6, @NonNull AppCompatTextView tv7,
      @NonNull AppCompatTextView tv8, @NonNull AppCompatTextView tv9,
      @NonNull AppCompatTextView tvDescNum, @NonNull AppCompatTextView tvIntegral,
      @NonNull AppCompatTextView tvName, @NonNull AppCompatTextView tvSort) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnImg = btnImg;
    this.etDesc = etDesc;
    this.etName = etName;
    this.etPrice = etPrice;
    this.etReward = etReward;
    this.ll = ll;
    this.rvImg = rvImg;
    this.svUp = svUp;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv10 = tv10;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvDescNum = tvDescNum;
    this.tvIntegral = tvIntegral;
    this.tvName = tvName;
    this.tvSort = tvSort;
  }

  /**
   * Implements ViewBinding with a narrower return type, so callers get the NestedScrollView
   * without casting.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantManageAddActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the returned root carries
    // no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MerchantManageAddActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attachment even when a parent is given, so the parent serves only to
    // produce layout parameters and this call returns the inflated root itself, which bind needs.
    View root = inflater.inflate(R.layout.merchant_manage_add_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, so that
      // combination is not allowed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantManageAddActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every step sets id before its lookup, so at any break id holds the id that just failed;
    // nothing after the break reads the views already found.
    missingId: {
      id = R.id.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btnImg;
      AppCompatButton btnImg = ViewBindings.findChildViewById(rootView, id);
      if (btnImg == null) {
        break missingId;
      }

      id = R.id.etDesc;
      AppCompatEditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.etName;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPrice;
      AppCompatEditText etPrice = ViewBindings.findChildViewById(rootView, id);
      if (etPrice == null) {
        break missingId;
      }

      id = R.id.etReward;
      AppCompatEditText etReward = ViewBindings.findChildViewById(rootView, id);
      if (etReward == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayoutCompat ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.rvImg;
      RecyclerView rvImg = ViewBindings.findChildViewById(rootView, id);
      if (rvImg == null) {
        break missingId;
      }

      id = R.id.svUp;
      // findChildViewById is generic, so the cast to SwitchView happens at this assignment and
      // throws ClassCastException if the view carrying the svUp id is of another class.
      SwitchView svUp = ViewBindings.findChildViewById(rootView, id);
      if (svUp == null) {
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

      // tv10 is looked up right after tv1, following the field order rather than numeric order;
      // the order only decides which id is reported when several views are missing, so if tv10 and
      // tv2 are both gone the message names tv10.
      id = R.id.tv10;
      AppCompatTextView tv10 = ViewBindings.findChildViewById(rootView, id);
      if (tv10 == null) {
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

      id = R.id.tv7;
      AppCompatTextView tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv8;
      AppCompatTextView tv8 = ViewBindings.findChildViewById(rootView, id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv9;
      AppCompatTextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      id = R.id.tvDescNum;
      AppCompatTextView tvDescNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDescNum == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      AppCompatTextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSort;
      AppCompatTextView tvSort = ViewBindings.findChildViewById(rootView, id);
      if (tvSort == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned a view; the cast to NestedScrollView
      // throws ClassCastException if the bound root is of another type.
      return new MerchantManageAddActivityBinding((NestedScrollView) rootView, btn, btnImg, etDesc,
          etName, etPrice, etReward, ll, rvImg, svUp, tv, tv1, tv10, tv2, tv3, tv4, tv5, tv6, tv7,
          tv8, tv9, tvDescNum, tvIntegral, tvName, tvSort);
    }
    // Converts the integer id into its package-qualified resource name, so the exception names the
    // missing layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
