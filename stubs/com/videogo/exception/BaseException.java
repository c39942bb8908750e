/*
 * Stand-in for the EZVIZ (EZOpenSDK) BaseException: a failed SDK call, with the SDK's error code
 * and a text. Checked, as the camera screens catch it.
 */
package com.videogo.exception;

public class BaseException extends Exception {

    private final int errorCode;

    public BaseException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
