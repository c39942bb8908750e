/*
 * Result callback with a status code (0 is success), a reason text for failures and two result
 * values, e.g. the uploaded image address and the face feature of a face key.
 */
package com.alvalix.smart.interfaces;

public interface StatusReasonTUCallback<T, U> {
    void onRequestResult(int statusCode, String reason, T t, U u);
}
