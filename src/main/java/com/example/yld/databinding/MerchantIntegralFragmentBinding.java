/*
 * Binds the merchant_integral_fragment layout: a LinearLayoutCompat root with three edit fields,
 * four text views, an inner ConstraintLayout, a SmartRefreshLayout, a RecyclerView and a plain
 * View. Both inflate overloads route into bind, which looks up the eleven children by id in a
 * fixed order. It aborts on the first missing one with a NullPointerException naming that id. The
 * private constructor only stores what bind found, so every public field is non-null once a
 * binding exists.
 */
package com.example.yld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yld.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Unlike the list fragment's binding, the refresh layout here is a child of the root, not the root
 * itself.
 */
public final class MerchantIntegralFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * The three edit fields are exposed directly. The binding reads no text from them and attaches
   * no listeners.
   */
  @NonNull
  public final AppCompatEditText etIntegralMax;

  @NonNull
  public final AppCompatEditText etIntegralMin;

  @NonNull
  public final AppCompatEditText etSearch;

  /**
   * This is found by searching below the root, so the root LinearLayoutCompat is never itself
   * treated as the refresh layout.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final AppCompatTextView tv;

  @NonNull
  public final AppCompatTextView tv1;

  @NonNull
  public final AppCompatTextView tvEnd;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final View v;

  private MerchantIntegralFragmentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatEditText etIntegralMax,
      @NonNull AppCompatEditText etIntegralMin, @NonNull AppCompatEditText etSearch,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rv, @NonNull AppCompatTextView tv,
      @NonNull AppCompatTextView tv1, @NonNull AppCompatTextView tvEnd,
      @NonNull AppCompatTextView tvStart, @NonNull View v) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.etIntegralMax = etIntegralMax;
    this.etIntegralMin = etIntegralMin;
    this.etSearch = etSearch;
    this.refresh = refresh;
    this.rv = rv;
    this.tv = tv;
    this.tv1 = tv1;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
    this.v = v;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantIntegralFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MerchantIntegralFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false only sets layout params. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.merchant_integral_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantIntegralFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in declaration order. A layout missing both etSearch and rv reports etSearch.
      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.etIntegralMax;
      // A view with this id that is not an AppCompatEditText triggers a ClassCastException here,
      // not the missing-view exception.
      AppCompatEditText etIntegralMax = ViewBindings.findChildViewById(rootView, id);
      if (etIntegralMax == null) {
        break missingId;
      }

      id = R.id.etIntegralMin;
      AppCompatEditText etIntegralMin = ViewBindings.findChildViewById(rootView, id);
      if (etIntegralMin == null) {
        break missingId;
      }

      id = R.id.etSearch;
      AppCompatEditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv;
      // rv is searched from the root like every other child. It is not looked up inside refresh,
      // so its place in the hierarchy does not affect the check.
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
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

      id = R.id.tvEnd;
      AppCompatTextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tvStart;
      AppCompatTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.v;
      View v = ViewBindings.findChildViewById(rootView, id);
      if (v == null) {
        break missingId;
      }

      // The root cast comes last. A layout whose root is not a LinearLayoutCompat passes every
      // child check and then throws a ClassCastException.
      return new MerchantIntegralFragmentBinding((LinearLayoutCompat) rootView, clRoot,
          etIntegralMax, etIntegralMin, etSearch, refresh, rv, tv, tv1, tvEnd, tvStart, v);
    }
    // id holds the numeric id of the first failed lookup, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
