/*
 * Sets the body detection sensitivity of a face lock (command 70).
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

public class SetFaceDetectionSensitivityAction extends BlinkyAction {
    private int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public String toString() {
        return "SetFaceDetectionSensitivityAction{level=" + level + ", " + super.toString() + "}";
    }
}
