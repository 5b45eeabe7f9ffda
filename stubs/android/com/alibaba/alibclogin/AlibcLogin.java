// Stand-in for Alibaba Baichuan's AlibcLogin (not served; no Taobao sign-in here): never signed in; sign-in and sign-out fail.
package com.alibaba.alibclogin;

import com.alibaba.alibcprotocol.callback.AlibcLoginCallback;
import com.alibaba.alibcprotocol.route.proxy.IAlibcLoginProxy;

public class AlibcLogin implements IAlibcLoginProxy {
    private static final AlibcLogin INSTANCE = new AlibcLogin();

    public static AlibcLogin getInstance() { return INSTANCE; }

    @Override public boolean isLogin() { return false; }

    @Override public void showLogin(AlibcLoginCallback callback) { callback.onFailure(-1, "淘宝登录不可用"); }

    @Override public void logout(AlibcLoginCallback callback) { callback.onFailure(-1, "未登录淘宝"); }
}
