// Stand-in for XPopup's BasePopupView: the impl layout is inflated into this FrameLayout, shown in a Dialog (or a PopupWindow under atView).
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.lxj.xpopup.XPopup;

public class BasePopupView extends FrameLayout {
    /** Options from XPopup.Builder.asCustom; null when the popup is shown without a builder. */
    public XPopup.Builder builder;
    int gravity = Gravity.CENTER;
    boolean fullScreen;
    private boolean created, dismissed = true;
    private Dialog dialog;
    private PopupWindow window;

    public BasePopupView(Context context) { super(context); }

    protected int getImplLayoutId() { return 0; }

    /** Called once, on the first show, after the impl layout is inflated. */
    protected void onCreate() {}

    protected void beforeShow() {}

    protected void doAfterShow() {}

    protected void onDismiss() {}

    /** 0: as high as the content. */
    protected int getPopupHeight() { return 0; }

    public boolean isDismiss() { return dismissed; }

    public BasePopupView show() {
        if (!dismissed) return this;
        XPopup.Builder b = builder != null ? builder : new XPopup.Builder(getContext());
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            onCreate();
        }
        beforeShow();
        dismissed = false;
        int h = fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT
                : getPopupHeight() > 0 ? getPopupHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (b.atView != null) {
            if (window == null) {
                window = new PopupWindow(this, ViewGroup.LayoutParams.MATCH_PARENT, h);
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setOnDismissListener(this::finish);
            }
            window.setOutsideTouchable(b.dismissOnTouchOutside);
            // This branch always shows a full-width dropdown below atView and never reads the
            // builder's position, while the library places an attached popup beside the view on
            // the side that has room.
            window.showAsDropDown(b.atView);
        } else {
            if (dialog == null) {
                dialog = new Dialog(getContext());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(this);
                dialog.setOnDismissListener(d -> finish());
                Window w = dialog.getWindow();
                w.setBackgroundDrawable(new ColorDrawable(0));
                w.setGravity(gravity);
                w.setLayout(gravity == Gravity.CENTER && !fullScreen ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : ViewGroup.LayoutParams.MATCH_PARENT, h);
            }
            dialog.setCancelable(b.dismissOnBackPressed);
            dialog.setCanceledOnTouchOutside(b.dismissOnTouchOutside);
            dialog.getWindow().setSoftInputMode(b.moveUpToKeyboard ? WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    : WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            dialog.show();
        }
        post(this::doAfterShow);
        return this;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        if (window != null && window.isShowing()) window.dismiss();
    }

    private void finish() {
        if (dismissed) return;
        dismissed = true;
        onDismiss();
        if (builder != null && builder.callback != null) builder.callback.onDismiss(this);
    }
}
