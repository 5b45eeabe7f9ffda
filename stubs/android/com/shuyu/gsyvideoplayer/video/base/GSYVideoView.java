// Stand-in for GSYVideoPlayer's GSYVideoView: the player states the code compares with.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class GSYVideoView extends FrameLayout {
    public static final int CURRENT_STATE_PLAYING = 2, CURRENT_STATE_PAUSE = 5,
            CURRENT_STATE_AUTO_COMPLETE = 6, CURRENT_STATE_ERROR = 7;

    public GSYVideoView(Context context, AttributeSet attrs) { super(context, attrs); }
}
