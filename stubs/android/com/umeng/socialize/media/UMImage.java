// Stand-in for Umeng's UMImage: a share thumbnail, a drawable id or an image URL.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final Object source;

    public UMImage(Context context, int resId) { source = resId; }

    public UMImage(Context context, String url) { source = url; }
}
