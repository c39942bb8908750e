/*
 * Sets the inside lock (command 62); opMode is the wanted state.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class BleLockInsideAction extends BlinkyAction {
    private int opMode;

    public int getOpMode() {
        return opMode;
    }

    public void setOpMode(int opMode) {
        this.opMode = opMode;
    }

    @Override
    public String toString() {
        return "BleLockInsideAction{opMode=" + opMode + ", " + super.toString() + "}";
    }
}
