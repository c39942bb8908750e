/*
 * Sets up to five common floors of an elevator lock (command 74).
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

import java.util.List;

/**
 * Holds the list of common floor codes. The setter keeps the caller's list object itself, so later
 * changes to that list show through the getter and toString.
 */
public class SetElevatorCommonFloorAction extends BlinkyAction {
    /**
     * Null until set; nothing in this class limits the list to five entries or rejects null
     * elements.
     */
    private List<Integer> floorCodeList;

    public List<Integer> getFloorCodeList() {
        return floorCodeList;
    }

    public void setFloorCodeList(List<Integer> floorCodeList) {
        this.floorCodeList = floorCodeList;
    }

    @Override
    public String toString() {
        return "SetElevatorCommonFloorAction{floorCodeList=" + floorCodeList + ", " + super.toString() + "}";
    }
}
