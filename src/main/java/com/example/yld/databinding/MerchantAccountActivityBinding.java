/*
 * Turns the merchant_account_activity layout into one object that holds a typed reference to each
 * of its thirty-three named child views, plus the LinearLayoutCompat root. Callers either inflate
 * the layout through one of the two inflate methods or hand an already inflated view to bind. Both
 * paths end in bind, which looks up every id in a fixed order and either builds the holder or
 * throws on the first id it cannot find. Once built, the object only hands out the views and keeps
 * no other state.
 */
package com.example.yld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.TextureMapView;
import com.example.yld.R;

/**
 * Instances come only from bind, because the constructor is private, so every field of a built
 * object is a view that was found in the layout.
 */
public final class MerchantAccountActivityBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires; bind fills
   * it by casting the view it was given.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final AppCompatButton btnLicense;

  @NonNull
  public final AppCompatButton btnLogo;

  @NonNull
  public final AppCompatButton btnPhoto;

  @NonNull
  public final AppCompatButton btnVideo;

  @NonNull
  public final ConstraintLayout clLicense;

  @NonNull
  public final ConstraintLayout clLogo;

  @NonNull
  public final ConstraintLayout clVideo;

  @NonNull
  public final AppCompatEditText etAddress;

  @NonNull
  public final AppCompatEditText etDesc;

  @NonNull
  public final AppCompatEditText etName;

  @NonNull
  public final AppCompatEditText etPhone;

  @NonNull
  public final AppCompatEditText etReward;

  @NonNull
  public final AppCompatEditText etUrl;

  @NonNull
  public final AppCompatImageView ivLicense;

  @NonNull
  public final AppCompatImageView ivLicenseClose;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final AppCompatImageView ivLogoClose;

  @NonNull
  public final AppCompatImageView ivVideo;

  @NonNull
  public final AppCompatImageView ivVideoClose;

  /**
   * Map view from the Baidu map SDK, found by the same id lookup as the plain widgets; the binding
   * does nothing else with it.
   */
  @NonNull
  public final TextureMapView map;

  @NonNull
  public final RecyclerView rvPhoto;

  @NonNull
  public final AppCompatTextView tvAddress;

  @NonNull
  public final AppCompatTextView tvChildSort;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvEndTime;

  @NonNull
  public final AppCompatTextView tvGroupSort;

  @NonNull
  public final AppCompatTextView tvLicense;

  @NonNull
  public final AppCompatTextView tvLogo;

  @NonNull
  public final AppCompatTextView tvMap;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final AppCompatTextView tvStartTime;

  @NonNull
  public final AppCompatTextView tvVideo;

  /**
   * Takes the views in the same order bind finds them and only stores them; it does no null checks
   * of its own and relies on bind having already rejected every missing view.
   */
  private MerchantAccountActivityBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btn, @NonNull AppCompatButton btnLicense,
      @NonNull AppCompatButton btnLogo, @NonNull AppCompatButton btnPhoto,
      @NonNull AppCompatButton btnVideo, @NonNull ConstraintLayout clLicense,
      @NonNull ConstraintLayout clLogo, @NonNull ConstraintLayout clVideo,
      @NonNull AppCompatEditText etAddress, @NonNull AppCompatEditText etDesc,
      @NonNull AppCompatEditText etName, @NonNull AppCompatEditText etPhone,
      @NonNull AppCompatEditText etReward, @NonNull AppCompatEditText etUrl,
      @NonNull AppCompatImageView ivLicense, @NonNull AppCompatImageView ivLicenseClose,
      @NonNull AppCompatImageView ivLogo, @NonNull AppCompatImageView ivLogoClose,
      @NonNull AppCompatImageView ivVideo, @NonNull AppCompatImageView ivVideoClose,
      @NonNull TextureMapView map, @NonNull RecyclerView rvPhoto, @NonNull AppCompatTextView tvAddress,
      @NonNull AppCompatTextView tvChildSort, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvEndTime, @NonNull AppCompatTextView tvGroupSort,
      @NonNull AppCompatTextView tvLicense, @NonNull AppCompatTextView tvLogo,
      @NonNull AppCompatTextView tvMap, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvStartTime, @NonNull AppCompatTextView tvVideo) {
    this.rootView = rootView;
    this.btn = btn;
    this.btnLicense = btnLicense;
    this.btnLogo = btnLogo;
    this.btnPhoto = btnPhoto;
    this.btnVideo = btnVideo;
    this.clLicense = clLicense;
    this.clLogo = clLogo;
    this.clVideo = clVideo;
    this.etAddress = etAddress;
    this.etDesc = etDesc;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etReward = etReward;
    this.etUrl = etUrl;
    this.ivLicense = ivLicense;
    this.ivLicenseClose = ivLicenseClose;
    this.ivLogo = ivLogo;
    this.ivLogoClose = ivLogoClose;
    this.ivVideo = ivVideo;
    this.ivVideoClose = ivVideoClose;
    this.map = map;
    this.rvPhoto = rvPhoto;
    this.tvAddress = tvAddress;
    this.tvChildSort = tvChildSort;
    this.tvDesc = tvDesc;
    this.tvEndTime = tvEndTime;
    this.tvGroupSort = tvGroupSort;
    this.tvLicense = tvLicense;
    this.tvLogo = tvLogo;
    this.tvMap = tvMap;
    this.tvName = tvName;
    this.tvStartTime = tvStartTime;
    this.tvVideo = tvVideo;
  }

  /**
   * Returns the same view that bind was given, typed as the layout's own root class rather than
   * plain View.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the case with no parent: the views are inflated detached, and the caller decides
   * where the root goes, for example by passing getRoot() to an activity's setContentView.
   */
  @NonNull
  public static MerchantAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MerchantAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attachToParent is true. The parent is still used to work
    // out the root's layout parameters, and attaching is done by hand just below, so the inflated
    // root, not the parent that inflate would otherwise return, is what reaches bind.
    View root = inflater.inflate(R.layout.merchant_account_activity, parent, false);
    // When attachToParent is true the parent must not be null, or addView fails with a
    // NullPointerException; with false, a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the fixed list of required ids against rootView and fails fast: the first id with no
   * matching view stops the search, so later ids are not checked and only that one is reported.
   * The view passed in must have a LinearLayoutCompat as its top view.
   */
  @NonNull
  public static MerchantAccountActivityBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // Labeled block used as a single exit for every failed lookup; control can only leave it
    // normally through the return at its end, so reaching the code after it always means a view
    // was missing.
    missingId: {
      // id is set before each lookup so that, on a break, it still names the view that was not
      // found; the same two-step pattern repeats for every field below.
      id = R.id.btn;
      // Searches the views beneath rootView for this id and returns the result typed to the
      // declared variable. A view that has the id but a different class fails here with a
      // ClassCastException rather than a missing-view error.
      AppCompatButton btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.btnLicense;
      AppCompatButton btnLicense = ViewBindings.findChildViewById(rootView, id);
      if (btnLicense == null) {
        break missingId;
      }

      id = R.id.btnLogo;
      AppCompatButton btnLogo = ViewBindings.findChildViewById(rootView, id);
      if (btnLogo == null) {
        break missingId;
      }

      id = R.id.btnPhoto;
      AppCompatButton btnPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnPhoto == null) {
        break missingId;
      }

      id = R.id.btnVideo;
      AppCompatButton btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      id = R.id.clLicense;
      ConstraintLayout clLicense = ViewBindings.findChildViewById(rootView, id);
      if (clLicense == null) {
        break missingId;
      }

      id = R.id.clLogo;
      ConstraintLayout clLogo = ViewBindings.findChildViewById(rootView, id);
      if (clLogo == null) {
        break missingId;
      }

      id = R.id.clVideo;
      ConstraintLayout clVideo = ViewBindings.findChildViewById(rootView, id);
      if (clVideo == null) {
        break missingId;
      }

      id = R.id.etAddress;
      AppCompatEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etDesc;
      AppCompatEditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.etName;
      AppCompatEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPhone;
      AppCompatEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etReward;
      AppCompatEditText etReward = ViewBindings.findChildViewById(rootView, id);
      if (etReward == null) {
        break missingId;
      }

      id = R.id.etUrl;
      AppCompatEditText etUrl = ViewBindings.findChildViewById(rootView, id);
      if (etUrl == null) {
        break missingId;
      }

      id = R.id.ivLicense;
      AppCompatImageView ivLicense = ViewBindings.findChildViewById(rootView, id);
      if (ivLicense == null) {
        break missingId;
      }

      id = R.id.ivLicenseClose;
      AppCompatImageView ivLicenseClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLicenseClose == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivLogoClose;
      AppCompatImageView ivLogoClose = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoClose == null) {
        break missingId;
      }

      id = R.id.ivVideo;
      AppCompatImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.ivVideoClose;
      AppCompatImageView ivVideoClose = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoClose == null) {
        break missingId;
      }

      // The map view goes through the same lookup as the plain widgets; if it is absent, the error
      // names map and nothing after it is searched.
      id = R.id.map;
      TextureMapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.rvPhoto;
      RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoto == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      AppCompatTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvChildSort;
      AppCompatTextView tvChildSort = ViewBindings.findChildViewById(rootView, id);
      if (tvChildSort == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      AppCompatTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tvGroupSort;
      AppCompatTextView tvGroupSort = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupSort == null) {
        break missingId;
      }

      id = R.id.tvLicense;
      AppCompatTextView tvLicense = ViewBindings.findChildViewById(rootView, id);
      if (tvLicense == null) {
        break missingId;
      }

      id = R.id.tvLogo;
      AppCompatTextView tvLogo = ViewBindings.findChildViewById(rootView, id);
      if (tvLogo == null) {
        break missingId;
      }

      id = R.id.tvMap;
      AppCompatTextView tvMap = ViewBindings.findChildViewById(rootView, id);
      if (tvMap == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvVideo;
      AppCompatTextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // Casting rootView here throws a ClassCastException if the view passed to bind is not a
      // LinearLayoutCompat, even when every child was found.
      return new MerchantAccountActivityBinding((LinearLayoutCompat) rootView, btn, btnLicense,
          btnLogo, btnPhoto, btnVideo, clLicense, clLogo, clVideo, etAddress, etDesc, etName,
          etPhone, etReward, etUrl, ivLicense, ivLicenseClose, ivLogo, ivLogoClose, ivVideo,
          ivVideoClose, map, rvPhoto, tvAddress, tvChildSort, tvDesc, tvEndTime, tvGroupSort,
          tvLicense, tvLogo, tvMap, tvName, tvStartTime, tvVideo);
    }
    // Turns the numeric id into its full resource name so the message shows the layout id instead
    // of a raw number. For example, if etName is the first missing view, the name ends in
    // id/etName.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so bind and both inflate methods never give back a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
