/*
 * Builds a DnaInfo describing a lock from one of three payload layouts. parse walks a
 * tag-length-value stream in which each entry is a length byte, a tag byte and length-1 value
 * bytes, and it calls the DnaInfo setter that matches each tag constant. parseTxPair reads the
 * payload as a string and hands it to BeanUtil for field-to-JSON-to-bean conversion. parseTxDna
 * reads fields at fixed byte offsets. The three methods share no state, and each returns a fresh
 * DnaInfo.
 */
package com.example.hxjblinklibrary.blinkble.parser;

import androidx.annotation.IntDef;

import com.example.hxjblinklibrary.blinkble.entity.reslut.DnaInfo;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;
import com.example.hxjblinklibrary.blinkble.utils.BeanUtil;
import com.example.hxjblinklibrary.blinkble.utils_2.HxLog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

public class HxDnaParser {
    private static final String TAG = "HxDnaParser";
    /**
     * Groups the tag values so that annotated ints can be checked against them at source level;
     * the annotation is not kept at run time.
     */
    @IntDef({BLE_MAC, INITFLAG, SLAVETYPE, HARDWAREVER, SOFTWAREVER, PROTOCOLVER, APPCMDSETS, DNA_AES128,
            AUTHORIZEDROOT, AUTHORIZEDUSER, AUTHORIZEDTEMPUSER, RFMOUDLETYPE,
            LOCKFUNCTIONTYPE, MAXIMUMVOLUME, MAXIMUMUSERNUM, MENUFEATURE, FINGERPRINTFNUM,
            PROJECTID, RFMODULEMAC, MOTOR_DRIVER_MODE, MOTOR_SET_MENU_FUNCTION, MOUDLE_FUNCTION,
            BLE_ACTIVE_TIMES, MODULE_SOFTWARE_VER, MODULE_HARDWARE_VER, PASSWORD_NUM_RANGE,
            OFFLINE_PASSWORD_VER, SUPPORT_SYSTEM_LANGUAGE, HOTEL_FUNCTION_EN, SCHOOL_OPEN_NORMORL,
            CABINETLOCK, LOCK_SYSTEM_FUNCTION, LOCK_NET_SYSTEM_FUNCTION, SMART_NFC_FUN,
            APARTMENT_CARD_FUNCTION, LOCKCOMPANYID})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DNA_TYPE {
    }

    private static final byte BLE_MAC = 1;
    private static final byte INITFLAG = 2;
    private static final byte SLAVETYPE = 3;
    private static final byte HARDWAREVER = 4;
    private static final byte SOFTWAREVER = 5;
    private static final byte PROTOCOLVER = 6;
    /**
     * 发布appCmdSets
     */
    private static final byte APPCMDSETS = 7;
    /**
     * DNA AES 128
     */
    private static final byte DNA_AES128 = 8;
    private static final byte AUTHORIZEDROOT = 9;
    private static final byte AUTHORIZEDUSER = 10;
    private static final byte AUTHORIZEDTEMPUSER = 11;
    private static final byte RFMOUDLETYPE = 12;
    private static final byte LOCKFUNCTIONTYPE = 13;
    private static final byte MAXIMUMVOLUME = 14;
    private static final byte MAXIMUMUSERNUM = 15;
    private static final byte MENUFEATURE = 16;
    private static final byte FINGERPRINTFNUM = 17;
    private static final byte PROJECTID = 18;
    private static final byte RFMODULEMAC = 19;
    private static final byte MOTOR_DRIVER_MODE = 20;
    private static final byte MOTOR_SET_MENU_FUNCTION = 21;
    private static final byte MOUDLE_FUNCTION = 22;
    private static final byte BLE_ACTIVE_TIMES = 23;
    private static final byte MODULE_SOFTWARE_VER = 24;
    private static final byte MODULE_HARDWARE_VER = 25;
    /**
     * Tag values jump from 25 to 32, so tags 26 to 31 match no case in parse and their entries are
     * skipped.
     */
    private static final byte PASSWORD_NUM_RANGE = 32;
    private static final byte OFFLINE_PASSWORD_VER = 33;
    private static final byte SUPPORT_SYSTEM_LANGUAGE = 34;
    private static final byte HOTEL_FUNCTION_EN = 35;
    private static final byte SCHOOL_OPEN_NORMORL = 36;
    private static final byte CABINETLOCK = 37;
    private static final byte LOCK_SYSTEM_FUNCTION = 38;
    private static final byte LOCK_NET_SYSTEM_FUNCTION = 39;
    private static final byte SMART_NFC_FUN = 40;
    private static final byte APARTMENT_CARD_FUNCTION = 41;
    private static final byte LOCKCOMPANYID = 42;

