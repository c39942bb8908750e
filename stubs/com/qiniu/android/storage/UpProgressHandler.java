/*
 * Stand-in for Qiniu's UpProgressHandler (qiniu-android-sdk): the share of the file sent so far.
 */
package com.qiniu.android.storage;

public interface UpProgressHandler {
    void progress(String key, double percent);
}
