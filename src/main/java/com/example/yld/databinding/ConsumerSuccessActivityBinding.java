/*
 * Wraps the consumer_success_activity layout and exposes two buttons, an image view and four text
 * views as typed final fields under a ConstraintLayout root. The inflate overloads produce the
 * tree and pass it to bind. bind checks each id in order and either builds the holder or throws,
 * naming the first id it could not resolve.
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

public final class ConsumerSuccessActivityBinding implements ViewBinding {
  /**
   * Private and typed to match bind's cast; getRoot is its only accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnOrder;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tvIntegral;

  @NonNull
  public final AppCompatTextView tvMoney;

  /**
   * Reached only from bind once all seven views are known non-null.
   */
  private ConsumerSuccessActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnBack, @NonNull AppCompatButton btnOrder,
      @NonNull AppCompatImageView iv, @NonNull AppCompatTextView tv, @NonNull AppCompatTextView tv1,
      @NonNull AppCompatTextView tvIntegral, @NonNull AppCompatTextView tvMoney) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOrder = btnOrder;
    this.iv = iv;
    this.tv = tv;
    this.tv1 = tv1;
    this.tvIntegral = tvIntegral;
    this.tvMoney = tvMoney;
  }

  /**
   * Returns the same root object on every call; no new view is created.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsumerSuccessActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsumerSuccessActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root; when parent is non-null it still
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.consumer_success_activity, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A found view whose class does not match its field type throws ClassCastException when
   * assigned, ahead of the null check.
   */
  @NonNull
  public static ConsumerSuccessActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // id is recorded before each search, so a break leaves the failing one in id; checks run
      // btnBack first and tvMoney last, and the first failure wins.
      id = R.id.btnBack;
      AppCompatButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnOrder;
      AppCompatButton btnOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.iv;
      AppCompatImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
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

      // Built only when every lookup succeeded; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ConsumerSuccessActivityBinding((ConstraintLayout) rootView, btnBack, btnOrder, iv,
          tv, tv1, tvIntegral, tvMoney);
    }
    // The int id is turned into its resource name, for example one ending in ":id/btnOrder",
    // before being put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
