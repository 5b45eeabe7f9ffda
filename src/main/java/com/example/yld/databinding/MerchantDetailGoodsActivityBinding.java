/*
 * Gives typed access to the views of the merchant_detail_goods_activity layout through final
 * fields filled once at construction. Both inflate overloads inflate the layout and pass its root
 * to bind. bind looks up 16 child views by id in field order and hands them, with the root, to the
 * private constructor. A failed lookup ends bind with a NullPointerException naming the first
 * absent id, so callers get either a complete binding or none.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.example.yld.R;
import com.example.yld.views.DrawableCenterButton;
import com.youth.banner.Banner;

public final class MerchantDetailGoodsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final View bar;

  /**
   * Typed as DrawableCenterButton from the app's own views package. The layout's btn view must be
   * of that class, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final DrawableCenterButton btn;

  @NonNull
  public final ConstraintLayout clCart;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCollect;

  @NonNull
  public final AppCompatImageView ivShare;

  /**
   * Shares the LinearLayoutCompat type with the root but is a separate child found by id, not the
   * view returned by getRoot.
   */
  @NonNull
  public final LinearLayoutCompat llNum;

  @NonNull
  public final AppCompatTextView tvAdd;

  @NonNull
  public final AppCompatTextView tvCart;

  /**
   * The only text field of type ExpandableTextView, so the layout's tvDesc view must be declared
   * with that class.
   */
  @NonNull
  public final ExpandableTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvNum;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvSub;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so instances come only from bind. It stores arguments as given and relies on bind's
   * null checks having passed.
   */
  private MerchantDetailGoodsActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull Banner banner, @NonNull View bar, @NonNull DrawableCenterButton btn,
      @NonNull ConstraintLayout clCart, @NonNull AppCompatImageView iv,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivCollect,
      @NonNull AppCompatImageView ivShare, @NonNull LinearLayoutCompat llNum,
      @NonNull AppCompatTextView tvAdd, @NonNull AppCompatTextView tvCart,
      @NonNull ExpandableTextView tvDesc, @NonNull AppCompatTextView tvNum,
      @NonNull AppCompatTextView tvPrice, @NonNull AppCompatTextView tvSub,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.bar = bar;
    this.btn = btn;
    this.clCart = clCart;
    this.iv = iv;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.ivShare = ivShare;
    this.llNum = llNum;
    this.tvAdd = tvAdd;
    this.tvCart = tvCart;
    this.tvDesc = tvDesc;
    this.tvNum = tvNum;
    this.tvPrice = tvPrice;
    this.tvSub = tvSub;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantDetailGoodsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MerchantDetailGoodsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the layout's own root, not the parent, reaches bind. Passing a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.merchant_detail_goods_activity, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantDetailGoodsActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then named in the exception.
    int id;
    // Lookups run in field order and stop at the first failure. For example, if btn is absent, id
    // is left as R.id.btn, and clCart and every later view are never searched.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.btn;
      DrawableCenterButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.clCart;
      ConstraintLayout clCart = ViewBindings.findChildViewById(rootView, id);
      if (clCart == null) {
        break missingId;
      }

      id = R.id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCollect;
      AppCompatImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivShare;
      AppCompatImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.llNum;
      LinearLayoutCompat llNum = ViewBindings.findChildViewById(rootView, id);
      if (llNum == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      AppCompatTextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvCart;
      AppCompatTextView tvCart = ViewBindings.findChildViewById(rootView, id);
      if (tvCart == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      ExpandableTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvNum;
      AppCompatTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvSub;
      AppCompatTextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all 16 lookups succeeded. Arguments must follow the constructor's
      // parameter order exactly: tvAdd, tvCart, tvNum, tvPrice, tvSub and tvTitle share a type, so
      // a swap among them would still compile but bind the wrong views.
      return new MerchantDetailGoodsActivityBinding((LinearLayoutCompat) rootView, banner, bar, btn,
          clCart, iv, ivBack, ivCollect, ivShare, llNum, tvAdd, tvCart, tvDesc, tvNum, tvPrice,
          tvSub, tvTitle);
    }
    // Converts the numeric id into its full package:type/entry resource name for the message. An
    // id these resources do not know makes this call throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
