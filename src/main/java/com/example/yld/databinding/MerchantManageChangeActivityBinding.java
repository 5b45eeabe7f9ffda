/*
 * Holds typed references to the twenty-three views of the merchant_manage_change_activity layout,
 * rooted in a NestedScrollView. Inflation through either inflate overload and binding of an
 * existing root both converge on bind, which looks views up by id one at a time in field order and
 * builds the instance through the private constructor only after all of them are found. Its fields
 * overlap the add-screen binding but have no plain tv, no tv9, tv10 or tvDescNum, and add tvDate,
 * tvDesc and tvStatus.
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
 * A view binding for the merchant_manage_change_activity.xml layout file.
 * <p>
 * Provides direct access to views and utility methods for inflating the layout
 * and finding view references. It also implements {@code ViewBinding}.
 */
public final class MerchantManageChangeActivityBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView so getRoot hands back the concrete container; the field is private
   * because the root is reached through getRoot rather than directly.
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
  public final AppCompatTextView tv7;

  @NonNull
  public final AppCompatTextView tv8;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvIntegral;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvSort;

  @NonNull
  public final AppCompatTextView tvStatus;

  /**
   * Private so instances come only from bind; it stores the references unchanged and relies on
   * bind for the non-null guarantee its annotations declare.
   */
  private MerchantManageChangeActivityBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btn, @NonNull AppCompatButton btnImg,
      @NonNull AppCompatEditText etDesc, @NonNull AppCompatEditText etName,
      @NonNull AppCompatEditText etPrice, @NonNull AppCompatEditText etReward,
      @NonNull LinearLayoutCompat ll, @NonNull RecyclerView rvImg, @NonNull SwitchView svUp,
      @NonNull AppCompatTextView tv1, @NonNull AppCompatTextView tv2, @NonNull AppCompatTextView tv3,
      @NonNull AppCompatTextView tv4, @NonNull AppCompatTextView tv5, @NonNull AppCompatTextView tv6,
      @NonNull AppCompatTextView tv7, @NonNull AppCompatTextView tv8,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvIntegral, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvSort, @NonNull AppCompatTextView tvStatus) {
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
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvIntegral = tvIntegral;
    this.tvName = tvName;
    this.tvSort = tvSort;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the root captured at bind time, the same view under which every field was found.
    return rootView;
  }

  @NonNull
  public static MerchantManageChangeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached: no parent supplies layout parameters and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MerchantManageChangeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root instead of the
    // parent; parent, when present, only shapes the layout parameters, and attaching is left to
    // the check below so the root is added at most once.
    View root = inflater.inflate(R.layout.merchant_manage_change_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, otherwise this throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantManageChangeActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Worked case: if tvDate and tvStatus are both absent, the block breaks at tvDate with id
    // still set to it, since tvStatus is checked later, so the message names only tvDate.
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
      // The generic lookup casts at this assignment, so a view with the svUp id that is not a
      // SwitchView raises ClassCastException rather than yielding null.
      SwitchView svUp = ViewBindings.findChildViewById(rootView, id);
      if (svUp == null) {
        break missingId;
      }

      // From here the lookups run tv1 to tv8 in numeric order, so among several missing numbered
      // views the lowest number is reported.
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

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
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

      id = R.id.tvStatus;
      AppCompatTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; casting the root throws
      // ClassCastException if it is not a NestedScrollView, for instance when a root of another
      // type is passed to bind.
      return new MerchantManageChangeActivityBinding((NestedScrollView) rootView, btn, btnImg,
          etDesc, etName, etPrice, etReward, ll, rvImg, svUp, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8,
          tvDate, tvDesc, tvIntegral, tvName, tvSort, tvStatus);
    }
    // getResourceName yields the full package:type/entry form of the id, which makes the failure
    // message point at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
