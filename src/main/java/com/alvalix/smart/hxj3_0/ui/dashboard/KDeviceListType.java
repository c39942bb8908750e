/*
 * Integer constants for the filter passed to loadDevicesFromDB and for the type tag on each cell.
 */
package com.alvalix.smart.hxj3_0.ui.dashboard;

public class KDeviceListType {
    public static final int SELECT_ALL = 0;
    public static final int SELECT_LOCK = 1;
    public static final int SELECT_GATEWAY = 2;
    public static final int SELECT_CAMERA = 3;

    /**
     * Cell tags share values with the matching SELECT_ filter constants.
     */
    public static final int LOCK = 1;
    public static final int GATEWAY = 2;
    public static final int CAMERA = 3;
}
