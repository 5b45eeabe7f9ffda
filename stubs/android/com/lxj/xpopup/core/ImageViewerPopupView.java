// Stand-in for XPopup's ImageViewerPopupView: a full-screen ViewPager of images, each drawn by the given loader; a tap closes it.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

import java.util.List;

public class ImageViewerPopupView extends BasePopupView {
    private final List<?> urls;
    private final int position;
    private final OnSrcViewUpdateListener listener;
    private final XPopupImageLoader loader;
    /** The view the images came from; the real popup animates back to it, this one only keeps it. */
    private ImageView srcView;

    public ImageViewerPopupView(Context context, List<?> urls, int position, OnSrcViewUpdateListener listener,
                                XPopupImageLoader loader) {
        super(context);
        this.urls = urls;
        this.position = position;
        this.listener = listener;
        this.loader = loader;
        fullScreen = true;
    }

    /** This viewer has no save button, whatever is asked. */
    public ImageViewerPopupView isShowSaveButton(boolean show) { return this; }

    public void updateSrcView(ImageView view) { srcView = view; }

    @Override
    protected void onCreate() {
        ViewPager pager = new ViewPager(getContext());
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return urls.size(); }

            @Override public boolean isViewFromObject(View view, Object o) { return view == o; }

            @Override public Object instantiateItem(ViewGroup container, int i) {
                // A plain ImageView, so images here cannot be pinch-zoomed, unlike XPopup, whose
                // viewer draws each page in a zoomable PhotoView.
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(v -> dismiss());
                container.addView(iv);
                loader.loadImage(i, urls.get(i), iv);
                return iv;
            }

            @Override public void destroyItem(ViewGroup container, int i, Object o) { container.removeView((View) o); }
        });
        pager.setCurrentItem(position, false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int i) {
                if (listener != null) listener.onSrcViewUpdate(ImageViewerPopupView.this, i);
            }
        });
        // Only the pager is added, so no page number is shown, unlike XPopup, whose viewer shows a
        // page indicator by default.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
