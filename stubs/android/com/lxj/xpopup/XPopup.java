// Stand-in for XPopup's builder (com.lxj:xpopup, not served): popups shown on a platform Dialog or PopupWindow.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.Collections;
import java.util.List;

public class XPopup {
    public static class Builder {
        public final Context context;
        public boolean moveUpToKeyboard = true, dismissOnBackPressed = true, dismissOnTouchOutside = true;
        public View atView;
        public PopupPosition position = PopupPosition.Bottom;
        public SimpleCallback callback;

        public Builder(Context context) { this.context = context; }

        public Builder moveUpToKeyboard(boolean b) { moveUpToKeyboard = b; return this; }
        public Builder dismissOnBackPressed(boolean b) { dismissOnBackPressed = b; return this; }
        public Builder dismissOnTouchOutside(boolean b) { dismissOnTouchOutside = b; return this; }
        public Builder atView(View v) { atView = v; return this; }
        public Builder popupPosition(PopupPosition p) { position = p; return this; }
        public Builder setPopupCallback(SimpleCallback cb) { callback = cb; return this; }

        public BasePopupView asCustom(BasePopupView popup) { popup.builder = this; return popup; }

        public ImageViewerPopupView asImageViewer(ImageView src, int position, List<?> urls,
                                                  OnSrcViewUpdateListener l, XPopupImageLoader loader) {
            ImageViewerPopupView v = new ImageViewerPopupView(context, urls, position, l, loader);
            v.updateSrcView(src);
            asCustom(v);
            return v;
        }

        public ImageViewerPopupView asImageViewer(ImageView src, Object url, XPopupImageLoader loader) {
            return asImageViewer(src, 0, Collections.singletonList(url), null, loader);
        }
    }
}
