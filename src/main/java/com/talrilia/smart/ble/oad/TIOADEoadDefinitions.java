/*
 * Constants and byte helpers of TI's OAD/EOAD profile: the OAD service and its image identify
 * (notify), block request and control point characteristics, the client's status values, and
 * the little-endian packing the profile uses (BUILD_UINT16(hi, lo), BUILD_UINT32(b3, b2, b1, b0),
 * GET_BYTE_FROM_UINT32(value, n) for byte n counted from the low end).
 */
package com.talrilia.smart.ble.oad;

public class TIOADEoadDefinitions {
    public static final String TI_OAD_SERVICE = "f000ffc0-0451-4000-b000-000000000000";
    public static final String TI_OAD_IMAGE_NOTIFY = "f000ffc1-0451-4000-b000-000000000000";
    public static final String TI_OAD_IMAGE_BLOCK_REQUEST = "f000ffc2-0451-4000-b000-000000000000";
    public static final String TI_OAD_IMAGE_CONTROL = "f000ffc5-0451-4000-b000-000000000000";

    public enum oadStatusEnumeration {
        tiOADClientInitializing,
        tiOADClientReady,
        tiOADClientHeaderOK,
        tiOADClientHeaderFailed,
        tiOADClientOADServiceMissingOnPeripheral,
        tiOADClientFileIsNotForDevice,
        tiOADClientImageTransfer,
        tiOADClientImageTransferFailed,
        tiOADClientImageTransferOK,
        tiOADClientEnableOADImageCommandSent,
        tiOADClientCompleteFeedbackOK,
        tiOADClientCompleteFeedbackFailed,
        tiOADClientCompleteDeviceDisconnectedPositive,
        tiOADClientCompleteDeviceDisconnectedDuringProgramming,
    }

    public static int BUILD_UINT16(byte hi, byte lo) {
        return ((hi & 0xFF) << 8) | (lo & 0xFF);
    }

    public static long BUILD_UINT32(byte b3, byte b2, byte b1, byte b0) {
        return ((long) (b3 & 0xFF) << 24) | ((b2 & 0xFF) << 16) | ((b1 & 0xFF) << 8) | (b0 & 0xFF);
    }

    public static byte GET_BYTE_FROM_UINT32(long value, int n) {
        return (byte) (value >> (8 * n));
    }

    public static String BytetohexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02X ", b & 0xFF));
        }
        return sb.toString().trim();
    }

    /** The device id the control point reports, as hex from its high byte down, e.g. "0xB99A". */
    public static String oadChipTypePrettyPrint(byte[] deviceId) {
        if (deviceId == null || deviceId.length == 0) {
            return "unknown";
        }
        StringBuilder sb = new StringBuilder("0x");
        for (int i = deviceId.length - 1; i >= 0; i--) {
            sb.append(String.format("%02X", deviceId[i] & 0xFF));
        }
        return sb.toString();
    }
}
