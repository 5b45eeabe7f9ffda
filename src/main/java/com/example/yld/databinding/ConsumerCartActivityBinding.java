/*
 * Gives the cart screen typed access to its button, empty-state container and list. Both inflate
 * overloads lead into bind, which looks up each view by id under the root and either builds the
 * binding or throws. The binding keeps the views it found when it was built and never looks them
 * up again, so it belongs to the one view tree it was bound from.
 */
package com.example.yld.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.yld.R;

/**
 * Holds the views of consumer_cart_activity: the cart list and the empty state shown over it.
 */
public final class ConsumerCartActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnEmpty;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final RecyclerView rv;

  private ConsumerCartActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnEmpty, @NonNull ConstraintLayout clEmpty,
      @NonNull RecyclerView rv) {
    this.rootView = rootView;
    this.btnEmpty = btnEmpty;
    this.clEmpty = clEmpty;
    this.rv = rv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConsumerCartActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsumerCartActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand afterwards, so bind always receives the
    // layout's own root, not the parent. Passing attachToParent true with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.consumer_cart_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConsumerCartActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the missing view. A layout
    // that lacks rv passes two checks, and the message names rv.
    missingId: {
      id = R.id.btnEmpty;
      AppCompatButton btnEmpty = ViewBindings.findChildViewById(rootView, id);
      if (btnEmpty == null) {
        break missingId;
      }

      id = R.id.clEmpty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      return new ConsumerCartActivityBinding((ConstraintLayout) rootView, btnEmpty, clEmpty, rv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
