/*
 * Result listener of one lock command. onResponse gets every reply the lock sends for the command
 * (check Response.isSuccessful and code), onFailure an error raised on the phone side before or
 * while talking to the lock (an HxbleError with its code).
 */
package com.example.hxjblinklibrary.blinkble.profile.client;

import com.example.hxjblinklibrary.blinkble.entity.Response;

public interface FunCallback<T> {

    void onResponse(Response<T> response);

    void onFailure(Throwable t);
}
