/*
 * Process-wide resources shared by the app's helpers: one single-thread executor for small
 * background jobs (Historys keeps its activity list on it) and the disk cache folder, which is
 * the external cache folder when external storage is mounted and the internal one otherwise.
 */
package com.alvalix.smart.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SystemResource {

    private static ExecutorService executorService;

    public static synchronized ExecutorService getExecutorService() {
        if (executorService == null || executorService.isShutdown()) {
            executorService = Executors.newSingleThreadExecutor();
        }
        return executorService;
    }

    /**
     * 获取缓存目录路径
     */
    public static String getDiskCacheDir(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getPath();
    }
}
