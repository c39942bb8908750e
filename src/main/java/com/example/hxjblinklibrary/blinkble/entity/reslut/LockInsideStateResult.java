/*
 * Reply to setting the inside lock (command 62): the state the lock is in now.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class LockInsideStateResult {
    private int state;

    public LockInsideStateResult(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    @Override
    public String toString() {
        return "LockInsideStateResult{state=" + state + "}";
    }
}
