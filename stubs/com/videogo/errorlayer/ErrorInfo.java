/*
 * Stand-in for the EZVIZ (EZOpenSDK) ErrorInfo: the code and text that come with a player's
 * failure message.
 */
package com.videogo.errorlayer;

public class ErrorInfo {

    public int errorCode;
    public String description;

    public ErrorInfo(int errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }
}
