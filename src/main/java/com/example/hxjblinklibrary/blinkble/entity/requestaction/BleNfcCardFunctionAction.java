/*
 * Turns the lock's card functions on or off (command 65); for types 1 and 2 also the card key,
 * sector and the room it opens.
 */
package com.example.hxjblinklibrary.blinkble.entity.requestaction;

/**
 * A plain holder whose setters accept any value. When type is neither 1 nor 2, the card key,
 * sector and room fields can stay at their defaults of null and 0.
 */
public class BleNfcCardFunctionAction extends BlinkyAction {
    private int type;
    private int cardFunctionEnable;
    /**
     * Key text kept as the caller passes it; nothing here checks its length or format.
     */
    private String aeskey;
    private int cardSecter;
    /**
     * buildingNo, floorNo, roomNo and slaveRoomNo are separate ints, each set by its own call and
     * each 0 until set.
     */
    private int buildingNo;
    private int floorNo;
    private int roomNo;
    private int slaveRoomNo;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCardFunctionEnable() {
        return cardFunctionEnable;
    }

    public void setCardFunctionEnable(int cardFunctionEnable) {
        this.cardFunctionEnable = cardFunctionEnable;
    }

    public String getAeskey() {
        return aeskey;
    }

    public void setAeskey(String aeskey) {
        this.aeskey = aeskey;
    }

    public int getCardSecter() {
        return cardSecter;
    }

    public void setCardSecter(int cardSecter) {
        this.cardSecter = cardSecter;
    }

    public int getBuildingNo() {
        return buildingNo;
    }

    public void setBuildingNo(int buildingNo) {
        this.buildingNo = buildingNo;
    }

    public int getFloorNo() {
        return floorNo;
    }

    public void setFloorNo(int floorNo) {
        this.floorNo = floorNo;
    }

    public int getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(int roomNo) {
        this.roomNo = roomNo;
    }

    public int getSlaveRoomNo() {
        return slaveRoomNo;
    }

    public void setSlaveRoomNo(int slaveRoomNo) {
        this.slaveRoomNo = slaveRoomNo;
    }

    @Override
    public String toString() {
        // Lists every field, the key text included, then the auth part from super.toString().
        return "BleNfcCardFunctionAction{type=" + type + ", cardFunctionEnable=" + cardFunctionEnable + ", aeskey=" + aeskey + ", cardSecter=" + cardSecter + ", buildingNo=" + buildingNo + ", floorNo=" + floorNo + ", roomNo=" + roomNo + ", slaveRoomNo=" + slaveRoomNo + ", " + super.toString() + "}";
    }
}