    /**
     * Always returns a DnaInfo, even for an empty payload; entries are read in order until the
     * data runs out or an entry's length is invalid.
     */
    public static DnaInfo parse(HXData hxData) {
        DnaInfo dnaInfo = new DnaInfo();
        // The whole payload, lowercased, is kept as the raw DNA string alongside the parsed
        // fields; an empty payload leaves it unset.
        String assString = hxData.toHexString();
        if (assString.length() > 0) {
            dnaInfo.setDeviceDnaInfoStr(assString.toLowerCase());
        }

        // 每项格式：长度(含tag字节) + tag + value
        for (int i = 0; i + 1 < hxData.size(); ) {
            int dataLength = hxData.getIntValue(17, i++);
            // At this point i points at the tag, and tag plus value span dataLength bytes from
            // there, so this check stops on a truncated entry. A zero length is rejected too,
            // since the value range below would otherwise end before it starts. Bytes after the
            // first bad entry are ignored.
            if (dataLength < 1 || i + dataLength > hxData.size()) {
                break;
            }
            byte tag = (byte) (hxData.getIntValue(17, i++) & 0xFF);
            HxLog.d(TAG, tag + "");
            // Example: bytes 07 01 a1 b2 c3 d4 e5 f6 give length 7 and tag 1, so the value is the
            // six bytes after the tag and setMac receives a1b2c3d4e5f6.
            HXData data = new HXData(Arrays.copyOfRange(hxData.getValue(), i, i + dataLength - 1));
            HxLog.d(TAG, data.toString());
            // There is no default case, so an unknown tag is logged and skipped; a tag that
            // appears twice calls its setter again with the later value.
            switch (tag) {
                // 01：BLE Mac
                case BLE_MAC:
                    // The MAC is the value bytes as lowercase hex, in the order received.
                    dnaInfo.setMac(data.toHexString().toLowerCase());
                    break;
                // 02：初始化标识
                case INITFLAG:
                    // The initialization tag is stored as the decimal string of the value read at
                    // offset 0.
                    dnaInfo.setInitTag("" + data.getIntValue(20, 0));
                    break;
                // 03：设备类型
                case SLAVETYPE:
                    dnaInfo.setDeviceType(data.getIntValue(17, 0));
                    break;
                //04:硬件版本
                case HARDWAREVER:
                    dnaInfo.setHardWareVer(data.getStringValue(0));
                    break;
                //05:软件版本
                case SOFTWAREVER:
                    dnaInfo.setSoftWareVer(data.getStringValue(0));
                    break;
                //06:协议版本
                case PROTOCOLVER:
                    dnaInfo.setProtocolVer(data.getIntValue(18, 0));
                    break;

                // 07: 发布app使用的命令集
                case APPCMDSETS:
                    dnaInfo.setAppCmdSets(data.getIntValue(17, 0));
                    break;

                // 08： DNA AES 128
                case DNA_AES128:
                    dnaInfo.setDnaAes128Key(data.getStringValue(0));
                    break;
                // AuthorizedRoot
                case AUTHORIZEDROOT:
                    // The three authorization entries keep their raw value bytes as hex strings
                    // rather than numbers.
                    dnaInfo.setAuthorizedRoot(data.toHexString());
                    break;
                // AuthorizedUser
                case AUTHORIZEDUSER:
                    dnaInfo.setAuthorizedUser(data.toHexString());
                    break;

                case AUTHORIZEDTEMPUSER:
                    dnaInfo.setAuthorizedTempUser(data.toHexString());
                    break;
                // RFMoudleType
                case RFMOUDLETYPE:
                    dnaInfo.setrFMoudleType(data.getIntValue(17, 0));
                    break;
                case LOCKFUNCTIONTYPE:
                    dnaInfo.setLockFunctionType(data.getIntValue(18, 0));
                    break;

                case MAXIMUMVOLUME:
                    dnaInfo.setMaximumVolume(data.getIntValue(17, 0));
                    break;
                case MAXIMUMUSERNUM:
                    dnaInfo.setMaximumUserNum(data.getIntValue(18, 0));
                    break;
                case MENUFEATURE:
                    dnaInfo.setMenuFeature(data.getIntValue(17, 0));
                    break;
                case FINGERPRINTFNUM:
                    dnaInfo.setFingerPrintfNum(data.getIntValue(17, 0));
                    break;

                case PROJECTID:
                    if ("HXJ".equals("HXJ")) {
                        dnaInfo.setProjectID(data.getIntValue(20, 0).intValue());
                    } else {
                        dnaInfo.setProjectID(0);
                    }
                    break;
                case RFMODULEMAC:
                    dnaInfo.setRFModuleMac(data.toHexString());
                    break;
                case MOTOR_DRIVER_MODE:
                    dnaInfo.setMotorDriverMode(data.getIntValue(17, 0));
                    break;
                case MOTOR_SET_MENU_FUNCTION:
                    dnaInfo.setMotorSetMenuFunction(data.getIntValue(19, 0));
                    break;
                case MOUDLE_FUNCTION:
                    dnaInfo.setMoudleFunction(data.getIntValue(18, 0));
                    break;
                case BLE_ACTIVE_TIMES:
                    dnaInfo.setBleActiveTimes(data.getIntValue(17, 0));
                    break;
                case MODULE_SOFTWARE_VER:
                    dnaInfo.setModuleSoftwareVer(data.getIntValue(17, 0));
                    break;
                case MODULE_HARDWARE_VER:
                    dnaInfo.setModuleHardwareVer(data.getIntValue(17, 0));
                    break;
                case PASSWORD_NUM_RANGE:
                    dnaInfo.setPasswordNumRange(data.getIntValue(17, 0));
                    break;
                case OFFLINE_PASSWORD_VER:
                    dnaInfo.setOfflinePasswordVer(data.getIntValue(17, 0));
                    break;
                case SUPPORT_SYSTEM_LANGUAGE:
                    dnaInfo.setSupportSystemLanguage(data.getIntValue(17, 0));
                    break;
                case HOTEL_FUNCTION_EN:
                    dnaInfo.setHotelFunctionEn(data.getIntValue(17, 0));
                    break;
                case SCHOOL_OPEN_NORMORL:
                    dnaInfo.setSchoolOpenNormorl(data.getIntValue(17, 0));
                    break;
                case CABINETLOCK:
                    // These three tags are applied only when the device type read from a SLAVETYPE
                    // entry is not 3. The check reads only what has been parsed so far, so a
                    // SLAVETYPE entry that comes later in the stream does not affect them.
                    if (dnaInfo.getDeviceType() != 3) {
                        dnaInfo.setCabinetLock(data.getIntValue(17, 0));
                    }
                    break;
                case LOCK_SYSTEM_FUNCTION:
                    if (dnaInfo.getDeviceType() != 3) {
                        dnaInfo.setLockSystemFunction(data.getLongValue(22, 0));
                    }
                    break;
                case LOCK_NET_SYSTEM_FUNCTION:
                    if (dnaInfo.getDeviceType() != 3) {
                        dnaInfo.setLockNetSystemFunction(data.getLongValue(22, 0));
                    }
                    break;
                case SMART_NFC_FUN:
                    dnaInfo.setBleSmartCardNfcFunction(data.getIntValue(17, 0));
                    break;
                case APARTMENT_CARD_FUNCTION:
                    dnaInfo.setWisapartmentCardFunction(data.getIntValue(17, 0));
                    break;
                case LOCKCOMPANYID:
                    dnaInfo.setLockCompanyId(data.getIntValue(18, 0));
                    break;
            }
            //跳过value
            i += dataLength - 1;
        }
        return dnaInfo;
    }

