/*
 * Binds the shared frame used by title-bar screens: inflate creates the common module's layout,
 * and bind resolves nine child views by id, in a fixed order, into public final fields. The first
 * id absent from the tree ends binding with an exception that names it, so a returned binding
 * always has every field set. It holds references only, so it serves just the tree it was bound
 * from.
 */
package com.quasatix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quasatix.common.R;

/**
 * Holds the views of base_title_activity: the status-bar spacer, the title bar and the frame the
 * page goes into.
 */
public final class BaseTitleActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout flTitle;

    @NonNull
    public final ImageView ivTitleBack;

    @NonNull
    public final ImageView ivTitleLeft;

    @NonNull
    public final ImageView ivTitleRight;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleRight;

    /**
     * vBar and vLine are typed as plain View, so any kind of view with those ids satisfies the
     * lookup.
     */
    @NonNull
    public final View vBar;

    @NonNull
    public final View vLine;

    /**
     * Private, so bind is the only way in and no binding exists with a null field.
     */
    private BaseTitleActivityBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flTitle,
            @NonNull ImageView ivTitleBack, @NonNull ImageView ivTitleLeft,
            @NonNull ImageView ivTitleRight, @NonNull RelativeLayout rlTitle,
            @NonNull TextView tvTitle, @NonNull TextView tvTitleRight, @NonNull View vBar,
            @NonNull View vLine) {
        this.rootView = rootView;
        this.flTitle = flTitle;
        this.ivTitleBack = ivTitleBack;
        this.ivTitleLeft = ivTitleLeft;
        this.ivTitleRight = ivTitleRight;
        this.rlTitle = rlTitle;
        this.tvTitle = tvTitle;
        this.tvTitleRight = tvTitleRight;
        this.vBar = vBar;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and does not attach, leaving the root detached for the caller to place.
     */
    @NonNull
    public static BaseTitleActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BaseTitleActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // R here belongs to the common module, so the layout and ids come from that module's
        // resources. The root is inflated unattached and added below only if attachToParent asks
        // for it.
        View root = inflater.inflate(R.layout.base_title_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BaseTitleActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so the failing one is still in id after the break.
        // If tvTitle is missing, for example, six lookups run and the sixth reports it.
        missingId: {
            id = R.id.flTitle;
            FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
            if (flTitle == null) {
                break missingId;
            }

            id = R.id.ivTitleBack;
            ImageView ivTitleBack = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleBack == null) {
                break missingId;
            }

            id = R.id.ivTitleLeft;
            ImageView ivTitleLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleLeft == null) {
                break missingId;
            }

            id = R.id.ivTitleRight;
            ImageView ivTitleRight = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleRight == null) {
                break missingId;
            }

            id = R.id.rlTitle;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTitleRight;
            TextView tvTitleRight = ViewBindings.findChildViewById(rootView, id);
            if (tvTitleRight == null) {
                break missingId;
            }

            id = R.id.vBar;
            View vBar = ViewBindings.findChildViewById(rootView, id);
            if (vBar == null) {
                break missingId;
            }

            id = R.id.vLine;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The root must itself be a LinearLayout, or the cast throws even after all nine
            // lookups succeed.
            return new BaseTitleActivityBinding((LinearLayout) rootView, flTitle, ivTitleBack,
                    ivTitleLeft, ivTitleRight, rlTitle, tvTitle, tvTitleRight, vBar, vLine);
        }
        // getResourceName returns the full package:type/entry name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
