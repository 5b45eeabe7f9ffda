/*
 * Subclasses the social library's WeChat callback activity without adding any behavior.
 */
package com.example.yld.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity: WXCallbackActivity()
