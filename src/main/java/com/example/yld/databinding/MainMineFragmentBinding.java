/*
 * Gives typed references to the views of the main_mine_fragment layout, so callers reach each
 * child through a field instead of repeated id lookups. Both inflate overloads inflate that layout
 * and end in bind. bind can also be called on a view tree that was inflated elsewhere. bind
 * resolves every required child by id, casts the root to ConstraintLayout and passes everything to
 * the private constructor, so an instance exists only when the whole set was found. All fields are
 * final and set once, which ties the binding to the one view tree it was built from.
 */
package com.example.yld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yld.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.quasatix.common.views.SwitchView;

/**
 * Implements ViewBinding so generic code can get the root through getRoot without knowing the
 * concrete layout; instances come only from the static factories because the constructor is
 * private.
 */
public final class MainMineFragmentBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object bind received, narrowed to
   * ConstraintLayout by the cast at construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds the view that bind found under the R.id of the same name, and is
   * never reassigned after the constructor.
   */
  @NonNull
  public final Barrier b;

  /**
   * Declared as plain View, so bind accepts whatever view type carries this id, and callers
   * needing a subtype must cast it themselves; the same holds for sMsg, v and vOrder.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final ConstraintLayout clAccount;

  @NonNull
  public final ConstraintLayout clAgree;

  @NonNull
  public final ConstraintLayout clCollect;

  @NonNull
  public final ConstraintLayout clGoods;

  @NonNull
  public final ConstraintLayout clIntegral;

  @NonNull
  public final ConstraintLayout clIntegralRun;

  @NonNull
  public final ConstraintLayout clMsg;

  @NonNull
  public final ConstraintLayout clMyIntegral;

  @NonNull
  public final ConstraintLayout clMyOrder;

  @NonNull
  public final ConstraintLayout clOrder;

  @NonNull
  public final ConstraintLayout clPin;

  @NonNull
  public final ConstraintLayout clQrIn;

  @NonNull
  public final ConstraintLayout clQrRun;

  @NonNull
  public final ConstraintLayout clReward;

  @NonNull
  public final ConstraintLayout clSafe;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ConstraintLayout clSort;

  @NonNull
  public final ConstraintLayout clTao;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final AppCompatImageView iv1;

  @NonNull
  public final AppCompatImageView ivBg;

  @NonNull
  public final ShapeableImageView ivHead;

  @NonNull
  public final AppCompatImageView ivQr;

  @NonNull
  public final AppCompatImageView ivSet;

  @NonNull
  public final LinearLayoutCompat ll;

  @NonNull
  public final LinearLayoutCompat ll1;

  @NonNull
  public final LinearLayoutCompat ll2;

  @NonNull
  public final LinearLayoutCompat llMsgInfo;

  @NonNull
  public final LinearLayoutCompat llMsgSet;

  @NonNull
  public final View sMsg;

  @NonNull
  public final SwitchView svTao;

  @NonNull
  public final AppCompatTextView tvIntegral;

  @NonNull
  public final AppCompatTextView tvIntegralIn;

  @NonNull
  public final AppCompatTextView tvIntegralOut;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvMsgInfo;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final AppCompatTextView tvPin;

  @NonNull
  public final AppCompatTextView tvSign;

  @NonNull
  public final View v;

  @NonNull
  public final View vOrder;

  private MainMineFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier b,
      @NonNull View bar, @NonNull ConstraintLayout clAccount, @NonNull ConstraintLayout clAgree,
      @NonNull ConstraintLayout clCollect, @NonNull ConstraintLayout clGoods,
      @NonNull ConstraintLayout clIntegral, @NonNull ConstraintLayout clIntegralRun,
      @NonNull ConstraintLayout clMsg, @NonNull ConstraintLayout clMyIntegral,
      @NonNull ConstraintLayout clMyOrder, @NonNull ConstraintLayout clOrder,
      @NonNull ConstraintLayout clPin, @NonNull ConstraintLayout clQrIn,
      @NonNull ConstraintLayout clQrRun, @NonNull ConstraintLayout clReward,
      @NonNull ConstraintLayout clSafe, @NonNull ConstraintLayout clShare,
      @NonNull ConstraintLayout clSort, @NonNull ConstraintLayout clTao,
      @NonNull AppCompatImageView iv, @NonNull AppCompatImageView iv1,
      @NonNull AppCompatImageView ivBg, @NonNull ShapeableImageView ivHead,
      @NonNull AppCompatImageView ivQr, @NonNull AppCompatImageView ivSet,
      @NonNull LinearLayoutCompat ll, @NonNull LinearLayoutCompat ll1,
      @NonNull LinearLayoutCompat ll2, @NonNull LinearLayoutCompat llMsgInfo,
      @NonNull LinearLayoutCompat llMsgSet, @NonNull View sMsg, @NonNull SwitchView svTao,
      @NonNull AppCompatTextView tvIntegral, @NonNull AppCompatTextView tvIntegralIn,
      @NonNull AppCompatTextView tvIntegralOut, @NonNull AppCompatTextView tvMsg,
      @NonNull AppCompatTextView tvMsgInfo, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvPhone, @NonNull AppCompatTextView tvPin,
      @NonNull AppCompatTextView tvSign, @NonNull View v, @NonNull View vOrder) {
    this.rootView = rootView;
    this.b = b;
    this.bar = bar;
    this.clAccount = clAccount;
    this.clAgree = clAgree;
    this.clCollect = clCollect;
    this.clGoods = clGoods;
    this.clIntegral = clIntegral;
    this.clIntegralRun = clIntegralRun;
    this.clMsg = clMsg;
    this.clMyIntegral = clMyIntegral;
    this.clMyOrder = clMyOrder;
    this.clOrder = clOrder;
    this.clPin = clPin;
    this.clQrIn = clQrIn;
    this.clQrRun = clQrRun;
    this.clReward = clReward;
    this.clSafe = clSafe;
    this.clShare = clShare;
    this.clSort = clSort;
    this.clTao = clTao;
    this.iv = iv;
    this.iv1 = iv1;
    this.ivBg = ivBg;
    this.ivHead = ivHead;
    this.ivQr = ivQr;
    this.ivSet = ivSet;
    this.ll = ll;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.llMsgInfo = llMsgInfo;
    this.llMsgSet = llMsgSet;
    this.sMsg = sMsg;
    this.svTao = svTao;
    this.tvIntegral = tvIntegral;
    this.tvIntegralIn = tvIntegralIn;
    this.tvIntegralOut = tvIntegralOut;
    this.tvMsg = tvMsg;
    this.tvMsgInfo = tvMsgInfo;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvPin = tvPin;
    this.tvSign = tvSign;
    this.v = v;
    this.vOrder = vOrder;
  }

  /**
   * Returns the root with its concrete ConstraintLayout type, narrowing the View return type of
   * the ViewBinding interface, so callers can use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without layout params from a parent
   * and is attached nowhere; the caller must add it to a hierarchy.
   */
  @NonNull
  public static MainMineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainMineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent; the parent, when given, still supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.main_mine_fragment, parent, false);
    // A true flag needs a non-null parent; with parent null the addView call throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a child id is missing the exception is thrown while
    // the root already sits inside parent.
    return bind(root);
  }

  /**
   * Lookups go through ViewBindings.findChildViewById, which returns null rather than throwing
   * when an id is absent, and the null checks turn that into the error at the end.
   */
  @NonNull
  public static MainMineFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out and is reported.
    int id;
    // The label serves as a jump target: id always holds the last id tried, so after a break it
    // names the view that was not found. The String missingId declared after the block shares the
    // label's name without conflict, because Java keeps labels and variables in separate
    // namespaces.
    missingId: {
      // The lookup order matches the constructor arguments, and only the first missing view is
      // reported; if both clMsg and tvName were absent, the message would name clMsg alone.
      id = R.id.b;
      // The generic return type is inferred from the variable. A view of a different class under
      // this id therefore fails with ClassCastException at this assignment instead of reaching the
      // null check.
      Barrier b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.clAccount;
      ConstraintLayout clAccount = ViewBindings.findChildViewById(rootView, id);
      if (clAccount == null) {
        break missingId;
      }

      id = R.id.clAgree;
      ConstraintLayout clAgree = ViewBindings.findChildViewById(rootView, id);
      if (clAgree == null) {
        break missingId;
      }

      id = R.id.clCollect;
      ConstraintLayout clCollect = ViewBindings.findChildViewById(rootView, id);
      if (clCollect == null) {
        break missingId;
      }

      id = R.id.clGoods;
      ConstraintLayout clGoods = ViewBindings.findChildViewById(rootView, id);
      if (clGoods == null) {
        break missingId;
      }

      id = R.id.clIntegral;
      ConstraintLayout clIntegral = ViewBindings.findChildViewById(rootView, id);
      if (clIntegral == null) {
        break missingId;
      }

      id = R.id.clIntegralRun;
      ConstraintLayout clIntegralRun = ViewBindings.findChildViewById(rootView, id);
      if (clIntegralRun == null) {
        break missingId;
      }

      id = R.id.clMsg;
      ConstraintLayout clMsg = ViewBindings.findChildViewById(rootView, id);
      if (clMsg == null) {
        break missingId;
      }

      id = R.id.clMyIntegral;
      ConstraintLayout clMyIntegral = ViewBindings.findChildViewById(rootView, id);
      if (clMyIntegral == null) {
        break missingId;
      }

      id = R.id.clMyOrder;
      ConstraintLayout clMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (clMyOrder == null) {
        break missingId;
      }

      id = R.id.clOrder;
      ConstraintLayout clOrder = ViewBindings.findChildViewById(rootView, id);
      if (clOrder == null) {
        break missingId;
      }

      id = R.id.clPin;
      ConstraintLayout clPin = ViewBindings.findChildViewById(rootView, id);
      if (clPin == null) {
        break missingId;
      }

      id = R.id.clQrIn;
      ConstraintLayout clQrIn = ViewBindings.findChildViewById(rootView, id);
      if (clQrIn == null) {
        break missingId;
      }

      id = R.id.clQrRun;
      ConstraintLayout clQrRun = ViewBindings.findChildViewById(rootView, id);
      if (clQrRun == null) {
        break missingId;
      }

      id = R.id.clReward;
      ConstraintLayout clReward = ViewBindings.findChildViewById(rootView, id);
      if (clReward == null) {
        break missingId;
      }

      id = R.id.clSafe;
      ConstraintLayout clSafe = ViewBindings.findChildViewById(rootView, id);
      if (clSafe == null) {
        break missingId;
      }

      id = R.id.clShare;
      ConstraintLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.clSort;
      ConstraintLayout clSort = ViewBindings.findChildViewById(rootView, id);
      if (clSort == null) {
        break missingId;
      }

      id = R.id.clTao;
      ConstraintLayout clTao = ViewBindings.findChildViewById(rootView, id);
      if (clTao == null) {
        break missingId;
      }

      id = R.id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.iv1;
      AppCompatImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ivBg;
      AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivHead;
      // ivHead is the one image typed as ShapeableImageView, so a plain AppCompatImageView under
      // this id would fail the implicit cast here.
      ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivQr;
      AppCompatImageView ivQr = ViewBindings.findChildViewById(rootView, id);
      if (ivQr == null) {
        break missingId;
      }

      id = R.id.ivSet;
      AppCompatImageView ivSet = ViewBindings.findChildViewById(rootView, id);
      if (ivSet == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayoutCompat ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayoutCompat ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayoutCompat ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.llMsgInfo;
      LinearLayoutCompat llMsgInfo = ViewBindings.findChildViewById(rootView, id);
      if (llMsgInfo == null) {
        break missingId;
      }

      id = R.id.llMsgSet;
      LinearLayoutCompat llMsgSet = ViewBindings.findChildViewById(rootView, id);
      if (llMsgSet == null) {
        break missingId;
      }

      id = R.id.sMsg;
      View sMsg = ViewBindings.findChildViewById(rootView, id);
      if (sMsg == null) {
        break missingId;
      }

      id = R.id.svTao;
      // Bound like every other child; a view under this id that is not a SwitchView fails the
      // implicit cast before the null check.
      SwitchView svTao = ViewBindings.findChildViewById(rootView, id);
      if (svTao == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      AppCompatTextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tvIntegralIn;
      AppCompatTextView tvIntegralIn = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralIn == null) {
        break missingId;
      }

      id = R.id.tvIntegralOut;
      AppCompatTextView tvIntegralOut = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralOut == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      AppCompatTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvMsgInfo;
      AppCompatTextView tvMsgInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgInfo == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPin;
      AppCompatTextView tvPin = ViewBindings.findChildViewById(rootView, id);
      if (tvPin == null) {
        break missingId;
      }

      id = R.id.tvSign;
      AppCompatTextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = R.id.vOrder;
      View vOrder = ViewBindings.findChildViewById(rootView, id);
      if (vOrder == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a root that is not a
      // ConstraintLayout ends in ClassCastException here, not in the missing-view message.
      return new MainMineFragmentBinding((ConstraintLayout) rootView, b, bar, clAccount, clAgree,
          clCollect, clGoods, clIntegral, clIntegralRun, clMsg, clMyIntegral, clMyOrder, clOrder,
          clPin, clQrIn, clQrRun, clReward, clSafe, clShare, clSort, clTao, iv, iv1, ivBg, ivHead,
          ivQr, ivSet, ll, ll1, ll2, llMsgInfo, llMsgSet, sMsg, svTao, tvIntegral, tvIntegralIn,
          tvIntegralOut, tvMsg, tvMsgInfo, tvName, tvPhone, tvPin, tvSign, v, vOrder);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full name, for
    // example com.example.yld:id/tvName, so the message names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: a missing child always ends in this exception, which callers must
    // catch if they want to handle a layout without that view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
