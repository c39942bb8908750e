/*
 * Downloads a new version of the app to the app's cache folder on a background thread. Progress
 * (0-100), the finished file and a failure are reported on the main thread through the
 * DownloadCallback; a failed download leaves no partial file. UpdateApkListener is what the
 * screen implements to install the finished file.
 */
package com.alvalix.smart.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UpdateApkDownLoad {

    /**
     * Implemented by the screen, which receives the finished file from apkFile so it can install
     * it.
     */
    public interface UpdateApkListener {
        void updateApk(File file);
    }

    /**
     * Every method of this callback is invoked on the main thread through mainHandler, never on
     * the download thread.
     */
    interface DownloadCallback {
        void onProgress(int percent);

        void onFinish(File file);

        void onError(Exception e);
    }

    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Always the same path in the cache folder's update directory, so each download overwrites the
     * previous file; the directory is created on first use.
     */
    static File apkFile(Context context) {
        File dir = new File(context.getCacheDir(), "update");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "update.apk");
    }

    void download(Context context, String url, DownloadCallback callback) {
        final File file = apkFile(context);
        final Call call = client.newCall(new Request.Builder().url(url).build());
        // execute blocks, so the request runs on its own thread; the Call itself was built on the
        // caller's thread just before.
        new Thread(() -> {
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body becomes an IOException, so it takes the same
                // catch path as a network failure.
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                // contentLength is -1 when the server sends no length; then the total > 0 check
                // skips every progress post and only onFinish arrives.
                long total = body.contentLength();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    long done = 0;
                    int lastPercent = -1;
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            // Example: 8192 of 200000 bytes gives 819200 / 200000 = 4; posting
                            // only when the whole percent changes caps progress messages at 101
                            // per download.
                            int percent = (int) (done * 100 / total);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                mainHandler.post(() -> callback.onProgress(percent));
                            }
                        }
                    }
                }
                // Posted after the inner try has closed the output stream, so the file is complete
                // when onFinish receives it.
                mainHandler.post(() -> callback.onFinish(file));
            } catch (Exception e) {
                // Removes whatever was written before the failure, so no half-finished file is
                // left behind.
                file.delete();
                mainHandler.post(() -> callback.onError(e));
            }
        }).start();
    }

}
