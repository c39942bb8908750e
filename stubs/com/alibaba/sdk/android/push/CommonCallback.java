/*
 * Stand-in for the Aliyun EMAS push SDK's CommonCallback: the result of an asynchronous push
 * service call, delivered on the main thread.
 */
package com.alibaba.sdk.android.push;

public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
