/*
 * Sets the work mode of a cabinet lock (command 42).
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class CabinetLockWorkModeAction extends BlinkyAction {
    /**
     * Stored as given; 0 until set.
     */
    private int cabinetLockWorkMode;

    public int getCabinetLockWorkMode() {
        return cabinetLockWorkMode;
    }

    public void setCabinetLockWorkMode(int cabinetLockWorkMode) {
        this.cabinetLockWorkMode = cabinetLockWorkMode;
    }

    @Override
    public String toString() {
        // With no auth part set, the output reads CabinetLockWorkModeAction{cabinetLockWorkMode=2,
        // CabinetLockWorkModeAction{null}}, because BlinkyAction.toString repeats the class name.
        return "CabinetLockWorkModeAction{cabinetLockWorkMode=" + cabinetLockWorkMode + ", " + super.toString() + "}";
    }
}
