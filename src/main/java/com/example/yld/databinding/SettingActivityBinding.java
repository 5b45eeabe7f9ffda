/*
 * Gives typed access to the views of the setting_activity layout, whose root is a
 * LinearLayoutCompat. inflate turns the layout resource into a view tree and passes its root to
 * bind. bind resolves nineteen required views by id, in the order the fields are declared, and
 * builds the binding only when all of them exist. Otherwise it throws, naming the first id it
 * could not find. The finished object is read through its public final fields and getRoot.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yld.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class SettingActivityBinding implements ViewBinding {
  /**
   * Private, and returned only by getRoot; it is the view passed to bind, cast to
   * LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final ShapeableImageView ivHead;

  @NonNull
  public final AppCompatImageView ivHeadArrow;

  @NonNull
  public final LinearLayoutCompat llAgree;

  @NonNull
  public final LinearLayoutCompat llClear;

  @NonNull
  public final LinearLayoutCompat llHead;

  @NonNull
  public final LinearLayoutCompat llName;

  @NonNull
  public final LinearLayoutCompat llRole;

  @NonNull
  public final LinearLayoutCompat llShare;

  @NonNull
  public final LinearLayoutCompat llUpdate;

  @NonNull
  public final AppCompatTextView tvCache;

  @NonNull
  public final AppCompatTextView tvHead;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * Declared as AppCompatImageView, not a text view, so the view with id tvNameArrow in the layout
   * must be an image view, or the lookup in bind fails its cast.
   */
  @NonNull
  public final AppCompatImageView tvNameArrow;

  @NonNull
  public final AppCompatTextView tvNickName;

  @NonNull
  public final AppCompatTextView tvRole;

  @NonNull
  public final AppCompatTextView tvVersion;

  @NonNull
  public final View vRole;

  @NonNull
  public final View vUpdate;

  /**
   * Only bind calls this, after all nineteen lookups have returned non-null views, so none of the
   * fields is ever null.
   */
  private SettingActivityBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatButton btn,
      @NonNull ShapeableImageView ivHead, @NonNull AppCompatImageView ivHeadArrow,
      @NonNull LinearLayoutCompat llAgree, @NonNull LinearLayoutCompat llClear,
      @NonNull LinearLayoutCompat llHead, @NonNull LinearLayoutCompat llName,
      @NonNull LinearLayoutCompat llRole, @NonNull LinearLayoutCompat llShare,
      @NonNull LinearLayoutCompat llUpdate, @NonNull AppCompatTextView tvCache,
      @NonNull AppCompatTextView tvHead, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatImageView tvNameArrow, @NonNull AppCompatTextView tvNickName,
      @NonNull AppCompatTextView tvRole, @NonNull AppCompatTextView tvVersion,
      @NonNull View vRole, @NonNull View vUpdate) {
    this.rootView = rootView;
    this.btn = btn;
    this.ivHead = ivHead;
    this.ivHeadArrow = ivHeadArrow;
    this.llAgree = llAgree;
    this.llClear = llClear;
    this.llHead = llHead;
    this.llName = llName;
    this.llRole = llRole;
    this.llShare = llShare;
    this.llUpdate = llUpdate;
    this.tvCache = tvCache;
    this.tvHead = tvHead;
    this.tvName = tvName;
    this.tvNameArrow = tvNameArrow;
    this.tvNickName = tvNickName;
    this.tvRole = tvRole;
    this.tvVersion = tvVersion;
    this.vRole = vRole;
    this.vUpdate = vUpdate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout_ attributes on the root tag produce no LayoutParams, and the caller
    // must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's LayoutParams. Attaching happens below instead,
    // so bind gets the inflated root and not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.setting_activity, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingActivityBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup returns null it still holds the failing id for
    // the message after the block.
    int id;
    // Any null lookup breaks out of this block, skipping the constructor and reaching the throw.
    // Because lookups stop at the first miss, only one missing id is ever reported. If, say,
    // llShare and vUpdate were both absent, the eight views before llShare are found, llShare
    // fails, and vUpdate is never searched.
    missingId: {
      id = R.id.btn;
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivHeadArrow;
      AppCompatImageView ivHeadArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadArrow == null) {
        break missingId;
      }

      id = R.id.llAgree;
      LinearLayoutCompat llAgree = ViewBindings.findChildViewById(rootView, id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.llClear;
      LinearLayoutCompat llClear = ViewBindings.findChildViewById(rootView, id);
      if (llClear == null) {
        break missingId;
      }

      id = R.id.llHead;
      LinearLayoutCompat llHead = ViewBindings.findChildViewById(rootView, id);
      if (llHead == null) {
        break missingId;
      }

      id = R.id.llName;
      LinearLayoutCompat llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.llRole;
      LinearLayoutCompat llRole = ViewBindings.findChildViewById(rootView, id);
      if (llRole == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayoutCompat llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.llUpdate;
      LinearLayoutCompat llUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llUpdate == null) {
        break missingId;
      }

      id = R.id.tvCache;
      AppCompatTextView tvCache = ViewBindings.findChildViewById(rootView, id);
      if (tvCache == null) {
        break missingId;
      }

      id = R.id.tvHead;
      AppCompatTextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameArrow;
      // findChildViewById returns the view cast to the declared type, so an id matched by a view
      // of another type throws ClassCastException rather than breaking to the missing-id path.
      AppCompatImageView tvNameArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvNameArrow == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      AppCompatTextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvRole;
      AppCompatTextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      AppCompatTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.vRole;
      View vRole = ViewBindings.findChildViewById(rootView, id);
      if (vRole == null) {
        break missingId;
      }

      id = R.id.vUpdate;
      View vUpdate = ViewBindings.findChildViewById(rootView, id);
      if (vUpdate == null) {
        break missingId;
      }

      // Reached only when all nineteen views were found. The cast then requires the layout's root
      // to be a LinearLayoutCompat, or ClassCastException is thrown here.
      return new SettingActivityBinding((LinearLayoutCompat) rootView, btn, ivHead, ivHeadArrow,
          llAgree, llClear, llHead, llName, llRole, llShare, llUpdate, tvCache, tvHead, tvName,
          tvNameArrow, tvNickName, tvRole, tvVersion, vRole, vUpdate);
    }
    // getResourceName converts the failing id into its package:type/entry name, so the exception
    // message names the view as it is identified in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
