// Stand-in for Android-PickerView's BasePickerView: a cancel/confirm bar over the picker widgets, in a bottom Dialog or in the given decor view.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnDismissListener;

public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout content;
    private final LinearLayout root;
    private final ViewGroup decorView;
    private Dialog dialog;
    private OnDismissListener onDismissListener;

    protected BasePickerView(Context context, ViewGroup decorView, String cancelText, String submitText,
                             int cancelColor, int submitColor) {
        this.context = context;
        this.decorView = decorView;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        FrameLayout bar = new FrameLayout(context);
        TextView cancel = button(cancelText, cancelColor, Gravity.START);
        TextView submit = button(submitText, submitColor, Gravity.END);
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            returnData(v);
            dismiss();
        });
        bar.addView(cancel);
        bar.addView(submit);
        content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        root.addView(bar);
        root.addView(content);
    }

    private TextView button(String text, int color, int gravity) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(16);
        int p = (int) (14 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(p, p, p, p);
        tv.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, gravity));
        return tv;
    }

    /** Hands the picked values to the listener; v is the confirm button. */
    protected abstract void returnData(View v);

    public void show() {
        if (decorView != null) {
            if (root.getParent() == null) decorView.addView(root, new ViewGroup.LayoutParams(-1, -2));
            return;
        }
        // When no decor view is given, this shows a bottom Dialog; the library instead attaches to
        // the activity's window decor view unless asked for a dialog.
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            dialog.setOnDismissListener(d -> dismissed());
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(-1, -2);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) dialog.dismiss();
        } else if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
            dismissed();
        }
    }

    private void dismissed() {
        if (onDismissListener != null) onDismissListener.onDismiss(this);
    }

    public BasePickerView setOnDismissListener(OnDismissListener l) {
        onDismissListener = l;
        return this;
    }
}
