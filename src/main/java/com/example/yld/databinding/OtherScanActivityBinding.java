/*
 * Wraps the other_scan_activity layout, a LinearLayoutCompat root that contains one ZBarView, so
 * callers can reach that view through the zBar field. inflate builds the tree, and bind resolves
 * the view by id before constructing the binding.
 */
package com.example.yld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.example.yld.R;

public final class OtherScanActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ZBarView zBar;

  private OtherScanActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ZBarView zBar) {
    this.rootView = rootView;
    this.zBar = zBar;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherScanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherScanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.other_scan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherScanActivityBinding bind(@NonNull View rootView) {
    int id;
    // Uses the same labeled-block pattern as the larger bindings even with a single lookup. A
    // missing zBar breaks out to the throw, and the message names R.id.zBar.
    missingId: {
      id = R.id.zBar;
      ZBarView zBar = ViewBindings.findChildViewById(rootView, id);
      if (zBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayoutCompat, even though
      // zBar was found.
      return new OtherScanActivityBinding((LinearLayoutCompat) rootView, zBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
