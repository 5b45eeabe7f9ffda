// Stand-in for XPopup's PartShadowPopupView: a BasePopupView dropped down under the builder's atView.
package com.lxj.xpopup.impl;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) { super(context); }
}
