/*
 * Maps elevator relays to floor codes (command 73).
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

import java.util.List;

/**
 * Pairs a relay number with a list of floor codes; the list is held by reference and is null until
 * set.
 */
public class SetElevatorFloorMappingAction extends BlinkyAction {
    /**
     * Plain int, not checked against the size of floorCodeList.
     */
    private int relayNum;
    private List<Integer> floorCodeList;

    public int getRelayNum() {
        return relayNum;
    }

    public void setRelayNum(int relayNum) {
        this.relayNum = relayNum;
    }

    public List<Integer> getFloorCodeList() {
        return floorCodeList;
    }

    public void setFloorCodeList(List<Integer> floorCodeList) {
        this.floorCodeList = floorCodeList;
    }

    @Override
    public String toString() {
        // A list that was never set prints as null.
        return "SetElevatorFloorMappingAction{relayNum=" + relayNum + ", floorCodeList=" + floorCodeList + ", " + super.toString() + "}";
    }
}
