/*
 * Binds the other_web_activity layout, whose only bound view is its LinearLayoutCompat root. That
 * root is exposed both as llWeb and through getRoot, and bind performs no child lookups.
 */
package com.example.yld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.example.yld.R;

import java.util.Objects;

public final class OtherWebActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llWeb;

  private OtherWebActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llWeb) {
    this.rootView = rootView;
    this.llWeb = llWeb;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherWebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherWebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.other_web_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherWebActivityBinding bind(@NonNull View rootView) {
    // No child lookups happen here, so this explicit check is the only guard on rootView; a null
    // argument fails with a NullPointerException carrying the message "rootView".
    Objects.requireNonNull(rootView, "rootView");
    // llWeb is the root itself rather than a child found by id, so llWeb and getRoot return the
    // same object. The cast throws ClassCastException for any other root type.
    LinearLayoutCompat llWeb = (LinearLayoutCompat) rootView;
    return new OtherWebActivityBinding((LinearLayoutCompat) rootView, llWeb);
  }
}
