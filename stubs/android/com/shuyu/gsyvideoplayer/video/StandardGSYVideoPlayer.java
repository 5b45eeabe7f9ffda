// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (not served): no video engine here; it keeps the URL and shows the cover, and plays nothing.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import java.io.File;
import java.util.Map;

public class StandardGSYVideoPlayer extends GSYVideoView {
    private final TextView title;
    private final ImageView back, fullscreen;
    private View thumb;
    private String url;

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = new TextView(context);
        back = new ImageView(context);
        fullscreen = new ImageView(context);
    }

    public boolean setUpLazy(String url, boolean cacheWithPlay, File cachePath, Map<String, String> headers, String title) {
        this.url = url;
        this.title.setText(title);
        return true;
    }

    public TextView getTitleTextView() { return title; }

    public ImageView getBackButton() { return back; }

    public ImageView getFullscreenButton() { return fullscreen; }

    public View getThumbImageView() { return thumb; }

    public void setThumbImageView(View view) { thumb = view; }

    /** Shows the cover, the only state this player has. */
    public void initUIState() {
        removeAllViews();
        if (thumb != null) addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The state listener and the callbacks are dropped, and resume, pause and reset do nothing
     * here, unlike the library, whose player plays the video and reports each state change to the
     * listener.
     */
    public void setGSYStateUiListener(GSYStateUiListener listener) {}

    public void setVideoAllCallBack(VideoAllCallBack callBack) {}

    public void onVideoResume() {}

    public void onVideoPause() {}

    public void onVideoReset() {}
}
