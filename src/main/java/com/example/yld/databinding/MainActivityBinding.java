/*
 * Holds typed references to the views of the main_activity layout, whose root is a RelativeLayout.
 * Both inflate overloads end in bind, which fetches eight views in alphabetical order and builds
 * the holder only when all are found; the first absent view stops the binding with an exception.
 * Fields are final and set once, so a binding keeps the views that existed when bind ran.
 */
package com.example.yld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.example.yld.R;
import com.quasatix.common.views.DragView;
import com.quasatix.common.views.flycotab.CommonTabLayout;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bar;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final DragView ivService;

  @NonNull
  public final LinearLayoutCompat llMaintain;

  @NonNull
  public final RelativeLayout rl;

  @NonNull
  public final CommonTabLayout tl;

  @NonNull
  public final View v;

  @NonNull
  public final ViewPager2 vp;

  private MainActivityBinding(@NonNull RelativeLayout rootView, @NonNull View bar,
      @NonNull AppCompatButton btn, @NonNull DragView ivService,
      @NonNull LinearLayoutCompat llMaintain, @NonNull RelativeLayout rl,
      @NonNull CommonTabLayout tl, @NonNull View v, @NonNull ViewPager2 vp) {
    this.rootView = rootView;
    this.bar = bar;
    this.btn = btn;
    this.ivService = ivService;
    this.llMaintain = llMaintain;
    this.rl = rl;
    this.tl = tl;
    this.v = v;
    this.vp = vp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the returned view; attaching is done by hand below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn and reports the first one that is missing.
    int id;
    missingId: {
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.ivService;
      DragView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.llMaintain;
      LinearLayoutCompat llMaintain = ViewBindings.findChildViewById(rootView, id);
      if (llMaintain == null) {
        break missingId;
      }

      // rl is the root itself, not a descendant: findChildViewById searches only below the root,
      // so the root is taken by cast, and rl and getRoot() return the same object.
      RelativeLayout rl = (RelativeLayout) rootView;

      id = R.id.tl;
      CommonTabLayout tl = ViewBindings.findChildViewById(rootView, id);
      if (tl == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 vp = ViewBindings.findChildViewById(rootView, id);
      if (vp == null) {
        break missingId;
      }

      return new MainActivityBinding((RelativeLayout) rootView, bar, btn, ivService, llMaintain, rl,
          tl, v, vp);
    }
    // id still holds the last id tried, which is the missing one. For example, if btn is absent,
    // bar succeeds, id becomes R.id.btn, the break skips the return, and the message ends with
    // btn's full resource name in package:id/btn form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
