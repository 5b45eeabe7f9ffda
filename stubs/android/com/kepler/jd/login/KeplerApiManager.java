// Stand-in for JD Kepler's KeplerApiManager (not served; no JD client here): opening a JD page reports that the app is missing.
package com.kepler.jd.login;

import android.content.Context;

import com.kepler.jd.Listener.OpenAppAction;
import com.kepler.jd.sdk.bean.KeplerAttachParameter;

public class KeplerApiManager {
    /** The status this stand-in reports: the JD app is not installed. */
    public static final int STATUS_APP_NOT_INSTALLED = 3;

    public static KeplerWebViewService getWebViewService() { return new KeplerWebViewService(); }

    public static class KeplerWebViewService {
        public void openAppWebViewPage(Context context, String url, KeplerAttachParameter parameter, OpenAppAction action) {
            action.onStatus(STATUS_APP_NOT_INSTALLED, url);
        }
    }
}
