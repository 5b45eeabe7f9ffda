/*
 * Gives typed access to the goods_mall_activity layout: a ConstraintLayout root with one button,
 * three image views and five text views. The inflate overloads create the tree and defer to bind.
 * bind resolves all nine ids one after another and builds the holder only when every view is
 * present. An absent id ends the lookups at once and is reported by its resource name in a
 * NullPointerException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yld.R;

public final class GoodsMallActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final AppCompatImageView iv1;

  @NonNull
  public final AppCompatImageView ivGo;

  @NonNull
  public final AppCompatImageView ivYld;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Private, so instances exist only after bind has found all nine views; the constructor itself
   * checks nothing and only stores the references.
   */
  private GoodsMallActivityBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btn,
      @NonNull AppCompatImageView iv1, @NonNull AppCompatImageView ivGo,
      @NonNull AppCompatImageView ivYld, @NonNull AppCompatTextView tv,
      @NonNull AppCompatTextView tv1, @NonNull AppCompatTextView tv2,
      @NonNull AppCompatTextView tvMsg, @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.btn = btn;
    this.iv1 = iv1;
    this.ivGo = ivGo;
    this.ivYld = ivYld;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvMsg = tvMsg;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsMallActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, which leaves the root detached and
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsMallActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens through the explicit addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.goods_mall_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsMallActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The int id is overwritten before every lookup, so after a break it holds exactly the id that
    // failed. If tv1 is missing, id equals R.id.tv1 and tv2, tvMsg and tvTime are never searched.
    missingId: {
      id = R.id.btn;
      // The generic lookup casts to AppCompatButton on assignment, so a view with this id but a
      // different class throws ClassCastException instead of reaching the missing-view path.
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.iv1;
      AppCompatImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.ivGo;
      AppCompatImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.ivYld;
      AppCompatImageView ivYld = ViewBindings.findChildViewById(rootView, id);
      if (ivYld == null) {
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

      id = R.id.tvMsg;
      AppCompatTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reaching this line means all nine lookups returned non-null. The cast still requires the
      // root itself to be a ConstraintLayout.
      return new GoodsMallActivityBinding((ConstraintLayout) rootView, btn, iv1, ivGo, ivYld, tv,
          tv1, tv2, tvMsg, tvTime);
    }
    // The failing id is turned into its resource name, shaped like package:id/tvTime, so the error
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
