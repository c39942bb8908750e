/*
 * Stand-in for Qiniu's UploadManager (qiniu-android-sdk), whose upload hosts are Qiniu's own
 * servers. put sends the file on a worker thread as one HTTP PUT of its bytes to
 * <cloud>/upload/<key>, with the upload token as "Authorization: UpToken <token>"; <cloud> is the
 * scheme, host and port of the app's cloud setting talrilia.cloud.url, where the cloud stand-in
 * keeps the file under that key. The handler is called on the main thread with the HTTP status
 * and the JSON answer ({"key", "hash"}), or with NetworkError when the host was not reached.
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

public final class UploadManager {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void put(String filePath, String key, String token, UpCompletionHandler completionHandler, UploadOptions options) {
        new Thread(() -> {
            ResponseInfo info;
            JSONObject answer = null;
            try {
                if (options != null && options.cancellationSignal != null && options.cancellationSignal.isCancelled()) {
                    info = new ResponseInfo(ResponseInfo.Cancelled, "cancelled by user", null);
                } else {
                    byte[] data = Files.readAllBytes(new File(filePath).toPath());
                    URL cloud = new URL(System.getProperty("talrilia.cloud.url"));
                    HttpURLConnection http = (HttpURLConnection) new URL(cloud.getProtocol(), cloud.getHost(), cloud.getPort(), "/upload/" + key).openConnection();
                    http.setRequestMethod("PUT");
                    http.setDoOutput(true);
                    http.setRequestProperty("Authorization", "UpToken " + token);
                    http.setRequestProperty("Content-Type", options != null && options.mimeType != null ? options.mimeType : "application/octet-stream");
                    try (OutputStream out = http.getOutputStream()) {
                        out.write(data);
                    }
                    if (options != null && options.progressHandler != null) {
                        mainHandler.post(() -> options.progressHandler.progress(key, 1.0));
                    }
                    int status = http.getResponseCode();
                    InputStream in = status < 400 ? http.getInputStream() : http.getErrorStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    for (int n; in != null && (n = in.read(buf)) != -1; ) {
                        body.write(buf, 0, n);
                    }
                    if (status == 200) {
                        answer = new JSONObject(body.toString("UTF-8"));
                    }
                    info = new ResponseInfo(status, status == 200 ? null : body.toString("UTF-8"), answer);
                }
            } catch (Exception e) {
                info = new ResponseInfo(ResponseInfo.NetworkError, String.valueOf(e), null);
            }
            ResponseInfo result = info;
            JSONObject response = answer;
            mainHandler.post(() -> completionHandler.complete(key, result, response));
        }, "qiniu-upload").start();
    }
}
