// Stand-in for VideoCompress (com.xiaoguang, not served): no transcoding here; the video is copied unchanged to the target path, then success is reported.
package com.xiaoguang.widget.videocompress.core;

import android.os.AsyncTask;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class VideoCompress {
    public static VideoCompressTask compressVideoLow(String srcPath, String destPath, CompressListener listener) {
        VideoCompressTask task = new VideoCompressTask(listener);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, srcPath, destPath);
        return task;
    }

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static class VideoCompressTask extends AsyncTask<String, Float, Boolean> {
        private final CompressListener listener;

        VideoCompressTask(CompressListener listener) { this.listener = listener; }

        @Override protected void onPreExecute() { listener.onStart(); }

        @Override protected Boolean doInBackground(String... paths) {
            try (InputStream in = new FileInputStream(paths[0]); OutputStream out = new FileOutputStream(paths[1])) {
                byte[] buf = new byte[65536];
                for (int n; (n = in.read(buf)) != -1 && !isCancelled(); ) out.write(buf, 0, n);
            } catch (IOException e) {
                return false;
            }
            // Progress is reported only once, as 100, after the whole copy, whereas the library
            // reports progress step by step while it transcodes.
            publishProgress(100f);
            return !isCancelled();
        }

        @Override protected void onProgressUpdate(Float... percent) { listener.onProgress(percent[0]); }

        @Override protected void onPostExecute(Boolean ok) {
            if (ok) listener.onSuccess();
            else listener.onFail();
        }
    }
}
