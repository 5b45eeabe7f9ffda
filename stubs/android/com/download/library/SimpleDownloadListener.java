// Stand-in for Downloader's SimpleDownloadListener: told on the main thread when a download starts and how it ended.
package com.download.library;

import android.net.Uri;

public class SimpleDownloadListener {
    public void onStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength,
                        Extra extra) {}

    /** throwable null: done, path is the file:// Uri of the file. On failure path is an opaque Uri with no path. */
    public boolean onResult(Throwable throwable, Uri path, String url, Extra extra) { return false; }
}
