// Stand-in for Umeng's SHARE_MEDIA: the platforms the code shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA { WEIXIN, WEIXIN_CIRCLE, SINA }
