/*
 * Stand-in for Qiniu's ResponseInfo (qiniu-android-sdk): the outcome of one upload. statusCode is
 * the HTTP status of the upload, or NetworkError when the upload host was not reached, or
 * Cancelled.
 */
package com.qiniu.android.http;

import org.json.JSONObject;

public final class ResponseInfo {

    public static final int NetworkError = -1;
    public static final int Cancelled = -2;

    public final int statusCode;
    public final String error;
    public final JSONObject response;

    public ResponseInfo(int statusCode, String error, JSONObject response) {
        this.statusCode = statusCode;
        this.error = error;
        this.response = response;
    }

    public boolean isOK() {
        return statusCode == 200;
    }
}
