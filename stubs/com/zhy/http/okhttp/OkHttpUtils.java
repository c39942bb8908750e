/*
 * Stand-in for OkHttpUtils 2.6.2 (com.zhy.http.okhttp), a thin builder over OkHttp. Requests run
 * on the served OkHttp 3.12 (one shared OkHttpClient); the callback hears onBefore, inProgress,
 * onResponse and onError on the main thread.
 */
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.builder.GetBuilder;

import okhttp3.OkHttpClient;

public class OkHttpUtils {

    private static volatile OkHttpClient client;

    /** A GET request; set its url, build it and execute it. */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    /** The client all requests of this stand-in go through, made on first use. */
    public static OkHttpClient getOkHttpClient() {
        if (client == null) {
            synchronized (OkHttpUtils.class) {
                if (client == null) {
                    client = new OkHttpClient();
                }
            }
        }
        return client;
    }
}
