/*
 * Result callback with a status code, a reason text for failures and one result value. Which
 * status means success is the helper's to say (see each helper).
 */
package com.alvalix.smart.util;

public interface StatusReasonTCallback<T> {
    void onRequestResult(int statusCode, String reason, T t);
}