    /**
     * 解析字符串形式的DNA信息
     */
    public static DnaInfo parseTxPair(HXData hxData) {
        HxLog.d(TAG, "parseTx() called with: data = [" + hxData.getStringValue(0) + "]");
        // The payload is read as a string from offset 0 and converted by BeanUtil into a JSON
        // string keyed by DNAInfo_Fields. That string is then mapped onto a DnaInfo, and the
        // result is whatever JSONStrToBean returns.
        String stringStr = hxData.getStringValue(0);
        stringStr = BeanUtil.stringToJSONStr(stringStr, BeanUtil.DNAInfo_Fields);
        return BeanUtil.JSONStrToBean(stringStr, DnaInfo.class);
    }

    /**
     * 按固定偏移解析DNA信息
     */
    public static DnaInfo parseTxDna(HXData hxData) {
        DnaInfo dnaInfo = new DnaInfo();
        // Fields come from fixed offsets: project ID at byte 1 and lock function type at 5.
        // Function flag, maximum volume, maximum user count, system language and key-add menu type
        // sit at 24, 25, 26, 28 and 29.
        dnaInfo.setProjectID(hxData.getIntValue(20, 1).intValue());
        dnaInfo.setLockFunctionType(hxData.getIntValue(18, 5));
        dnaInfo.setFunctionFlag(hxData.getIntValue(17, 24));
        dnaInfo.setMaximumVolume(hxData.getIntValue(17, 25));
        dnaInfo.setMaximumUserNum(hxData.getIntValue(18, 26));
        dnaInfo.setSysLanguage(hxData.getIntValue(17, 28));
        dnaInfo.setKeyAddMenuType(hxData.getIntValue(17, 29));
        return dnaInfo;
    }
}
