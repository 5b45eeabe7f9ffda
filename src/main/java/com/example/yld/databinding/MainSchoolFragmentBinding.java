/*
 * Ties the main_school_fragment layout to typed fields: a bar view, a SmartRefreshLayout and a
 * RecyclerView under a LinearLayoutCompat root. inflate creates the tree and calls bind, which
 * resolves the three children in order. bind then wraps them in a new instance, or throws naming
 * the first absent one.
 */
package com.example.yld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yld.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class MainSchoolFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View bar;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rv;

  private MainSchoolFragmentBinding(@NonNull LinearLayoutCompat rootView, @NonNull View bar,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.bar = bar;
    this.refresh = refresh;
    this.rv = rv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSchoolFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is passed, so the root is left unattached and its layout params are not taken
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSchoolFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than parent because attachToRoot is false; attaching, if
    // asked, is done afterward and needs a non-null parent.
    View root = inflater.inflate(R.layout.main_school_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSchoolFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks with id left at that view's id; for example, if bar is found but
    // refresh is not, the exception names refresh's id and rv is never searched.
    missingId: {
      id = R.id.bar;
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayoutCompat, otherwise the cast throws
      // ClassCastException.
      return new MainSchoolFragmentBinding((LinearLayoutCompat) rootView, bar, refresh, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
