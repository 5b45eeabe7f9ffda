// Stand-in for AppUpdate's DownloadManager (com.azhon, not served): downloads the APK over OkHttp to the app's cache folder, reporting on the main thread.
package com.azhon.appupdate.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.config.UpdateConfiguration;
import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Of the configuration only onDownloadListener is read; enableLog, usePlatform and isForcedUpgrade
 * change nothing here, though the library acts on them.
 */
public class DownloadManager {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String apkName = "update.apk", apkUrl;
    private UpdateConfiguration configuration = new UpdateConfiguration();

    private DownloadManager(Context context) { this.context = context.getApplicationContext(); }

    /**
     * Each call builds a new manager with default settings, unlike the library's getInstance,
     * which hands back one shared instance, so settings made through an earlier call are not kept.
     */
    public static DownloadManager getInstance(Context context) { return new DownloadManager(context); }

    public DownloadManager setApkName(String name) { apkName = name; return this; }
    public DownloadManager setApkUrl(String url) { apkUrl = url; return this; }
    /** No notification is shown by this stand-in, so the icon is not used. */
    public DownloadManager setSmallIcon(int id) { return this; }
    /** No toast is shown by this stand-in. */
    public DownloadManager setShowNewerToast(boolean b) { return this; }
    public DownloadManager setConfiguration(UpdateConfiguration c) { configuration = c; return this; }

    public void download() {
        OnDownloadListener l = configuration.onDownloadListener;
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File apk = new File(dir, apkName);
        Request request;
        try {
            request = new Request.Builder().url(apkUrl).build();
        } catch (RuntimeException e) {
            if (l != null) main.post(() -> l.error(e));
            return;
        }
        if (l != null) main.post(l::start);
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) {
                if (l != null) main.post(() -> l.error(e));
            }

            @Override public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    long total = body.contentLength();
                    long done = 0;
                    int lastPercent = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            int percent = total > 0 ? (int) (done * 100 / total) : (int) (done >> 16);
                            if (l != null && percent != lastPercent) {
                                lastPercent = percent;
                                int max = (int) (total > 0 ? total : done), progress = (int) done;
                                main.post(() -> l.downloading(max, progress));
                            }
                        }
                    }
                    if (l != null) main.post(() -> l.done(apk));
                } catch (IOException e) {
                    if (l != null) main.post(() -> l.error(e));
                }
            }
        });
    }
}
