/*
 * Base for events pushed by the lock. It holds the battery level, event flag, event type and
 * timestamp. getMap flattens these into a string-keyed map, and subclasses copy that map and add
 * their own entries.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

import java.util.HashMap;
import java.util.Map;

public class BasePushEvent {

    private int battery;
    private int eventFlag;
    private int eventType;
    private long eventTimeStamp;

    public BasePushEvent() {
    }

    /**
     * Builds a fresh HashMap on every call, so callers may change it. Keys differ from field
     * names: battery is published as "power" and eventTimeStamp as "timestamp".
     */
    public Map<String, Object> getMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("power", battery);
        map.put("eventFlag", eventFlag);
        map.put("eventType", eventType);
        map.put("timestamp", eventTimeStamp);
        return map;
    }

    public int getEventFlag() {
        return eventFlag;
    }

    public void setEventFlag(int eventFlag) {
        this.eventFlag = eventFlag;
    }


    public int getBattery() {
        return battery;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public long getEventTimeStamp() {
        return eventTimeStamp;
    }

    public void setEventTimeStamp(long eventTimeStamp) {
        this.eventTimeStamp = eventTimeStamp;
    }

    /**
     * Differs only in the case of one letter. It writes the same field as setEventTimeStamp, so
     * either spelling works.
     */
    public void setEventTimestamp(long eventTimeStamp) {
        this.eventTimeStamp = eventTimeStamp;
    }

    /**
     * These capitalised readers return the same fields as the matching get methods.
     */
    public int Battery() {
        return battery;
    }

    public int EventType() {
        return eventType;
    }

    public long EventTimeStamp() {
        return eventTimeStamp;
    }


}
