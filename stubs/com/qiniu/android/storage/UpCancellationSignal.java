/*
 * Stand-in for Qiniu's UpCancellationSignal (qiniu-android-sdk): asked before the upload is sent
 * whether the caller gave it up.
 */
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
