/*
 * Result callback with a status code (0 is success) and a reason text for failures.
 */
package com.alvalix.smart.util;

public interface StatusReasonCallback {
    void onRequestResult(int statusCode, String reason);
}
