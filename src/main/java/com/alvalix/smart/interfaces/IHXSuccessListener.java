/*
 * Callback for a step that can only succeed (failures are reported elsewhere): onSuccess runs
 * once the step is done.
 */
package com.alvalix.smart.interfaces;

public interface IHXSuccessListener {
    void onSuccess();
}
