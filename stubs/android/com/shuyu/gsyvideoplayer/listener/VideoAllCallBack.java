// Stand-in for GSYVideoPlayer's VideoAllCallBack: the player's callbacks (the code only clears them).
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
