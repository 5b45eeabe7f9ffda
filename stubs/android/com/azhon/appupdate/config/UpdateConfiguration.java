// Stand-in for AppUpdate's UpdateConfiguration: the settings the code gives (this stand-in shows no notification or toast and opens no installer).
package com.azhon.appupdate.config;

import com.azhon.appupdate.listener.OnDownloadListener;

public class UpdateConfiguration {
    public boolean enableLog, jumpInstallPage, isShowNotification, isShowBgdToast, usePlatform, isForcedUpgrade;
    public OnDownloadListener onDownloadListener;
}
