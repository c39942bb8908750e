/*
 * Progress report shared by the BLE and gateway face senders: the status of the step (0 for
 * progress or success), a text for the user, the phase reached and the progress from 0 to 1
 * (-1 when the step has no real progress).
 */
package com.alvalix.smart.hxj3_0.user.key.addface;

public interface SendBigKeyDataCallback {
    void onCallback(int statusCode, String reason, int curPhase, double progress);
}
