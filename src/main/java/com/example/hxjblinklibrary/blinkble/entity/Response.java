/*
 * Carries the result of a lock command: the command number, a status code, an optional typed body
 * and the lock's MAC, built only through static factories. Success is code 1, while isError also
 * treats a small set of other codes as non-errors.
 */
package com.example.hxjblinklibrary.blinkble.entity;

import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;

import no.nordicsemi.android.ble.data.Data;

/**
 * des:封装请求响应结果
 */
public final class Response<T> {
    /**
     * Every factory passes null here, so this field stays null.
     */
    private final Data rawResponse;
    /**
     * 响应码,成功为 1
     */
    private int code;
    /**
     * 错误信息具体描述
     */
    private String messsage;
    /**
     * 服务响应数据
     */
    private T body;
    /**
     * 透传原SNR
     */
    private int snr;
    /**
     * 透传原cmd
     */
    private int cmd;
    private String lockMac;

    private Response(Data rawResponse, T body, int code, int cmd, String mac) {
        this.rawResponse = rawResponse;
        this.body = body;
        this.code = code;
        this.cmd = cmd;
        this.lockMac = mac;
    }

    public static <T> Response<T> success(int cmd, T body, String mac) {
        return new Response<>(null, body, StatusCode.SUCCESS, cmd, mac);
    }

    public static <T> Response<T> response(int cmd, int status, T body, String mac) {
        return new Response<>(null, body, status, cmd, mac);
    }

    /**
     * Raw-typed, with a null body.
     */
    public static Response error(int cmd, int stutas, String mac) {
        return new Response<>(null, null, stutas, cmd, mac);
    }

    public int cmd() {
        return cmd;
    }

    public int code() {
        return code;
    }

    /**
     * 获取错误信息描述
     */
    public String message() {
        return messsage;
    }

    /**
     * 是否是正确响应
     */
    public boolean isSuccessful() {
        return code == StatusCode.SUCCESS;
    }

    /**
     * 是否是错误响应
     */
    public boolean isError() {
        // Codes 1, 15, 16 and 17 are not errors, so for 16 both isSuccessful and isError return
        // false.
        return !(StatusCode.SUCCESS == code
                || 16 == code
                || 17 == code
                || 15 == code);
    }

    public T body() {
        return body;
    }

    @Override
    public String toString() {
        // Code prints in hex, so status 16 shows as code=0x10.
        return "Response{" +
                "body=" + body +
                ", code=0x" + Integer.toHexString(code) +
                '}';
    }

    public String getLockMac() {
        return lockMac;
    }
}
