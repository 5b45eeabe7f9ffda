/*
 * Inflates or wraps the setting_safe_activity layout, whose root is a NestedScrollView, and
 * exposes thirteen child views, including two buttons and a ConstraintLayout Group. Both inflate
 * overloads delegate to bind, which resolves each child by id in field order. The binding is
 * constructed only when no child is missing. A missing child ends the lookup with a
 * NullPointerException naming the first absent id.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yld.R;

public final class SettingSafeActivityBinding implements ViewBinding {
  /**
   * The root type here is NestedScrollView. getRoot returns it with that type, and bind casts the
   * inflated root to it.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatButton btnPhone;

  @NonNull
  public final AppCompatButton btnPwd;

  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility applies to every view
   * it references in the layout.
   */
  @NonNull
  public final Group gPwd;

  @NonNull
  public final AppCompatImageView iv;

  @NonNull
  public final AppCompatImageView iv1;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tv2;

  @NonNull
  public final AppCompatTextView tv3;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final View v;

  @NonNull
  public final View v1;

  private SettingSafeActivityBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatButton btnPhone, @NonNull AppCompatButton btnPwd, @NonNull Group gPwd,
      @NonNull AppCompatImageView iv, @NonNull AppCompatImageView iv1, @NonNull AppCompatTextView tv,
      @NonNull AppCompatTextView tv1, @NonNull AppCompatTextView tv2,
      @NonNull AppCompatTextView tv3, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvPhone, @NonNull View v, @NonNull View v1) {
    this.rootView = rootView;
    this.btnPhone = btnPhone;
    this.btnPwd = btnPwd;
    this.gPwd = gPwd;
    this.iv = iv;
    this.iv1 = iv1;
    this.tv = tv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.v = v;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingSafeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingSafeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below. A non-null parent still provides the root's layout
    // params.
    View root = inflater.inflate(R.layout.setting_safe_activity, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must be non-null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingSafeActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.btnPhone;
      AppCompatButton btnPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnPhone == null) {
        break missingId;
      }

      id = R.id.btnPwd;
      AppCompatButton btnPwd = ViewBindings.findChildViewById(rootView, id);
      if (btnPwd == null) {
        break missingId;
      }

      id = R.id.gPwd;
      // The Group is looked up like any other view. A view of another class under R.id.gPwd fails
      // the typed assignment with ClassCastException.
      Group gPwd = ViewBindings.findChildViewById(rootView, id);
      if (gPwd == null) {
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

      id = R.id.tv3;
      AppCompatTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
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

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The root must be a NestedScrollView, or
      // the cast throws ClassCastException.
      return new SettingSafeActivityBinding((NestedScrollView) rootView, btnPhone, btnPwd, gPwd, iv,
          iv1, tv, tv1, tv2, tv3, tvName, tvPhone, v, v1);
    }
    // Lookups run from btnPhone to the last field in order. With btnPwd and tvPhone both absent,
    // id is R.id.btnPwd, so only btnPwd is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name in package:type/entry form, as getResourceName
    // returns it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
