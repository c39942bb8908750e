/*
 * Collects the numeric command codes as int constants, which an interface makes implicitly public,
 * static and final. The values fall in two bands, 0x01 to 0x4A and 0xA0 to 0xF4. The exceptions
 * are BLE_WRITE_CHAR, which is negative, and the three BLE_LOCAL values, which exceed 0xFF. Every
 * value is distinct, so any code maps back to exactly one name.
 */
package com.example.hxjblinklibrary.blinkble.profile.data.common;

public interface CmdDef {
    int BLE_CMD_MIN = 0xB0;

    int BLE_CMD_RF_MODULE_PAIRING = 0xC0;
    int BLE_CMD_RF_MODULE_REG = 0xCC;   //RF模块注册

    /**
     * Being negative, it cannot equal any one-byte code here, nor a byte read as unsigned.
     */
    int BLE_WRITE_CHAR = -156;    // rf发送注册/身份核实写发

    int BLE_TRANSFER_RF_MSG = 0xD2;
    int BLE_CMD_PROCEDURE_ABORT = 0xCF;

    int BLE_CMD_ADD_DEVICE = 0xC6;
    int BLE_CMD_DEL_REQ = 0xC7;
    int BLE_CMD_AUTH_REQ = 0xF2;
    int BLE_CMD_GET_SESSION_ID_REQ = 0xF0;
    int BLE_CMD_GET_ENC_KEY_REQ = 0xF1;
    int BLE_CMD_PAIR_SUCCESS_IND = 0xF3;
    int BLE_CMD_DEL_TEMP_KEY = 0xF4;
    int SET_AT_CONFIG = 0xCA;
    int CARD_ISSUER_FILE_URL = 0x34;
    int LOCK_CMD_OPEN_LOCK = 0x01;
    int LOCK_CMD_CLOSE_LOCK = 0x02;
    int BLE_CMD_EVT_REPORT = 0x0A;
    int LOCK_CMD_CHANGE_PASSWORD = 0x05;
    int LOCK_CMD_TURN_OFF_ALARM = 0x06;
    int LOCK_CMD_SYNC_LOCK_TIME = 0x07;
    int LOCK_CMD_GET_RECORD_NUM = 0x08;
    int LOCK_CMD_SYNC_LOCK_RECORD = 0x09;
    int LOCK_CMD_GET_DNA = 0x0C;
    int LOCK_CMD_GET_SYS_PARAM = 0x0D;
    int LOCK_CMD_ENABLE_LOCK_KEY = 0x10;
    int LOCK_CMD_SET_SYS_PARAM = 0x11;
    int LOCK_CMD_ADD_LOCK_KEY = 0x17;
    int LOCK_CMD_DEL_LOCK_KEY = 0x18;
    int LOCK_CMD_SYNC_KEY_LIST = 0x19;
    int LOCK_CMD_MODIFY_LOCK_KEY = 0x1A;
    int OPEN_CARD = 0x1D;
    int CLOSE_CARD = 0x1E;
    int SET_MOTOR_SYS_PARAM = 0x1C;
    int GET_MOTOR_SYS_PARAM = 0x1B;
    int CABINET_LOCK_WORK_MODE = 0x2A;
    int KSHBLECmd_ReadHotelLockSystemParam = 0x22;
    int KSHBLECmd_setHotelLockSystemParam = 0x20;
    int GET_KEY_DETAIL = 0x28;
    int SET_HEARTBEAT = 0x29;
    int KSHBLECmd_setBlacklistKey = 0x2B;
    int LIFT_GO_NUMBER = 0x2C;
    int NFC_CARD_READ = 0x33;
    int NFC_CARD_READ_NUM = 0x31;
    int NFC_CARD_SET = 0x30;
    int KSHBLECmd_SendFingerprint = 0x25;
    int GET_EXPIRATION_TIME = 0x2F;
    int SET_EXPIRATION_TIME = 0x2E;
    int SET_ZONE_VALUE = 0x26;
    int NFC_CARD_WRITE = 0x32;
    int CARD_ISSUER_DOWNLOAD_FILE = 0x35;//下载文件
    int CARD_ISSUER_UPDATE_FILE = 0x36;//设定文件全局更新参数
    int INSTALL_SET_GW_IP = 0x37;//设置网关服务器的ip、域名、端口

    int KSHBLECmd_GetCheckData = 0xA1;
    int KSHBLECmd_SetMac = 0xA0;
    int TOTAL_CARD_FUNCTION = 0x41;
    int KSHBLECmd_ScanWiFi = 0x42;
    int KSHBLECmd_AddFaceKey = 0x45;
    int KSHBLECmd_SetFaceLockBodyDetectionSensitivity = 0x46;
    int KSHBLECmd_SetElevatorFloorMapping = 0x49;
    int KSHBLECmd_SetElevatorCommonFloor = 0x4A;
    int CHECK_DEVICE_STATE = 0x3B;
    int SET_INSIDE_LOCK_ELE = 0x3E;

    /**
     * These three exceed 0xFF, so none fits in one unsigned byte or matches another code in this
     * interface.
     */
    int BLE_LOCAL_SCAN = 0xFF1;
    int BLE_LOCAL_DISCONNECT = 0xFF2;
    int BLE_LOCAL_CONNECT = 0xFF3;

}
