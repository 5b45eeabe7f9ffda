// Stand-in for Downloader's ResourceRequest: downloads the URL over OkHttp into the target folder, reporting on the main thread.
package com.download.library;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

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

public class ResourceRequest {
    private final Context context;
    private final String url;
    private final Handler main = new Handler(Looper.getMainLooper());
    private File dir;
    private boolean uniquePath = true, forceDownload;

    ResourceRequest(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public ResourceRequest target(File dir) { this.dir = dir; return this; }
    public ResourceRequest setUniquePath(boolean b) { uniquePath = b; return this; }
    public ResourceRequest setForceDownload(boolean b) { forceDownload = b; return this; }

    public void enqueue(SimpleDownloadListener l) {
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || name.isEmpty()) name = "download";
        if (uniquePath) name = System.currentTimeMillis() + "_" + name;
        File file = new File(dir != null ? dir : context.getCacheDir(), name);
        if (!forceDownload && file.exists()) {
            main.post(() -> l.onResult(null, Uri.fromFile(file), url, null));
            return;
        }
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            main.post(() -> fail(l, e));
            return;
        }
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override public void onFailure(Call call, IOException e) { main.post(() -> fail(l, e)); }

            @Override public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    String type = response.header("Content-Type"), disposition = response.header("Content-Disposition");
                    long length = body.contentLength();
                    // The user agent and Extra arrive as null, and no progress callbacks follow,
                    // unlike the library, which reports its user agent, an Extra and download
                    // progress.
                    main.post(() -> l.onStart(url, null, disposition, type, length, null));
                    file.getParentFile().mkdirs();
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                    }
                    main.post(() -> l.onResult(null, Uri.fromFile(file), url, null));
                } catch (IOException e) {
                    file.delete();
                    main.post(() -> fail(l, e));
                }
            }
        });
    }

    private void fail(SimpleDownloadListener l, Throwable e) {
        l.onResult(e, Uri.fromParts("download-failed", url, null), url, null);
    }
}
