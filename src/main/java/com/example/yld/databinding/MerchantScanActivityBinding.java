/*
 * Turns the merchant_scan_activity layout, rooted in a LinearLayoutCompat, into typed references
 * to a button, three edit fields and a text view. The inflate overloads create the tree and give
 * its root to bind. bind searches for the five required ids in order and calls the private
 * constructor only when all are present. Otherwise it throws an exception that names the first
 * missing resource, so a binding never holds a null view.
 */
package com.example.yld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yld.R;

/**
 * Instances come only from bind. The public fields are final and refer to descendants of the root
 * that getRoot returns.
 */
public final class MerchantScanActivityBinding implements ViewBinding {
  /**
   * The root is a LinearLayoutCompat rather than a ConstraintLayout, so bind casts to this type
   * and getRoot returns it.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final AppCompatEditText etCard;

  @NonNull
  public final AppCompatEditText etMoney;

  @NonNull
  public final AppCompatEditText etReward;

  @NonNull
  public final AppCompatTextView tvIntegral;

  /**
   * Parameters follow the order in which bind finds the views. Adding a view to the layout means
   * extending both this list and bind.
   */
  private MerchantScanActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btn, @NonNull AppCompatEditText etCard,
      @NonNull AppCompatEditText etMoney, @NonNull AppCompatEditText etReward,
      @NonNull AppCompatTextView tvIntegral) {
    this.rootView = rootView;
    this.btn = btn;
    this.etCard = etCard;
    this.etMoney = etMoney;
    this.etReward = etReward;
    this.tvIntegral = tvIntegral;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MerchantScanActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is always inflated without attaching, so the layout root is returned. When
   * attachToParent is true, the root is then added to the parent explicitly, which requires a
   * non-null parent.
   */
  @NonNull
  public static MerchantScanActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.merchant_scan_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MerchantScanActivityBinding bind(@NonNull View rootView) {
    // The id of the last looked-up view is kept so a missing one can be reported by name.
    int id;
    // Lookups go btn, etCard, etMoney, etReward, tvIntegral. For example, if etMoney is missing,
    // btn and etCard are found, id stays R.id.etMoney at the break, and the last two views are
    // never searched.
    missingId: {
      id = R.id.btn;
      // Assigning the generic result casts it, so a view under this id that is not an
      // AppCompatButton throws ClassCastException instead of being reported as missing.
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.etCard;
      AppCompatEditText etCard = ViewBindings.findChildViewById(rootView, id);
      if (etCard == null) {
        break missingId;
      }

      id = R.id.etMoney;
      AppCompatEditText etMoney = ViewBindings.findChildViewById(rootView, id);
      if (etMoney == null) {
        break missingId;
      }

      id = R.id.etReward;
      AppCompatEditText etReward = ViewBindings.findChildViewById(rootView, id);
      if (etReward == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      AppCompatTextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      // The cast to LinearLayoutCompat happens only after all five children are found, and it
      // throws ClassCastException for any other root type.
      return new MerchantScanActivityBinding((LinearLayoutCompat) rootView, btn, etCard, etMoney,
          etReward, tvIntegral);
    }
    // Resolves the id of the view that failed its lookup into its resource name, so the thrown
    // message identifies exactly one view, the first missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
