/*
 * Wraps the goods_detail_activity layout and binds five views beneath a LinearLayoutCompat root:
 * four typed widgets and one plain View. bind resolves the ids in order and throws, naming the
 * first one it fails to find; otherwise it returns a holder whose final fields never change.
 */
package com.example.yld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yld.R;

public final class GoodsDetailActivityBinding implements ViewBinding {
  /**
   * Typed LinearLayoutCompat because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Declared as a plain View, so the lookup for this id can fail only on absence, never on widget
   * class.
   */
  @NonNull
  public final View bar;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCollect;

  @NonNull
  public final AppCompatImageView ivShare;

  /**
   * A LinearLayoutCompat found by id among the root's descendants, separate from the root itself.
   */
  @NonNull
  public final LinearLayoutCompat llWeb;

  /**
   * Private; only bind constructs instances, after all five lookups have returned non-null views.
   */
  private GoodsDetailActivityBinding(@NonNull LinearLayoutCompat rootView, @NonNull View bar,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivCollect,
      @NonNull AppCompatImageView ivShare, @NonNull LinearLayoutCompat llWeb) {
    this.rootView = rootView;
    this.bar = bar;
    this.ivBack = ivBack;
    this.ivCollect = ivCollect;
    this.ivShare = ivShare;
    this.llWeb = llWeb;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GoodsDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; the optional parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.goods_detail_activity, parent, false);
    // Attaching needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsDetailActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // Each id is stored before its search; if bar and ivShare are both absent, bar is reported
      // because it is checked first.
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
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

      id = R.id.llWeb;
      LinearLayoutCompat llWeb = ViewBindings.findChildViewById(rootView, id);
      if (llWeb == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a LinearLayoutCompat.
      return new GoodsDetailActivityBinding((LinearLayoutCompat) rootView, bar, ivBack, ivCollect,
          ivShare, llWeb);
    }
    // Converts the failing int id to its resource name for the exception text, for example one
    // ending in ":id/llWeb".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
