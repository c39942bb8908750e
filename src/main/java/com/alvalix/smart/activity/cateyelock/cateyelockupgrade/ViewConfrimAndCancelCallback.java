/*
 * Answer of a confirm/cancel popup (the firmware upgrade offer of a cat-eye lock): onConfirm when
 * the user accepts, onCancel when the popup is turned down or dismissed.
 */
package com.alvalix.smart.activity.cateyelock.cateyelockupgrade;

public interface ViewConfrimAndCancelCallback {
    void onConfirm();

    void onCancel();
}
