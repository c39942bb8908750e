/*
 * Calls an elevator to a floor (command 44): building, floor and the time of the call in seconds.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

/**
 * Bundles an elevator call from the building and floor ids, both ints, and the call time, a long,
 * each stored exactly as given.
 */
public class LiftGoNumberAction extends BlinkyAction {
    private int buildingID;
    private int floorID;
    /**
     * Seconds, not milliseconds: a value from System.currentTimeMillis() must be divided by 1000
     * first, e.g. 1700000000000 ms becomes 1700000000 s.
     */
    private long systemTime;

    public int getBuildingID() {
        return buildingID;
    }

    public void setBuildingID(int buildingID) {
        this.buildingID = buildingID;
    }

    public int getFloorID() {
        return floorID;
    }

    public void setFloorID(int floorID) {
        this.floorID = floorID;
    }

    public long getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(long systemTime) {
        this.systemTime = systemTime;
    }

    @Override
    public String toString() {
        return "LiftGoNumberAction{buildingID=" + buildingID + ", floorID=" + floorID + ", systemTime=" + systemTime + ", " + super.toString() + "}";
    }
}
