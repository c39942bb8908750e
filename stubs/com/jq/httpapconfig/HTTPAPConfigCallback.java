/*
 * Stand-in for httpapconfig's HTTPAPConfigCallback: the answer of the device in hotspot mode, a
 * code (0 = done), its text and the data asked for (or null).
 */
package com.jq.httpapconfig;

public interface HTTPAPConfigCallback<T> {

    void onResponse(int code, String msg, T data);
}
