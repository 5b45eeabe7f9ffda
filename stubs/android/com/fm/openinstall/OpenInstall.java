// Stand-in for OpenInstall (not served; no attribution service here): no install or wake-up data, ever.
package com.fm.openinstall;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.listener.AppWakeUpAdapter;

public class OpenInstall {
    /** false: the intent is no wake-up link, and the adapter is not called. */
    public static boolean getWakeUp(Intent intent, AppWakeUpAdapter adapter) { return false; }

    /** Answers on the main thread with no install data. */
    public static void getInstall(AppInstallListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInstallFinish(null, null));
    }
}
