/*
 * Builds the outgoing byte frames for each request the app sends to a lock over BLE. Each static
 * method takes an action object or a few primitives, lays out a fixed header followed by that
 * command's payload, and wraps the bytes in an HXMutableData for the caller to send. Every header
 * starts with four zero bytes, then the low byte of SiNoMaker.getSerialNum() at offset 4, a flag
 * byte at 5 and the command code at 6; newer frames end the header with a two-byte version field
 * at offsets 11 to 12. Frames are built in one of two ways: filling a ByteBuffer and copying out
 * only the bytes written, or setting fields by offset in a zero-filled HXMutableData of fixed
 * size. Many methods branch on the action's BLE protocol version and emit a shorter legacy layout
 * below 12, with flag byte 1 and no version field.
 */
package com.example.hxjblinklibrary.blinkble.profile.data;

import android.text.TextUtils;
import android.util.Log;

import com.example.hxjblinklibrary.blinkble.entity.requestaction.ATConfigAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.AddLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BLEAddBigDataKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BLEKeyValidTimeParam;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleCheckDeviceStateAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleInstallGwAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleLockInsideAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleNfcCardFunctionAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleSetBlacklistKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleSetHotelLockSystemAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BleTransferRfAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.CabinetLockWorkModeAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.ChangeKeyPwdAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.CloseCardAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.DelLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.EnableLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.HeartbeatAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.LiftGoNumberAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.ModifyKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.NfcCardReadAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.NfcCardSetAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.NfcCardWriteAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.NfcFileDownLoadAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.NfcFileUpdateAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.NfcIssuerUrlAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.OpenCardAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.OpenLockAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SetElevatorCommonFloorAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SetElevatorFloorMappingAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SetExpirationTimeAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SetFaceDetectionSensitivityAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SetSysParamAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SetZoneValueAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SyncLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.SyncLockRecordAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.TurnOffAlramAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.UpdateLockMacAction;
import com.example.hxjblinklibrary.blinkble.profile.data.common.CmdDef;
import com.example.hxjblinklibrary.blinkble.utils.ByteUtil;
import com.example.hxjblinklibrary.blinkble.utils.CRC16;
import com.example.hxjblinklibrary.blinkble.utils.SiNoMaker;
import com.example.hxjblinklibrary.blinkble.utils_2.HxLog;
import com.example.hxjblinklibrary.blinkble.utils_2.TimeUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class CommandData {
    private static final String TAG = "CommandData";

    /**
     * 请求 session id
     */
    public static HXMutableData requestSessionIdData() {
        // Thirteen bytes: four zero message-id bytes, the serial byte, the flag byte, the command,
        // then six header bytes, the last of which is the protocol version 12. The puts below fill
        // the allocation exactly, so any added put would throw BufferOverflowException.
        ByteBuffer bb = ByteBuffer.allocate(13);
        bb.put(ByteUtil.longToFourbytes(0));// 4bytes
        // The int from SiNoMaker is narrowed to one byte, so only its low eight bits reach the
        // frame; for example 260 is sent as 4.
        bb.put((byte) SiNoMaker.getSerialNum());
        bb.put((byte) 0);// bussiness_message_falgs
        bb.put((byte) CmdDef.BLE_CMD_GET_SESSION_ID_REQ);// Cmd (0xF0)
        bb.put((byte) 0);// Handler_Type
        bb.put((byte) 0);// Seq_Num
        bb.put((byte) 0);
        bb.put((byte) 0);
        bb.put((byte) 0);
        bb.put((byte) 12);// BLE协议版本
        ((Buffer) bb).flip();// 重置缓冲区的位置
        // After flip, remaining() equals the bytes actually put, not the capacity. A buffer
        // allocated larger than needed would therefore still produce a frame of the written
        // length.
        byte[] array = new byte[bb.remaining()];
        bb.get(array);
        return new HXMutableData(array);
    }

    /**
     * 请求动态密钥
     */
    public static HXMutableData requestDynamicKeyData() {
        ByteBuffer bb = ByteBuffer.allocate(13);
        byte[] messangeid = ByteUtil.longToFourbytes(0);
        bb.put(messangeid);
        bb.put((byte) SiNoMaker.getSerialNum());
        bb.put((byte) 0);
        // Differs from the session-id request only in this command byte, 241 instead of 240; the
        // header layout and version 12 are the same.
        bb.put((byte) CmdDef.BLE_CMD_GET_ENC_KEY_REQ);
        bb.put((byte) 0);
        bb.put((byte) 0);
        bb.put((byte) 0);
        bb.put((byte) 0);
        bb.put((byte) 0);
        bb.put((byte) 12);
        ((Buffer) bb).flip();
        byte[] bytes = new byte[bb.remaining()];
        bb.get(bytes);
        return new HXMutableData(bytes);
    }

    /**
     * 请求授权数据
     */
    public static HXMutableData requestAuthorData(String auth_code, boolean is12ver) {
        // The protocol-12 form inserts the two version bytes before the code. That gives 11 header
        // bytes + 2 + 4 code bytes = 17; without them it is 11 + 4 = 15.
        int auth_dataSize = is12ver ? 17 : 15;
        ByteBuffer bb = ByteBuffer.allocate(auth_dataSize);
        byte[] messangeid = ByteUtil.longToFourbytes(0);
        bb.put(messangeid);
        bb.put((byte) SiNoMaker.getSerialNum());
        bb.put((byte) 0);
        bb.put((byte) CmdDef.BLE_CMD_AUTH_REQ);// auth data request命令
        bb.put((byte) 0);// intentHandlerType
        bb.put((byte) 0);// intentSeqNum
        bb.put((byte) 0);
        bb.put((byte) 0);
        if (is12ver) {
            bb.put((byte) 0);
            bb.put((byte) 12);// BLE协议版本
        }

        // auth_code is read as hex with a byte count of 4, which matches the four bytes the size
        // above reserves for it.
        byte[] abc = ByteUtil.hexStringToBytes(auth_code, 4);
        bb.put(abc);
        ((Buffer) bb).flip();
        byte[] bytes = new byte[bb.remaining()];
        bb.get(bytes);
        return new HXMutableData(bytes);
    }

    /**
     * 添加设备
     */
    public static HXMutableData dataAddDevice(int chipType) {
        Log.d(TAG, "dataAddDevice() called with: chipType = [" + chipType + "]");
        // chipType 0 selects the legacy 11-byte frame with flag 1 and no version field. Any other
        // value gets flag 2 and the 13-byte frame that ends in version 12.
        if (chipType == 0) {
            ByteBuffer bb = ByteBuffer.allocate(11);
            byte[] messangeid = ByteUtil.longToFourbytes(0);
            bb.put(messangeid);
            bb.put((byte) SiNoMaker.getSerialNum());
            bb.put((byte) 1);
            bb.put((byte) CmdDef.BLE_CMD_ADD_DEVICE);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            ((Buffer) bb).flip();
            byte[] bytes = new byte[bb.remaining()];
            bb.get(bytes);
            return new HXMutableData(bytes);
        } else {
            ByteBuffer bb = ByteBuffer.allocate(13);
            byte[] messangeid = ByteUtil.longToFourbytes(0);
            bb.put(messangeid);
            bb.put((byte) SiNoMaker.getSerialNum());
            // Flag 2 appears only in this branch; every other frame uses 0 or 1 here.
            bb.put((byte) 2);
            bb.put((byte) CmdDef.BLE_CMD_ADD_DEVICE);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 12);
            ((Buffer) bb).flip();
            byte[] bytes = new byte[bb.remaining()];
            bb.get(bytes);
            return new HXMutableData(bytes);
        }
    }

    /**
     * 获取dna
     */
    public static HXMutableData dataGetDna(BlinkyAction action) {
        // From protocol 12 on, the frame is a 13-byte header with command 12 at byte 6 and version
        // 12 at byte 12, followed by four zero bytes: 17 in all. Below 12 the flag is 1 and the
        // header stops after five zero bytes (12 bytes), so the frame is 16.
        if (action.getBleProtocolVer() >= 12) {
            ByteBuffer bb = ByteBuffer.allocate(17);
            byte[] messangeid = ByteUtil.longToFourbytes(0);
            bb.put(messangeid);
            bb.put((byte) SiNoMaker.getSerialNum());
            bb.put((byte) 0);
            bb.put((byte) CmdDef.LOCK_CMD_GET_DNA);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 12);
            // Both branches end with the same four zero payload bytes.
            for (int i = 0; i < 4; i++) {
                bb.put((byte) 0);
            }
            ((Buffer) bb).flip();

            byte[] bytes = new byte[bb.remaining()];
            bb.get(bytes);
            return new HXMutableData(bytes);
        } else {
            // Legacy: 4 + serial + flag + command + 5 zeros = 12 bytes, plus 4 zero bytes = 16,
            // exactly the allocation.
            ByteBuffer bb = ByteBuffer.allocate(16);
            byte[] messangeid = ByteUtil.longToFourbytes(0);
            bb.put(messangeid);
            bb.put((byte) SiNoMaker.getSerialNum());
            bb.put((byte) 1);
            bb.put((byte) CmdDef.LOCK_CMD_GET_DNA);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            for (int i = 0; i < 4; i++) {
                bb.put((byte) 0);
            }
            ((Buffer) bb).flip();

            byte[] bytes = new byte[bb.remaining()];
            bb.get(bytes);
            return new HXMutableData(bytes);
        }
    }

    /**
     * 请求中断命令
     */
    public static HXMutableData dataCmdAbort(BlinkyAction action) {
        ByteBuffer bb = ByteBuffer.allocate(13);
        byte[] messangeid = ByteUtil.longToFourbytes(0);
        bb.put(messangeid);
        bb.put((byte) SiNoMaker.getSerialNum());
        bb.put((byte) 0);
        bb.put((byte) CmdDef.BLE_CMD_PROCEDURE_ABORT);
        bb.put((byte) 0);
        // Byte 8 carries 128 in this abort frame; the other request headers send 0 in this
        // position.
        bb.put((byte) 128);
        bb.put((byte) 0);
        bb.put((byte) 0);
        bb.put((byte) 0);
        // The version byte follows the action: 15 and above are sent as 15, everything lower,
        // including 12 to 14 and legacy versions, as 12. The frame stays 13 bytes either way.
        if (action.getBleProtocolVer() >= 15) {
            bb.put((byte) 15);
        } else {
            bb.put((byte) 12);
        }
        ((Buffer) bb).flip();
        byte[] bytes = new byte[bb.remaining()];
        bb.get(bytes);
        return new HXMutableData(bytes);
    }

    /**
     * 获取系统参数
     */
    public static HXMutableData dataGetSysParam(int mcu_version) {
        // Same two layouts as the DNA request but with command 13. The version arrives as a plain
        // int rather than from an action.
        if (mcu_version >= 12) {
            ByteBuffer bb = ByteBuffer.allocate(17);
            byte[] messangeid = ByteUtil.longToFourbytes(0);
            bb.put(messangeid);
            bb.put((byte) SiNoMaker.getSerialNum());
            bb.put((byte) 0);
            bb.put((byte) CmdDef.LOCK_CMD_GET_SYS_PARAM);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 12);
            for (int i = 0; i < 4; i++) {
                bb.put((byte) 0);
            }
            ((Buffer) bb).flip();
            byte[] bytes = new byte[bb.remaining()];
            bb.get(bytes);
            return new HXMutableData(bytes);
        } else {
            ByteBuffer bb = ByteBuffer.allocate(16);
            byte[] messangeid = ByteUtil.longToFourbytes(0);
            bb.put(messangeid);
            bb.put((byte) SiNoMaker.getSerialNum());
            bb.put((byte) 1);
            bb.put((byte) CmdDef.LOCK_CMD_GET_SYS_PARAM);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            for (int i = 0; i < 4; i++) {
                bb.put((byte) 0);
            }
            ((Buffer) bb).flip();
            byte[] bytes = new byte[bb.remaining()];
            bb.get(bytes);
            return new HXMutableData(bytes);
        }
    }

    /**
     * 获取电机系统参数
     */
    public static HXMutableData dataGetMotorSysParameter() {
        ByteBuffer bb = ByteBuffer.allocate(13);
        byte[] messangeid = ByteUtil.longToFourbytes(0);
        bb.put(messangeid);
        bb.put((byte) SiNoMaker.getSerialNum());
        bb.put((byte) 0);
        // Motor parameters use command 27 and always declare version 14, whatever the lock
        // reports.
        bb.put((byte) CmdDef.GET_MOTOR_SYS_PARAM);
        bb.put((byte) 0);
        bb.put((byte) 0);
        bb.put((byte) 0);
        bb.put((byte) 0);
        bb.put((byte) 0);
        bb.put((byte) 14);
        ((Buffer) bb).flip();
        byte[] bytes = new byte[bb.remaining()];
        bb.get(bytes);
        return new HXMutableData(bytes);
    }

    /**
     * 修改系统参数
     */
    public static HXMutableData dataSetSysParam(SetSysParamAction mParamAction) {
        if (mParamAction.getBleProtocolVer() >= 12) {
            int validBytes = 0;
            // Byte 8 becomes a bit mask of the optional trailing fields that carry real values:
            // bit 0 for replaceSet and bit 1 for antiCopyFunction, with both 0 and -1 meaning
            // unset. For example, replaceSet 2 and antiCopyFunction -1 give mask 1, and both set
            // give 3.
            if (mParamAction.getReplaceSet() != 0 && mParamAction.getReplaceSet() != -1) {
                validBytes = validBytes + 1;
            }
            if (mParamAction.getAntiCopyFunction() != 0 && mParamAction.getAntiCopyFunction() != -1) {
                validBytes = validBytes + 2;
            }

            // 13 header bytes + 9 fixed parameters + 4 optional parameters = 26, so the frame
            // length is the same whether or not the optional fields are set.
            ByteBuffer bb = ByteBuffer.allocate(26);
            byte[] messangeid = ByteUtil.longToFourbytes(0);
            bb.put(messangeid);
            bb.put((byte) SiNoMaker.getSerialNum());
            bb.put((byte) 0);
            bb.put((byte) CmdDef.LOCK_CMD_SET_SYS_PARAM);// 协议编号
            bb.put((byte) 0);
            bb.put((byte) validBytes);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 12);// BLE协议版本

            // Each getter is narrowed with a cast, so a value above 255 keeps only its low byte.
            // The order of these puts is the order on the wire.
            bb.put((byte) mParamAction.getLockOpen());
            bb.put((byte) mParamAction.getNormallyOpen());
            bb.put((byte) mParamAction.getIsSound());
            bb.put((byte) mParamAction.getSysVolume());
            bb.put((byte) mParamAction.getIsTamperWarn());
            bb.put((byte) mParamAction.getIsLockCoreWarn());
            bb.put((byte) mParamAction.getIsLock());
            bb.put((byte) mParamAction.getIsLockCap());
            bb.put((byte) mParamAction.getSystemLanguage());
            // The last four fields go through putByteToBuffer, so an unset -1 is sent as 0 rather
            // than 0xFF. Only the first two of them are reflected in the mask at byte 8.
            putByteToBuffer(bb, mParamAction.getReplaceSet());
            putByteToBuffer(bb, mParamAction.getAntiCopyFunction());
            putByteToBuffer(bb, mParamAction.getKeyTrialErrorAlarmEn());
            putByteToBuffer(bb, mParamAction.getNoneCloseVoiceAlarmEn());
            ((Buffer) bb).flip();
            byte[] bytes = new byte[bb.remaining()];
            bb.get(bytes);
            return new HXMutableData(bytes);
        } else {
            // Legacy layout: a 12-byte header with byte 7 set to 4, a 12-byte admin password,
            // eight parameter bytes and seven zero bytes, 39 in all. The language and optional
            // fields are not sent.
            ByteBuffer bb = ByteBuffer.allocate(39);
            byte[] messangeid = ByteUtil.longToFourbytes(0);
            bb.put(messangeid);
            bb.put((byte) SiNoMaker.getSerialNum());
            bb.put((byte) 1);// 业务处理标志
            bb.put((byte) CmdDef.LOCK_CMD_SET_SYS_PARAM);// 协议编号
            bb.put((byte) 4);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            // 密码
            byte[] pwd = ByteUtil.StringToBytes(mParamAction.getAdminPassword(), 12);
            bb.put(pwd);
            bb.put((byte) mParamAction.getLockOpen());
            bb.put((byte) mParamAction.getNormallyOpen());
            bb.put((byte) mParamAction.getIsSound());
            bb.put((byte) mParamAction.getSysVolume());
            bb.put((byte) mParamAction.getIsTamperWarn());
            bb.put((byte) mParamAction.getIsLockCoreWarn());
            bb.put((byte) mParamAction.getIsLock());
            bb.put((byte) mParamAction.getIsLockCap());
            for (int i = 0; i < 7; i++) {
                bb.put((byte) 0);
            }
            ((Buffer) bb).flip();
            byte[] bytes = new byte[bb.remaining()];
            bb.get(bytes);
            return new HXMutableData(bytes);
        }
    }

    /**
     * Writes exactly one byte. Both 0 and -1 become 0, so an unset -1 never appears as 0xFF; any
     * other value is narrowed to its low byte, for example 300 becomes 44.
     */
    public static void putByteToBuffer(ByteBuffer buf, int data) {
        if (data == 0 || data == -1) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) data);
        }
    }

    /**
     * 修改电机参数
     */
    public static HXMutableData dataSetMotorSysParameter(SetSysParamAction param) {
        // 13 header bytes (command 28, version 14) plus nine one-byte motor settings = 22. The
        // field order is the getter order below.
        ByteBuffer bb = ByteBuffer.allocate(22);
        byte[] messangeid = ByteUtil.longToFourbytes(0);
        bb.put(messangeid);
        bb.put((byte) SiNoMaker.getSerialNum());
        bb.put((byte) 0);
        bb.put((byte) CmdDef.SET_MOTOR_SYS_PARAM);// 协议编号
        bb.put((byte) 0);
        bb.put((byte) 0);
        bb.put((byte) 0);
        bb.put((byte) 0);
        bb.put((byte) 0);
        bb.put((byte) 14);// BLE协议版本

        // The set flag goes first in the payload, ahead of the eight values it accompanies.
        bb.put((byte) param.getSetFlag());
        bb.put((byte) param.getUnLockDirection());
        bb.put((byte) param.getTongueLockTime());
        bb.put((byte) param.getSquareTongueBlockingCurrentLevel());
        bb.put((byte) param.getSquareTongueExcerciseTime());
        bb.put((byte) param.getSquareTongueHold());
        bb.put((byte) param.getSetKeyTriggerTime());
        bb.put((byte) param.getTongueUlockTime());
        bb.put((byte) param.getLockWaitTime());
        ((Buffer) bb).flip();
        byte[] bytes = new byte[bb.remaining()];
        bb.get(bytes);
        return new HXMutableData(bytes);
    }

    /**
     * 配对成功
     */
    public static HXMutableData dataPairSuccessInd(int mcu_verison, boolean isSuccess) {
        // 0x0c is protocol 12. The newer frame puts the success bit at byte 7, then sends the
        // current Unix time in four bytes and the time-zone offset; 13 + 4 = 17 leaves three of
        // the 20 bytes for the zone.
        if (mcu_verison >= 0x0c) {
            ByteBuffer bb = ByteBuffer.allocate(20);
            byte[] messangeid = ByteUtil.longToFourbytes(0);
            bb.put(messangeid);
            bb.put((byte) SiNoMaker.getSerialNum());
            bb.put((byte) 0);
            bb.put((byte) CmdDef.BLE_CMD_PAIR_SUCCESS_IND);
            if (isSuccess) {
                bb.put((byte) 1);
            } else {
                bb.put((byte) 0);
            }
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 12);
            // Dividing milliseconds by 1000 gives whole Unix seconds, which fit the four-byte
            // field within the unsigned 32-bit range.
            long timestamp = TimeUtils.getNowMills() / 1000L;
            byte[] param = ByteUtil.longToFourbytes(timestamp);
            bb.put(param);
            byte[] zone = ByteUtil.TimezoneOffsetBytes();
            bb.put(zone);
            ((Buffer) bb).flip();
            byte[] bytes = new byte[bb.remaining()];
            bb.get(bytes);
            return new HXMutableData(bytes);
        } else {
            // Legacy frame: flag 1, result at byte 7, three zero bytes, then the time bytes from
            // currentTimeToBytes. The 11 header bytes leave six of the 17 for the time.
            ByteBuffer bb = ByteBuffer.allocate(17);
            byte[] messangeid = ByteUtil.longToFourbytes(0);
            bb.put(messangeid);
            bb.put((byte) SiNoMaker.getSerialNum());
            bb.put((byte) 1);
            bb.put((byte) CmdDef.BLE_CMD_PAIR_SUCCESS_IND);
            if (isSuccess) {
                bb.put((byte) 1);
            } else {
                bb.put((byte) 0);
            }
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            byte[] param = ByteUtil.currentTimeToBytes();
            bb.put(param);
            ((Buffer) bb).flip();
            byte[] bytes = new byte[bb.remaining()];
            bb.get(bytes);
            return new HXMutableData(bytes);
        }
    }

    /**
     * 删除设备
     */
    public static HXMutableData dataDelDeviceReq(BlinkyAction action) {
        // Same shape as the add-device request but with command 199. The branch here depends on
        // the action's protocol version, not on a chip type.
        if (action.getBleProtocolVer() >= 12) {
            ByteBuffer bb = ByteBuffer.allocate(13);
            byte[] messangeid = ByteUtil.longToFourbytes(0);
            bb.put(messangeid);
            bb.put((byte) SiNoMaker.getSerialNum());
            bb.put((byte) 0);
            bb.put((byte) CmdDef.BLE_CMD_DEL_REQ);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 12);
            ((Buffer) bb).flip();
            byte[] bytes = new byte[bb.remaining()];
            bb.get(bytes);
            return new HXMutableData(bytes);
        } else {
            ByteBuffer bb = ByteBuffer.allocate(11);
            byte[] messangeid = ByteUtil.longToFourbytes(0);
            bb.put(messangeid);
            bb.put((byte) SiNoMaker.getSerialNum());
            bb.put((byte) 1);
            bb.put((byte) CmdDef.BLE_CMD_DEL_REQ);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            ((Buffer) bb).flip();
            byte[] bytes = new byte[bb.remaining()];
            bb.get(bytes);
            return new HXMutableData(bytes);
        }
    }

    /**
     * 开锁
     */
    public static HXMutableData dataUnlockWithMac(OpenLockAction openLockAction) {
        if (openLockAction.getBleProtocolVer() >= 12) {
            // There are three layouts. Protocol 21 and up with a nonzero app-key start time gets
            // 28 bytes, with that start time at offsets 24 to 27. Other locks at 12 and up get 24
            // bytes without it, and older locks get the 33-byte legacy frame. A start time of 0
            // always selects the shorter form.
            if (openLockAction.getBleProtocolVer() >= 21 && openLockAction.getaPPKeyStartTime() != 0) {
                // Offsets advance by 1, 2, 3 and 4 bytes for format codes 17, 18, 19 and 20. That
                // is how the size adds up: header to 13, a four-byte field at 13, time at 17, a
                // three-byte zone at 21 and the start time at 24, ending at 28.
                HXMutableData data = new HXMutableData(new byte[28]);
                data.setValue(SiNoMaker.getSerialNum(), 17, 4);
                // Command 1 is at byte 6 and the value 6 at byte 7; the action's business flags go
                // into byte 8.
                data.setValue(CmdDef.LOCK_CMD_OPEN_LOCK, 17, 6);
                data.setValue(6, 17, 7);
                data.setValue(openLockAction.getBussinessFlags(), 17, 8);
                // Version 21 is declared only in this form; the 24-byte form below declares 12.
                data.setValue(21, 18, 11);
                data.setValue(6, 20, 13);
                data.setValue(TimeUtils.getNowMills() / 1000L, 20, 17);
                // The time-zone offset, with daylight saving applied, takes three bytes at offsets
                // 21 to 23.
                data.setValue(TimeUtils.getTimeZoneWithDTSOffset(), 19, 21);
                data.setValue(openLockAction.getaPPKeyStartTime(), 20, 24);
                return data;
            } else {
                HXMutableData data = new HXMutableData(new byte[24]);
                data.setValue(SiNoMaker.getSerialNum(), 17, 4);
                data.setValue(CmdDef.LOCK_CMD_OPEN_LOCK, 17, 6);
                data.setValue(6, 17, 7);
                data.setValue(openLockAction.getBussinessFlags(), 17, 8);
                data.setValue(12, 18, 11);
                data.setValue(6, 20, 13);
                data.setValue(TimeUtils.getNowMills() / 1000L, 20, 17);
                data.setValue(TimeUtils.getTimeZoneWithDTSOffset(), 19, 21);
                return data;
            }
        } else {
            // Legacy frame: flag 1 at byte 5, command 1 at byte 6, and byte 7 taken from the
            // action's status code. A four-byte 2 sits at offsets 23 to 26 and the helper's time
            // bytes start at 27 and run to the end; offsets 8 to 22 stay zero.
            HXMutableData data = new HXMutableData(new byte[33]);
            data.setValue(SiNoMaker.getSerialNum(), 17, 4);
            data.setValue(1, 17, 5);
            data.setValue(CmdDef.LOCK_CMD_OPEN_LOCK, 17, 6);
            // A status code of 0 is treated as unset and sent as 6, the value the newer branches
            // always use at byte 7.
            data.setValue(openLockAction.getTxStatueCode() == 0 ? 6 : openLockAction.getTxStatueCode(), 17, 7);
            data.setValue(2, 20, 23);
            byte[] param = ByteUtil.currentTimeToBytes();
            data.setBytes(param, 27);
            return data;
        }
    }

    /**
     * 关锁
     */
    public static HXMutableData dataCloseLock(BlinkyAction action) {
        // Fixed 13-byte frame: command 2 at byte 6 and 1 in the version field. No field comes from
        // the action, so only the serial differs between calls.
        HXMutableData data = new HXMutableData(new byte[13]);
        data.setValue(SiNoMaker.getSerialNum(), 17, 4);
        data.setValue(0, 17, 5);
        data.setValue(CmdDef.LOCK_CMD_CLOSE_LOCK, 17, 6);
        data.setValue(0, 18, 7);
        data.setValue(0, 18, 9);
        data.setValue(1, 18, 11);
        return data;
    }

    /**
     * 增加秘钥请求
     */
    public static HXMutableData dataAddLockKey(AddLockKeyAction addLockKeyAction) {
        // The protocol-12 layout puts status at byte 7 and flag at byte 8. Then come type 13, key
        // id 14-15, group 16-17, a 12-byte secret area 18-29, the modify timestamp 30-33, valid
        // start 34-37, valid end 38-41, a week byte 42, daily start 43-44, daily end 45-46 and a
        // count byte 47: 48 bytes.
        if (addLockKeyAction.getBleProtocolVer() >= 12) {
            ByteBuffer bb = ByteBuffer.allocate(48);
            byte[] messangeid = ByteUtil.longToFourbytes(0);
            bb.put(messangeid);
            bb.put((byte) SiNoMaker.getSerialNum());
            bb.put((byte) 0);
            bb.put((byte) CmdDef.LOCK_CMD_ADD_LOCK_KEY);
            bb.put((byte) addLockKeyAction.getStatus());// 条目状态
            bb.put((byte) addLockKeyAction.getFlag());// 标志
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 12);// BLE协议版本

            bb.put((byte) addLockKeyAction.getAddedKeyType());// 增加密码类型
            byte[] keyId = ByteUtil.intToTwoBytes(addLockKeyAction.getAddedKeyID());
            bb.put(keyId);
            byte[] groupId = ByteUtil.intToTwoBytes(addLockKeyAction.getAddedKeyGroupId());
            bb.put(groupId);
            // Only key type 4 with keyDataType 1 and a non-null password uses the hex form: a
            // length byte, the decoded bytes, then zero padding to 12 bytes in total. Every other
            // key is written as a 12-byte string.
            if (addLockKeyAction.getKeyDataType() == 1 && addLockKeyAction.getPassword() != null &&
                    addLockKeyAction.getAddedKeyType() == 4) {
                // Two hex characters make one byte, so for example "A1B2C3" becomes 3 bytes,
                // followed by length byte 3 and 8 zero bytes of padding.
                byte[] passwd = ByteUtil.hexStringToBytes(addLockKeyAction.getPassword(), addLockKeyAction.getPassword().length() / 2);
                bb.put((byte) passwd.length);
                bb.put(passwd);

                // The padding keeps length byte + data + padding at 12, so the time fields stay at
                // offset 30. The decoded password must be at most 11 bytes; a 12-byte one makes 13
                // and the final put overruns the 48-byte buffer with BufferOverflowException.
                int remain = 11 - passwd.length;
                if (remain > 0) {
                    for (int i = 0; i < remain; i++) {
                        bb.put((byte) 0);
                    }
                }

            } else {
                byte[] pswd = ByteUtil.StringToBytes(addLockKeyAction.getPassword(), 12);
                bb.put(pswd);
            }


            // Three four-byte fields in order: the modify timestamp, the valid start time and the
            // valid end time, all taken from the action.
            byte[] channelIntentHandlerType = ByteUtil.longToFourbytes(addLockKeyAction.getModifyTimestamp());
            bb.put(channelIntentHandlerType);
            byte[] channelIntentBussinessMessageFlag = ByteUtil.longToFourbytes(addLockKeyAction.getValidStartTime());
            bb.put(channelIntentBussinessMessageFlag);
            byte[] channelIntentSeqNum = ByteUtil.longToFourbytes(addLockKeyAction.getValidEndTime());
            bb.put(channelIntentSeqNum);
            // The week byte, the two-byte daily start and end, then the count byte that closes the
            // 48-byte frame.
            bb.put((byte) addLockKeyAction.getWeek());
            byte[] add_key_param = ByteUtil.intToTwoBytes(addLockKeyAction.getDayStartTimes());
            bb.put(add_key_param);
            byte[] add_param = ByteUtil.intToTwoBytes(addLockKeyAction.getDayEndTimes());
            bb.put(add_param);
            bb.put((byte) addLockKeyAction.getVaildNumber());


            ((Buffer) bb).flip();
            byte[] bytes = new byte[bb.remaining()];
            bb.get(bytes);
            return new HXMutableData(bytes);
        } else {
            // Legacy 43 bytes: a 12-byte header with byte 7 set to 4, then 12 zero bytes, key type
            // at 24, two zeros, a marker at 27, three zeros and the 12-byte password at 31 to 42.
            ByteBuffer bb = ByteBuffer.allocate(43);
            byte[] messangeid = ByteUtil.longToFourbytes(0);
            bb.put(messangeid);
            bb.put((byte) SiNoMaker.getSerialNum());
            bb.put((byte) 1);
            bb.put((byte) CmdDef.LOCK_CMD_ADD_LOCK_KEY);// curr cmd 添加秘钥
            bb.put((byte) 4);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            for (int i = 0; i < 12; i++) {
                bb.put((byte) 0);
            }
            bb.put((byte) addLockKeyAction.getAddedKeyType());
            for (int i = 0; i < 2; i++) {
                bb.put((byte) 0);
            }
            // Byte 27 is 1 for an empty or null password and 2 otherwise; TextUtils.isEmpty counts
            // null as empty.
            if (TextUtils.isEmpty(addLockKeyAction.getPassword())) {
                bb.put((byte) 1);
            } else {
                bb.put((byte) 2);
            }
            for (int i = 0; i < 3; i++) {
                bb.put((byte) 0);
            }
            // 12bytes key password
            byte[] pswd = ByteUtil.StringToBytes(addLockKeyAction.getPassword(), 12);
            bb.put(pswd);
            ((Buffer) bb).flip();
            byte[] bytes = new byte[bb.remaining()];
            bb.get(bytes);
            return new HXMutableData(bytes);
        }
    }

    /**
     * 删除秘钥
     */
    public static HXMutableData dataDelLockKey(DelLockKeyAction delLockKeyAction) {
        // The protocol-12 layout is: mode 13, app user id 14-15, key type 16, key id 17-18, a
        // 12-byte card number or password 19-30, and the current Unix time 31-34, 35 bytes in all.
        if (delLockKeyAction.getBleProtocolVer() >= 12) {
            ByteBuffer bb = ByteBuffer.allocate(35);
            byte[] messangeid = ByteUtil.longToFourbytes(0);
            bb.put(messangeid);
            bb.put((byte) SiNoMaker.getSerialNum());
            bb.put((byte) 0);
            bb.put((byte) CmdDef.LOCK_CMD_DEL_LOCK_KEY);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 12);// BLE协议版本

            bb.put((byte) delLockKeyAction.getDeleteMode());
            byte[] delete_userId = ByteUtil.intToTwoBytes(delLockKeyAction.getDeleteAPPUserID());
            bb.put(delete_userId);

            bb.put((byte) delLockKeyAction.getDeleteKeyType());

            byte[] del_key_id = ByteUtil.intToTwoBytes(delLockKeyAction.getDeleteKeyID());
            bb.put(del_key_id);
            // card number or key password
            byte[] card_ID = ByteUtil.StringToBytes(delLockKeyAction.getCardNumOrPsw(), 12);
            bb.put(card_ID);

            byte[] timeStamp = ByteUtil.longToFourbytes(TimeUtils.getNowMills() / 1000L);
            bb.put(timeStamp);

            ((Buffer) bb).flip();
            byte[] bytes = new byte[bb.remaining()];
            bb.get(bytes);
            return new HXMutableData(bytes);
        } else {
            // Legacy 43 bytes: a 12-byte header, 12 zero bytes, key type at 24, key id at 25-26,
            // then four and twelve zero bytes. Only the type and the id carry data in this form.
            ByteBuffer bb = ByteBuffer.allocate(43);
            byte[] messangeid = ByteUtil.longToFourbytes(0);
            bb.put(messangeid);
            bb.put((byte) SiNoMaker.getSerialNum());
            bb.put((byte) 1);
            bb.put((byte) CmdDef.LOCK_CMD_DEL_LOCK_KEY);// curr cmd删除秘钥
            bb.put((byte) 4);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            for (int i = 0; i < 12; i++) {
                bb.put((byte) 0);
            }
            bb.put((byte) delLockKeyAction.getDeleteKeyType());
            byte[] zujc_s = ByteUtil.intToTwoBytes(delLockKeyAction.getDeleteKeyID());
            bb.put(zujc_s);
            bb.put((byte) 0);
            bb.put((byte) 0);
            for (int i = 0; i < 2; i++) {
                bb.put((byte) 0);
            }
            // 12bytes key
            for (int i = 0; i < 12; i++) {
                bb.put((byte) 0);
            }
            ((Buffer) bb).flip();
            byte[] bytes = new byte[bb.remaining()];
            bb.get(bytes);
            return new HXMutableData(bytes);
        }
    }

    /**
     * 修改秘钥密码 仅仅用于密码
     */
    public static HXMutableData dataChangeLockKeyPwd(ChangeKeyPwdAction pwdAction) {
        // The protocol-12 layout is: status at byte 7, the new password at 13-24, key id 25-26 and
        // the current time 27-30, 31 bytes in all. The old password is sent only in the legacy
        // frame.
        if (pwdAction.getBleProtocolVer() >= 12) {
            ByteBuffer bb = ByteBuffer.allocate(31);
            byte[] messangeid = ByteUtil.longToFourbytes(0);
            bb.put(messangeid);
            bb.put((byte) SiNoMaker.getSerialNum());
            bb.put((byte) 0);
            bb.put((byte) CmdDef.LOCK_CMD_CHANGE_PASSWORD);
            bb.put((byte) pwdAction.getStatus());
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 12);// BLE协议版本

            byte[] passwd = ByteUtil.StringToBytes(pwdAction.getNewPassword(), 12);
            bb.put(passwd);

            byte[] del_key_id = ByteUtil.intToTwoBytes(pwdAction.getLockKeyId());
            bb.put(del_key_id);

            byte[] timeStamp = ByteUtil.longToFourbytes(TimeUtils.getNowMills() / 1000L);
            bb.put(timeStamp);

            ((Buffer) bb).flip();
            byte[] bytes = new byte[bb.remaining()];
            bb.get(bytes);
            return new HXMutableData(bytes);
        } else {
            // Legacy 40 bytes: a 12-byte header, the old password 12-23, the new password 24-35,
            // key id 36-37 and two zero bytes.
            ByteBuffer bb = ByteBuffer.allocate(40);
            byte[] messangeid = ByteUtil.longToFourbytes(0);
            bb.put(messangeid);
            bb.put((byte) SiNoMaker.getSerialNum());
            bb.put((byte) 1);
            bb.put((byte) CmdDef.LOCK_CMD_CHANGE_PASSWORD);// curr cmd修改秘钥密码
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            // 12 bytes oldPsw
            byte[] oldPasswd = ByteUtil.StringToBytes(pwdAction.getOldPassword(), 12);
            bb.put(oldPasswd);

            // 12 bytes newPsw
            byte[] newPasswd = ByteUtil.StringToBytes(pwdAction.getNewPassword(), 12);
            bb.put(newPasswd);

            byte[] zujc_s = ByteUtil.intToTwoBytes(pwdAction.getLockKeyId());
            bb.put(zujc_s);
            for (int i = 0; i < 2; i++) {
                bb.put((byte) 0);
            }
            ((Buffer) bb).flip();
            byte[] bytes = new byte[bb.remaining()];
            bb.get(bytes);
            return new HXMutableData(bytes);
        }
    }

    /**
     * 修改秘钥
     */
    public static HXMutableData dataModifyLockKey(ModifyKeyAction modifyKeyAction) {
        // Declares version 13 rather than 12. The layout is: change mode 13, change id 14-15,
        // modify time 16-19, author mode 20, start 21-24, end 25-28, week byte 29, daily start
        // 30-31, daily end 32-33 and count 34, 35 bytes.
        if (modifyKeyAction.getBleProtocolVer() >= 12) {
            ByteBuffer bb = ByteBuffer.allocate(35);
            byte[] messangeid = ByteUtil.longToFourbytes(0);
            bb.put(messangeid);
            bb.put((byte) SiNoMaker.getSerialNum());
            bb.put((byte) 0);
            bb.put((byte) CmdDef.LOCK_CMD_MODIFY_LOCK_KEY);// 协议
            bb.put((byte) modifyKeyAction.getStatus());// 标志
            bb.put((byte) 0);// 标志
            bb.put((byte) 0);// 标志
            bb.put((byte) 0);// 标志
            bb.put((byte) 0);// 标志
            bb.put((byte) 13);// BLE协议版本
            bb.put((byte) modifyKeyAction.getChangeMode());

            byte[] change_id = ByteUtil.intToTwoBytes(modifyKeyAction.getChangeID());
            bb.put(change_id);

            byte[] channelIntentHandlerType = ByteUtil.longToFourbytes(modifyKeyAction.getModifyTimestamp());
            bb.put(channelIntentHandlerType);
            bb.put((byte) modifyKeyAction.getAuthorMode());
            byte[] channelIntentBussinessMessageFlag = ByteUtil.longToFourbytes(modifyKeyAction.getValidStartTime());
            bb.put(channelIntentBussinessMessageFlag);

            byte[] channelIntentSeqNum = ByteUtil.longToFourbytes(modifyKeyAction.getValidEndTime());
            bb.put(channelIntentSeqNum);

            bb.put((byte) modifyKeyAction.getWeeks());
            byte[] add_key_param = ByteUtil.intToTwoBytes(modifyKeyAction.getDayStartTimes());
            bb.put(add_key_param);

            byte[] add_param = ByteUtil.intToTwoBytes(modifyKeyAction.getDayEndTimes());
            bb.put(add_param);

            bb.put((byte) modifyKeyAction.getVaildNumber());

            ((Buffer) bb).flip();
            byte[] bytes = new byte[bb.remaining()];
            bb.get(bytes);
            return new HXMutableData(bytes);
        } else {
            // Locks below protocol 12 get null, so callers must check the result before sending.
            return null;
        }
    }

    /**
     * 同步记录
     */
    public static HXMutableData dataSyncLockRecord(SyncLockRecordAction recordAction) {
        // Byte 7 is 1 in both layouts. The version byte is 31 when the action asks for log version
        // 2 and 12 otherwise, and the two-byte start index and read count follow at 13 to 16.
        if (recordAction.getBleProtocolVer() >= 12) {
            ByteBuffer bb = ByteBuffer.allocate(17);
            byte[] messangeid = ByteUtil.longToFourbytes(0);
            bb.put(messangeid);
            bb.put((byte) SiNoMaker.getSerialNum());
            bb.put((byte) 0);
            bb.put((byte) CmdDef.LOCK_CMD_SYNC_LOCK_RECORD);
            bb.put((byte) 1);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            if (recordAction.getLogVersion() == 2) {
                bb.put((byte) 31);// BLE协议版本
            } else {
                bb.put((byte) 12);// BLE协议版本
            }

            // Start index and count are two bytes each, so values above 65535 do not fit; for
            // example start 0 and count 20 are sent as 00 00 00 14 in the helper's byte order.
            byte[] message_freagment_start_index = ByteUtil.intToTwoBytes(recordAction.getStartNum());
            bb.put(message_freagment_start_index);
            byte[] message_freagment_readcnt = ByteUtil.intToTwoBytes(recordAction.getReadCnt());
            bb.put(message_freagment_readcnt);
            ((Buffer) bb).flip();
            byte[] bytes = new byte[bb.remaining()];
            bb.get(bytes);
            return new HXMutableData(bytes);
        } else {
            // The legacy header here is only 11 bytes, with byte 7 set to 1 and three zeros, so
            // start and count sit at 11 to 14 and the frame is 15.
            ByteBuffer bb = ByteBuffer.allocate(15);
            byte[] messangeid = ByteUtil.longToFourbytes(0);
            bb.put(messangeid);
            bb.put((byte) SiNoMaker.getSerialNum());
            bb.put((byte) 1);
            bb.put((byte) CmdDef.LOCK_CMD_SYNC_LOCK_RECORD);// curr cmd 同步记录
            bb.put((byte) 1);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            byte[] message_freagment_start_index = ByteUtil.intToTwoBytes(recordAction.getStartNum());
            bb.put(message_freagment_start_index);
            byte[] message_freagment_readcnt = ByteUtil.intToTwoBytes(recordAction.getReadCnt());
            bb.put(message_freagment_readcnt);
            ((Buffer) bb).flip();
            byte[] bytes = new byte[bb.remaining()];
            bb.get(bytes);
            return new HXMutableData(bytes);
        }
    }

    /**
     * 获取记录条目
     */
    public static HXMutableData dataGetRecordNum(BlinkyAction action) {
        // A header-only request with command 8: 13 bytes with version 12, or 11 legacy bytes with
        // flag 1.
        if (action.getBleProtocolVer() >= 12) {
            ByteBuffer bb = ByteBuffer.allocate(13);
            byte[] messangeid = ByteUtil.longToFourbytes(0);
            bb.put(messangeid);
            bb.put((byte) SiNoMaker.getSerialNum());
            bb.put((byte) 0);
            bb.put((byte) CmdDef.LOCK_CMD_GET_RECORD_NUM);// 协议
            bb.put((byte) 0);// 标志
            bb.put((byte) 0);// 标志
            bb.put((byte) 0);// 标志
            bb.put((byte) 0);// 标志
            bb.put((byte) 0);// 标志
            bb.put((byte) 12);// BLE协议版本
            ((Buffer) bb).flip();
            byte[] bytes = new byte[bb.remaining()];
            bb.get(bytes);
            return new HXMutableData(bytes);
        } else {
            ByteBuffer bb = ByteBuffer.allocate(11);
            byte[] messangeid = ByteUtil.longToFourbytes(0);
            bb.put(messangeid);
            bb.put((byte) SiNoMaker.getSerialNum());
            bb.put((byte) 1);
            bb.put((byte) CmdDef.LOCK_CMD_GET_RECORD_NUM);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            ((Buffer) bb).flip();
            byte[] bytes = new byte[bb.remaining()];
            bb.get(bytes);
            return new HXMutableData(bytes);
        }
    }

    /**
     * 同步秘钥
     */
    public static HXMutableData dataSyncKeyList(SyncLockKeyAction syncLockKeyAction) {
        // 13 header bytes with byte 7 set to 1, followed by the four-byte last-sync timestamp at
        // 13-16, 17 bytes for every protocol version.
        ByteBuffer bb = ByteBuffer.allocate(17);
        byte[] messangeid = ByteUtil.longToFourbytes(0);
        bb.put(messangeid);
        bb.put((byte) SiNoMaker.getSerialNum());
        bb.put((byte) 0);
        bb.put((byte) CmdDef.LOCK_CMD_SYNC_KEY_LIST);// 协议
        bb.put((byte) 1);// 标志
        bb.put((byte) 0);// 标志
        bb.put((byte) 0);// 标志
        bb.put((byte) 0);// 标志
        bb.put((byte) 0);// 标志
        if (syncLockKeyAction.getBleProtocolVer() >= 22) {
            bb.put((byte) 22);// BLE协议版本 22协议的同步方式
        } else {
            bb.put((byte) 12);// BLE协议版本
        }


        // The action's last sync timestamp is sent as given, with no substitution of the current
        // time.
        byte[] KeyListStartTimestamp = ByteUtil.longToFourbytes(syncLockKeyAction.getLastSyncTimestamp());
        bb.put(KeyListStartTimestamp);

        ((Buffer) bb).flip();
        byte[] bytes = new byte[bb.remaining()];
        bb.get(bytes);
        return new HXMutableData(bytes);
    }

    /**
     * 开关秘钥
     */
    public static HXMutableData dataEnableLockKey(EnableLockKeyAction enableLockKeyAction) {
        // 13 header bytes, then operation mode 13, key type 14, key id 15-16, app user id 17-18,
        // the enable byte 19 and the current time 20-23: 24 bytes.
        ByteBuffer bb = ByteBuffer.allocate(24);
        byte[] messangeid = ByteUtil.longToFourbytes(0);
        bb.put(messangeid);
        bb.put((byte) SiNoMaker.getSerialNum());
        bb.put((byte) 0);
        bb.put((byte) CmdDef.LOCK_CMD_ENABLE_LOCK_KEY);// 协议
        bb.put((byte) 0);// 标志
        bb.put((byte) 0);// 标志
        bb.put((byte) 0);// 标志
        bb.put((byte) 0);// 标志
        bb.put((byte) 0);// 标志
        bb.put((byte) 12);// BLE协议版本

        bb.put((byte) enableLockKeyAction.getOperationMod());

        bb.put((byte) enableLockKeyAction.getKeyType());

        byte[] zujc_s = ByteUtil.intToTwoBytes(enableLockKeyAction.getKeyId());
        bb.put(zujc_s);

        byte[] param = ByteUtil.intToTwoBytes(enableLockKeyAction.getAppUserId());
        bb.put(param);
        bb.put((byte) enableLockKeyAction.getKeyIdEn());
        byte[] timeStamp = ByteUtil.longToFourbytes(TimeUtils.getNowMills() / 1000L);
        bb.put(timeStamp);

        ((Buffer) bb).flip();
        byte[] bytes = new byte[bb.remaining()];
        bb.get(bytes);
        return new HXMutableData(bytes);
    }

    /**
     * 关闭警报
     */
    public static HXMutableData dataTurnOffAlarm(TurnOffAlramAction action) {
        // Protocol 12 and up: the release type at byte 13 and two zero bytes, 16 in all. Legacy: a
        // 12-byte header with the release type at 12 and two zeros, 15 in all.
        if (action.getBleProtocolVer() >= 12) {
            ByteBuffer bb = ByteBuffer.allocate(16);
            byte[] messangeid = ByteUtil.longToFourbytes(0);
            bb.put(messangeid);
            bb.put((byte) SiNoMaker.getSerialNum());
            bb.put((byte) 0);
            bb.put((byte) CmdDef.LOCK_CMD_TURN_OFF_ALARM);// 协议
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 12);// BLE协议版本
            bb.put((byte) action.getReleaseType());

            for (int i = 0; i < 2; i++) {
                bb.put((byte) 0);
            }
            ((Buffer) bb).flip();
            byte[] bytes = new byte[bb.remaining()];
            bb.get(bytes);
            return new HXMutableData(bytes);
        } else {
            ByteBuffer bb = ByteBuffer.allocate(15);
            byte[] messangeid = ByteUtil.longToFourbytes(0);
            bb.put(messangeid);
            bb.put((byte) SiNoMaker.getSerialNum());
            bb.put((byte) 1);
            bb.put((byte) CmdDef.LOCK_CMD_TURN_OFF_ALARM);// curr cmd 关闭警报
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) action.getReleaseType());
            for (int i = 0; i < 2; i++) {
                bb.put((byte) 0);
            }
            ((Buffer) bb).flip();
            byte[] bytes = new byte[bb.remaining()];
            bb.get(bytes);
            return new HXMutableData(bytes);
        }
    }

    /**
     * 同步时间
     */
    public static HXMutableData dataSyncLockTime(BlinkyAction action) {
        // The newer frame is 13 header bytes, four bytes of Unix seconds and room for three zone
        // bytes: 20. The legacy frame is a 12-byte header, the helper's time bytes (room for six)
        // and four zeros: 22.
        if (action.getBleProtocolVer() >= 12) {
            ByteBuffer bb = ByteBuffer.allocate(20);
            byte[] messangeid = ByteUtil.longToFourbytes(0);
            bb.put(messangeid);
            bb.put((byte) SiNoMaker.getSerialNum());
            bb.put((byte) 0);
            bb.put((byte) CmdDef.LOCK_CMD_SYNC_LOCK_TIME);// 协议
            bb.put((byte) 0);// 标志
            bb.put((byte) 0);// 标志
            bb.put((byte) 0);// 标志
            bb.put((byte) 0);// 标志
            bb.put((byte) 0);// 标志
            bb.put((byte) 12);// BLE协议版本
            byte[] timeStamp = ByteUtil.longToFourbytes(TimeUtils.getNowMills() / 1000L);
            bb.put(timeStamp);
            byte[] TimezoneOffsetBytes = ByteUtil.TimezoneOffsetBytes();
            bb.put(TimezoneOffsetBytes);
            ((Buffer) bb).flip();
            byte[] bytes = new byte[bb.remaining()];
            bb.get(bytes);
            return new HXMutableData(bytes);
        } else {
            ByteBuffer bb = ByteBuffer.allocate(22);
            byte[] messangeid = ByteUtil.longToFourbytes(0);
            bb.put(messangeid);
            bb.put((byte) SiNoMaker.getSerialNum());
            bb.put((byte) 1);
            bb.put((byte) CmdDef.LOCK_CMD_SYNC_LOCK_TIME);// curr cmd 同步时间
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            byte[] timestamp = ByteUtil.currentTimeToBytes();
            bb.put(timestamp);
            for (int i = 0; i < 4; i++) {
                bb.put((byte) 0);
            }

            ((Buffer) bb).flip();
            byte[] bytes = new byte[bb.remaining()];
            bb.get(bytes);
            return new HXMutableData(bytes);
        }
    }

    /**
     * rf模块配对
     */
    public static HXMutableData dataRfModulePairing(String rfPswd) {
        byte[] passwd = ByteUtil.StringToBytes(rfPswd);
        // The frame size depends on the string: a 13-byte header, one length byte and the password
        // bytes; an 8-byte password gives 22.
        int length = passwd.length;
        int total = 14 + length;
        ByteBuffer bb = ByteBuffer.allocate(total);
        byte[] messangeid = ByteUtil.longToFourbytes(0);
        bb.put(messangeid);
        bb.put((byte) SiNoMaker.getSerialNum());
        bb.put((byte) 0);
        bb.put((byte) CmdDef.BLE_CMD_RF_MODULE_PAIRING);// 协议
        bb.put((byte) 0);// 标志
        bb.put((byte) 0);// 标志
        bb.put((byte) 0);// 标志
        bb.put((byte) 0);// 标志
        bb.put((byte) 0);// 标志
        bb.put((byte) 12);// BLE协议版本

        // The length is narrowed to a single byte, so the password must be at most 255 bytes for
        // the count to match.
        bb.put((byte) length);// data长度

        bb.put(ByteUtil.StringToBytes(rfPswd));

        ((Buffer) bb).flip();
        byte[] bytes = new byte[bb.remaining()];
        bb.get(bytes);
        return new HXMutableData(bytes);
    }

    /**
     * rf模块 通知模块注册数据
     */
    public static HXMutableData dataRfModuleReg(String token) {
        byte[] data = ByteUtil.StringToBytesUTF8(token);
        // A null conversion result leaves only the 13-byte header. No length byte is sent, so the
        // token length is implied by the frame length alone.
        int length = (data == null) ? 0 : data.length;
        int total = 13 + length;
        ByteBuffer bb = ByteBuffer.allocate(total);
        byte[] messageId = ByteUtil.longToFourbytes(0);
        bb.put(messageId);
        bb.put((byte) SiNoMaker.getSerialNum());
        bb.put((byte) 0);
        bb.put((byte) CmdDef.BLE_CMD_RF_MODULE_REG);// 协议编号
        bb.put((byte) 0);// 标志
        bb.put((byte) 0);// 标志
        bb.put((byte) 0);// 标志
        bb.put((byte) 0);// 标志
        bb.put((byte) 0);// 标志
        // Declares version 20, unlike the pairing frame above, which declares 12.
        bb.put((byte) 20);// BLE协议版本
        if (data != null)
            bb.put(data);
        ((Buffer) bb).flip();
        byte[] bytes = new byte[bb.remaining()];
        bb.get(bytes);
        return new HXMutableData(bytes);
    }

    /**
     * 删除临时密码
     */
    public static HXMutableData dataCmdDelTempKey(String psw) {
        // Legacy-style frame with flag 1 and command 244: an 11-byte header, the password as 15
        // bytes at 11 to 25, then the helper's time bytes from 26, with six bytes of room in the
        // 32.
        ByteBuffer bb = ByteBuffer.allocate(32);
        byte[] messangeid = ByteUtil.longToFourbytes(0);
        bb.put(messangeid);
        bb.put((byte) SiNoMaker.getSerialNum());
        bb.put((byte) 1);
        bb.put((byte) CmdDef.BLE_CMD_DEL_TEMP_KEY);
        bb.put((byte) 0);
        bb.put((byte) 0);
        bb.put((byte) 0);
        bb.put((byte) 0);
        byte[] passwd = ByteUtil.StringToBytes(psw, 15);
        bb.put(passwd);
        byte[] timeStamp = ByteUtil.currentTimeToBytes();
        bb.put(timeStamp);

        ((Buffer) bb).flip();
        byte[] bytes = new byte[bb.remaining()];
        bb.get(bytes);
        return new HXMutableData(bytes);
    }

    public static HXMutableData dataSetZoneValue(SetZoneValueAction action) {
        // The byte count taken here is not part of the frame, whose size is fixed at 35.
        byte[] aesKey = ByteUtil.StringToBytes(action.getAesKey());
        int AesKeyLength = aesKey.length;
        ByteBuffer bb = ByteBuffer.allocate(35);
        byte[] messangeId = ByteUtil.longToFourbytes(0);
        bb.put(messangeId);
        bb.put((byte) SiNoMaker.getSerialNum());
        bb.put((byte) 0);
        bb.put((byte) CmdDef.SET_ZONE_VALUE);// 协议编号
        bb.put((byte) 0);
        bb.put((byte) 0);
        bb.put((byte) 0);
        bb.put((byte) 0);
        bb.put((byte) 0);
        // Version 19. The payload is the zone number at 13, five 0xFF bytes at 14-18 and the 16
        // key bytes at 19-34.
        bb.put((byte) 19);// 版本号
        bb.put((byte) action.getZoneSetNum());// zone号码
        bb.put((byte) 0xff);
        bb.put((byte) 0xff);
        bb.put((byte) 0xff);
        bb.put((byte) 0xff);
        bb.put((byte) 0xff);
        // The AES key string is read as hex with a count of 16, filling the last 16 bytes of the
        // frame exactly.
        byte[] key = ByteUtil.hexStringToBytes(action.getAesKey(), 16);
        bb.put(key);

        ((Buffer) bb).flip();
        byte[] bytes = new byte[bb.remaining()];
        bb.get(bytes);
        return new HXMutableData(bytes);
    }


    public static HXMutableData dataSetATConfig(ATConfigAction atConfigAction) {
        // Locks below protocol 15 get null instead of a frame, so callers must check for it.
        if (atConfigAction.getBleProtocolVer() < 15) return null;
        // The size is 15 plus the token's byte count in the platform default charset; a null token
        // gives 15.
        HXMutableData m = new HXMutableData(new byte[15 + (atConfigAction.getAtToken() != null ? atConfigAction.getAtToken().getBytes().length : 0)]);
        m.setValue(SiNoMaker.getSerialNum(), 17, 4);//messageId
        m.setValue(0, 17, 5);
        m.setValue(CmdDef.SET_AT_CONFIG, 17, 6);//cmd
        m.setValue(0, 18, 7);
        m.setValue(0, 18, 9);
        m.setValue(15, 18, 11);
        // AT type at 13 and the mode timeout at 14, one byte each.
        m.setValue(atConfigAction.getAtType(), 17, 13);
        m.setValue(atConfigAction.getAtModeTimeOut(), 17, 14);
        // An empty or null token copies nothing, leaving the 15-byte frame; otherwise the token
        // bytes fill offsets 15 onward, exactly the space reserved.
        if (!TextUtils.isEmpty(atConfigAction.getAtToken())) {
            m.setBytes(atConfigAction.getAtToken().getBytes(), 15);
        }
        return m;
    }

    /**
     * 获取本地秘钥形态
     */
    public static HXMutableData getLocalKeyDetail() {
        // A header-only query of 13 bytes with command 40 and version 22.
        HXMutableData m = new HXMutableData(new byte[13]);
        m.setValue(SiNoMaker.getSerialNum(), 17, 4);//messageId
        m.setValue(0, 17, 5);
        m.setValue(CmdDef.GET_KEY_DETAIL, 17, 6);//cmd
        m.setValue(0, 18, 7);
        m.setValue(0, 18, 9);
        m.setValue(22, 18, 11);
        return m;
    }

    /**
     * 设置心跳包
     */
    public static HXMutableData dataSetHeartbeat(HeartbeatAction heartBeatAction) {
        // 14 bytes with version 22; the heartbeat time takes one byte at offset 13.
        HXMutableData m = new HXMutableData(new byte[14]);
        m.setValue(SiNoMaker.getSerialNum(), 17, 4);//messageId
        m.setValue(0, 17, 5);
        m.setValue(CmdDef.SET_HEARTBEAT, 17, 6);//cmd
        m.setValue(0, 18, 7);
        m.setValue(0, 18, 9);
        m.setValue(22, 18, 11);
        m.setValue(heartBeatAction.getHeartbeatTime(), 17, 13);
        return m;
    }

    /**
     * 打开卡
     */
    public static HXMutableData dataopenCard(OpenCardAction openCardAction) {
        // 30 bytes with version 15: a four-byte 6 at 13-16, open timeout 17-20, allowed open time
        // 21-24, the one-byte open count at 25 and the current Unix time 26-29.
        HXMutableData m = new HXMutableData(new byte[30]);
        m.setValue(SiNoMaker.getSerialNum(), 17, 4);//messageId
        m.setValue(0, 17, 5);
        m.setValue(CmdDef.OPEN_CARD, 17, 6);//cmd
        m.setValue(0, 18, 7);
        m.setValue(0, 18, 9);
        m.setValue(15, 18, 11);
        m.setValue(6, 20, 13);
        m.setValue(openCardAction.getOpenTimeOut(), 20, 17);
        m.setValue(openCardAction.getAllowCardOpenTime(), 20, 21);
        m.setValue(openCardAction.getAllowOpenTimes(), 17, 25);
        m.setValue(TimeUtils.getNowMills() / 1000L, 20, 26);
        return m;
    }

    /**
     * 关闭卡
     */
    public static HXMutableData dataCloseCard(CloseCardAction closeCardAction) {
        // 21 bytes: the allowed open time at 13-16 and the current Unix time at 17-20.
        HXMutableData m = new HXMutableData(new byte[21]);
        m.setValue(SiNoMaker.getSerialNum(), 17, 4);//messageId
        m.setValue(0, 17, 5);
        m.setValue(CmdDef.CLOSE_CARD, 17, 6);//cmd
        m.setValue(0, 18, 7);
        m.setValue(0, 18, 9);
        m.setValue(15, 18, 11);
        m.setValue(closeCardAction.getAllowCardOpenTime(), 20, 13);
        m.setValue(TimeUtils.getNowMills() / 1000L, 20, 17);
        return m;
    }

    /**
     * 设置柜子锁的工作模式
     */
    public static HXMutableData dataCabinetLockWorkMode(CabinetLockWorkModeAction cabinetLockWorkModeAction) {
        // 14 bytes with version 23, carrying the one-byte work mode at offset 13.
        HXMutableData m = new HXMutableData(new byte[14]);
        m.setValue(SiNoMaker.getSerialNum(), 17, 4);//messageId
        m.setValue(0, 17, 5);
        m.setValue(CmdDef.CABINET_LOCK_WORK_MODE, 17, 6);//cmd
        m.setValue(0, 18, 7);
        m.setValue(0, 18, 9);
        m.setValue(23, 18, 11);
        m.setValue(cabinetLockWorkModeAction.getCabinetLockWorkMode(), 17, 13);
        return m;
    }

    /**
     * 设置电梯去几楼
     */
    public static HXMutableData dataLiftGoNumber(LiftGoNumberAction liftGoNumberAction) {
        // 19 bytes with version 25: building id at 13, floor id at 14 and a four-byte time at
        // 15-18. That time comes from the action, not from the clock.
        HXMutableData m = new HXMutableData(new byte[19]);
        m.setValue(SiNoMaker.getSerialNum(), 17, 4);//messageId
        m.setValue(0, 17, 5);
        m.setValue(CmdDef.LIFT_GO_NUMBER, 17, 6);//cmd
        m.setValue(0, 18, 7);
        m.setValue(0, 18, 9);
        m.setValue(25, 18, 11);
        m.setValue(liftGoNumberAction.getBuildingID(), 17, 13);
        m.setValue(liftGoNumberAction.getFloorID(), 17, 14);
        m.setValue(liftGoNumberAction.getSystemTime(), 20, 15);
        return m;
    }

    /**
     * 设置过期时间到锁内存
     */
    public static HXMutableData dataSetExpirationTime(SetExpirationTimeAction timeAction) {
        // 18 bytes with version 27: the four-byte remaining time at 13-16 and the prompt-day count
        // at 17.
        HXMutableData m = new HXMutableData(new byte[18]);
        m.setValue(SiNoMaker.getSerialNum(), 17, 4);//messageId
        m.setValue(0, 17, 5);
        m.setValue(CmdDef.SET_EXPIRATION_TIME, 17, 6);//cmd
        m.setValue(0, 18, 7);
        m.setValue(0, 18, 9);
        m.setValue(27, 18, 11);
        m.setValue(timeAction.getRemainingTime(), 20, 13);
        m.setValue(timeAction.getPromptDays(), 17, 17);
        return m;
    }

    /**
     * 读过期时间
     */
    public static HXMutableData dataGetExpirationTime() {
        // A 13-byte read with command 47, declaring the same version 27 as the set request above.
        HXMutableData m = new HXMutableData(new byte[13]);
        m.setValue(SiNoMaker.getSerialNum(), 17, 4);//messageId
        m.setValue(0, 17, 5);
        m.setValue(CmdDef.GET_EXPIRATION_TIME, 17, 6);//cmd
        m.setValue(0, 18, 7);
        m.setValue(0, 18, 9);
        m.setValue(27, 18, 11);
        return m;
    }

    /**
     * 模拟NFC卡
     */
    public static HXMutableData dataNfcCardSet(NfcCardSetAction action) {
        // Both counts are hex-character counts halved, so "04A1B2C3" gives 4 bytes. An empty or
        // null string counts as 0.
        int simulationDataNums = TextUtils.isEmpty(action.getSimulationData()) ? 0 : action.getSimulationData().length() / 2;
        int cardSnrNums = TextUtils.isEmpty(action.getCardSnr()) ? 0 : action.getCardSnr().length() / 2;
        HXMutableData m;
        // Protocol 33 and up reserve two more bytes for a sector count after the data: 29 + n,
        // against 27 + n.
        if (action.getBleProtocolVer() >= 33) {
            m = new HXMutableData(new byte[29 + simulationDataNums]);
        } else {
            m = new HXMutableData(new byte[27 + simulationDataNums]);
        }

        m.setValue(SiNoMaker.getSerialNum(), 17, 4);//messageId
        // Byte 5 is never set here; it stays 0 because the new array is zero-filled.
        m.setValue(CmdDef.NFC_CARD_SET, 17, 6);//cmd
        if (action.getBleProtocolVer() >= 33) {
            m.setValue(33, 18, 11);
        } else {
            m.setValue(28, 18, 11);
        }

        // Simulation mode at 13, two-byte change address at 14-15.
        m.setValue(action.getSimulationMode(), 17, 13);
        m.setValue(action.getChangeAddress(), 18, 14);
        if (!TextUtils.isEmpty(action.getCardSnr())) {
            // The serial-number length goes at 16 and its bytes from 17. The slot ends before
            // offset 25, so at most 8 bytes fit without overwriting the data length.
            m.setValue(cardSnrNums, 17, 16);
            m.setBytes(ByteUtil.hexStr2Byte(action.getCardSnr()), 17);
        }
        if (!TextUtils.isEmpty(action.getSimulationData())) {
            // Two-byte data length at 25-26, then the decoded data from 27, which is where the
            // size calculation placed it.
            m.setValue(simulationDataNums, 18, 25);
            m.setBytes(ByteUtil.hexStr2Byte(action.getSimulationData()), 27);
            // The sector count goes right after the data; for example 2 data bytes put it at 29-30
            // of a 31-byte frame. With no data it is not written and those two bytes stay 0.
            if (action.getBleProtocolVer() >= 33) {
                m.setValue(action.getSectors(), 18, 27 + simulationDataNums);//标签扇区数量
            }
        }
        return m;
    }

    /**
     * 读NFC模拟卡数量
     */
    public static HXMutableData dataNfcCardReadNum() {
        // A 13-byte header-only read with command 49 and version 28.
        HXMutableData m = new HXMutableData(new byte[13]);
        m.setValue(SiNoMaker.getSerialNum(), 17, 4);//messageId
        m.setValue(0, 17, 5);
        m.setValue(CmdDef.NFC_CARD_READ_NUM, 17, 6);//cmd
        m.setValue(0, 18, 7);
        m.setValue(0, 18, 9);
        m.setValue(28, 18, 11);
        return m;
    }

    /**
     * 写NFC
     */
    public static HXMutableData dataNfcCardWrite(NfcCardWriteAction action) {
        int cardDataNums = action.getCardData().length() / 2;
        HXMutableData m = new HXMutableData(new byte[21 + cardDataNums]);
        m.setValue(SiNoMaker.getSerialNum(), 17, 4);//messageId
        m.setValue(0, 17, 5);
        m.setValue(CmdDef.NFC_CARD_WRITE, 17, 6);//cmd
        m.setValue(0, 18, 7);
        m.setValue(0, 18, 9);
        m.setValue(28, 18, 11);
        // Sector at 13 and password type at 14. The password is hex-decoded at 15, and the card
        // data is decoded from offset 21, so the password slot is six bytes.
        m.setValue(action.getCardSector(), 17, 13);
        m.setValue(action.getPasswordType(), 17, 14);
        m.setBytes(ByteUtil.hexStr2Byte(action.getPassword()), 15);
        m.setBytes(ByteUtil.hexStr2Byte(action.getCardData()), 21);
        return m;
    }

    /**
     * 读NFC
     */
    public static HXMutableData dataNfcCardRead(NfcCardReadAction action) {
        // Same header and first fields as the write, ending after the six-byte password slot at 15
        // to 20.
        HXMutableData m = new HXMutableData(new byte[21]);
        m.setValue(SiNoMaker.getSerialNum(), 17, 4);//messageId
        m.setValue(0, 17, 5);
        m.setValue(CmdDef.NFC_CARD_READ, 17, 6);//cmd
        m.setValue(0, 18, 7);
        m.setValue(0, 18, 9);
        m.setValue(28, 18, 11);
        m.setValue(action.getCardSector(), 17, 13);
        m.setValue(action.getPasswordType(), 17, 14);
        m.setBytes(ByteUtil.hexStr2Byte(action.getPassword()), 15);
        return m;
    }

    /**
     * 发卡商文件信息获取
     */
    public static HXMutableData dataCardIssuerFileUrl(NfcIssuerUrlAction action) {
        // The size uses the action's stated identifier length, not the string itself, so the
        // identifier must decode to exactly that many bytes; a length of 8 gives 23.
        int length = 15 + action.getIdentifierLength();
        HXMutableData m = new HXMutableData(new byte[length]);
        m.setValue(SiNoMaker.getSerialNum(), 17, 4);//messageId
        m.setValue(0, 17, 5);
        m.setValue(CmdDef.CARD_ISSUER_FILE_URL, 17, 6);//cmd
        m.setValue(0, 18, 7);
        m.setValue(0, 18, 9);
        m.setValue(30, 18, 11);
        m.setValue(action.getType(), 17, 13);
        m.setValue(action.getIdentifierLength(), 17, 14);
        m.setBytes(ByteUtil.hexStr2Byte(action.getIdentifier()), 15);
        return m;
    }

    /**
     * 发卡商文件下载
     */
    public static HXMutableData dataCardIssuerDownloadFile(NfcFileDownLoadAction action) {
        // The URL is a hex string whose halved length sets the size. The five-byte start index
        // follows the URL and the two-byte count follows that, so a 10-byte URL gives start at
        // 23-27, count at 28-29 and 30 bytes.
        int urlSize = TextUtils.isEmpty(action.getuRL()) ? 0 : action.getuRL().length() / 2;
        int length = 20 + urlSize;
        HXMutableData m = new HXMutableData(new byte[length]);
        m.setValue(SiNoMaker.getSerialNum(), 17, 4);//messageId
        m.setValue(0, 17, 5);
        m.setValue(CmdDef.CARD_ISSUER_DOWNLOAD_FILE, 17, 6);//cmd
        m.setValue(0, 18, 7);
        m.setValue(0, 18, 9);
        m.setValue(30, 18, 11);
        m.setBytes(ByteUtil.hexStr2Byte(action.getuRL()), 13);
        // A five-byte field; the count's offset of 18 + urlSize is five past the start index.
        m.set5BytesValue(action.getStartIndex(), 13 + urlSize);
        m.setValue(action.getCount(), 18, 18 + urlSize);
        return m;
    }

    /**
     * 发卡商文件更新文件信息
     */
    public static HXMutableData dataCardIssuerUpdateFile(NfcFileUpdateAction action) {
        // The data is sent as the string's raw bytes, not hex-decoded. With an identifier length
        // of 4 and 100 data bytes, the frame is 25 + 4 + 100 = 129.
        int length = 25 + action.getIdentifierLength() + action.getData().getBytes().length;
        HXMutableData m = new HXMutableData(new byte[length]);
        m.setValue(SiNoMaker.getSerialNum(), 17, 4);//messageId
        m.setValue(0, 17, 5);
        m.setValue(CmdDef.CARD_ISSUER_UPDATE_FILE, 17, 6);//cmd
        m.setValue(0, 17, 7);
        // Byte 8 carries the action's flag here instead of 0.
        m.setValue(action.getFlag(), 17, 8);
        m.setValue(0, 18, 9);
        m.setValue(30, 18, 11);
        m.setValue(action.getType(), 17, 13);
        m.setValue(action.getIdentifierLength(), 17, 14);
        m.setBytes(ByteUtil.hexStr2Byte(action.getIdentifier()), 15);
        // Two five-byte fields, total length then start index, follow the identifier; with L as
        // the identifier length they sit at 15+L and 20+L and the data begins at 25+L.
        m.set5BytesValue(action.getTotalLength(), 15 + action.getIdentifierLength());
        m.set5BytesValue(action.getStartIndex(), 20 + action.getIdentifierLength());
        m.setBytes(action.getData().getBytes(), 25 + action.getIdentifierLength());
        return m;
    }

    /**
     * 透传
     */
    public static HXMutableData bleTransferRfMsg(BleTransferRfAction action) {
        // The pass-through payload is a hex string; 20 characters give 10 bytes and a 23-byte
        // frame with command 210 and version 15.
        int dataLength = action.getSimData().length() / 2;
        int length = 13 + dataLength;
        HXMutableData m = new HXMutableData(new byte[length]);
        m.setValue(SiNoMaker.getSerialNum(), 17, 4);//messageId
        m.setValue(0, 17, 5);
        m.setValue(CmdDef.BLE_TRANSFER_RF_MSG, 17, 6);//cmd
        m.setValue(0, 18, 7);
        m.setValue(0, 18, 9);
        m.setValue(15, 18, 11);
        m.setBytes(ByteUtil.hexStr2Byte(action.getSimData()), 13);
        return m;
    }

    /**
     * 安装网关Ip
     */
    public static HXMutableData dataBleInstallGWIp(BleInstallGwAction action) {
        // 42 fixed bytes plus the device address as raw bytes; a 10-byte address gives 52.
        int length = 42 + action.getDeviceAddress().getBytes().length;
        HXMutableData m = new HXMutableData(new byte[length]);
        m.setValue(SiNoMaker.getSerialNum(), 17, 4);//messageId
        m.setValue(0, 17, 5);
        m.setValue(CmdDef.INSTALL_SET_GW_IP, 17, 6);//cmd
        m.setValue(0, 17, 7);
        m.setValue(action.getFlag(), 17, 8);
        m.setValue(0, 18, 9);
        m.setValue(30, 18, 11);
        // Server IP 13-16, port 17-18, connect mode 19, then gateway IP, subnet mask, default
        // gateway, preferred DNS and alternate DNS as four bytes each from 20 to 39.
        m.setValue(action.getServerIP(), 20, 13);
        m.setValue(action.getPortNumber(), 18, 17);
        m.setValue(action.getNetConnectMode(), 17, 19);
        m.setValue(action.getGatewayIP(), 20, 20);
        m.setValue(action.getSubnetMask(), 20, 24);
        m.setValue(action.getDefaultGateway(), 20, 28);
        m.setValue(action.getPreferredDNS(), 20, 32);
        m.setValue(action.getAlternateDNS(), 20, 36);
        // The address's byte count goes in two bytes at 40-41 and its bytes follow from 42.
        m.setValue(action.getDeviceAddress().getBytes().length, 18, 40);
        m.setBytes(action.getDeviceAddress().getBytes(), 42);
        return m;
    }

    /**
     * 检查设备状态
     */
    public static HXMutableData dataCheckDeviceState(BleCheckDeviceStateAction action) {
        // 14 bytes with command 59 and version 32, with the check type at offset 13.
        HXMutableData m = new HXMutableData(new byte[14]);
        m.setValue(SiNoMaker.getSerialNum(), 17, 4);//messageId
        m.setValue(0, 17, 5);
        m.setValue(CmdDef.CHECK_DEVICE_STATE, 17, 6);//cmd
        m.setValue(0, 18, 7);
        m.setValue(0, 18, 9);
        m.setValue(32, 18, 11);
        m.setValue(action.getType(), 17, 13);
        return m;
    }

    /**
     * 内侧电量
     */
    public static HXMutableData dataSetInsideLockEle(BleLockInsideAction action) {
        // 14 bytes with command 62 and version 32, with the operation mode at offset 13.
        HXMutableData m = new HXMutableData(new byte[14]);
        m.setValue(SiNoMaker.getSerialNum(), 17, 4);//messageId
        m.setValue(0, 17, 5);
        m.setValue(CmdDef.SET_INSIDE_LOCK_ELE, 17, 6);//cmd
        m.setValue(0, 18, 7);
        m.setValue(0, 18, 9);
        m.setValue(32, 18, 11);
        m.setValue(action.getOpMode(), 17, 13);
        return m;
    }

    /**
     * NFC卡功能设置
     */
    public static HXMutableData dataNfcCardFunction(BleNfcCardFunctionAction action) {
        int cardParame = 0;
        // Types 1 and 2 add six bytes for building, floor, room and slave room, making 37; any
        // other type gives 31.
        if (action.getType() == 1 || action.getType() == 2) {
            cardParame = 6;
        }
        int length = 31 + cardParame;
        // The serial is fetched once so the logged messageId matches the frame.
        int messageId = SiNoMaker.getSerialNum();
        HXMutableData m = new HXMutableData(new byte[length]);

        m.setValue(messageId, 17, 4);//messageId
        m.setValue(0, 17, 5);
        m.setValue(CmdDef.TOTAL_CARD_FUNCTION, 17, 6);//cmd
        m.setValue(0, 17, 7);
        // The type also fills byte 8, the flag byte, which the log reports as businessFlag.
        m.setValue(action.getType(), 17, 8);
        m.setValue(0, 18, 9);
        m.setValue(32, 18, 11);
        m.setValue(action.getCardFunctionEnable(), 17, 13);
        String aesKey = "";
        // A null or empty key is replaced by a fixed 32-character hex string, so the 16-byte key
        // field at 14-29 is always written and the sector byte stays at 30.
        if (action.getAeskey() != null && action.getAeskey().length() > 0) {
            aesKey = action.getAeskey();
        } else {
            aesKey = "00000000000000000000000000000000";
        }
        m.setBytes(ByteUtil.hexStr2Byte(aesKey), 14);
        m.setValue(action.getCardSecter(), 17, 30);
        if (action.getType() == 1 || action.getType() == 2) {

            // Building at 31, floor at 32, a three-byte room number at 33-35 and the slave room at
            // 36, filling the six extra bytes.
            m.setValue(action.getBuildingNo(), 17, 31);
            m.setValue(action.getFloorNo(), 17, 32);
            m.setValue(action.getRoomNo(), 19, 33);
            m.setValue(action.getSlaveRoomNo(), 17, 36);
        }
        HxLog.d("\n" + "{\n" +
                "\tmessageId = " + messageId + "\n" +
                "\tcmd = " + 65 + "\n" +
                "\tbusinessFlag = " + action.getType() + "\n" +
                "\tcmdVersion = 0x20" + "\n" +
                "\tcardFunctionEnable = " + action.getCardFunctionEnable() + "\n" +
                "\tcardSecter = " + action.getCardSecter() + "\n" +
                "\ttype = " + action.getType() + "\n" +
                "\tbuildingNo = " + action.getBuildingNo() + "\n" +
                "\tfloorNo = " + action.getFloorNo() + "\n" +
                "\troomNo = " + action.getRoomNo() + "\n" +

                "}\n");
        return m;
    }

    /**
     * 刷新MAC
     */
    public static HXMutableData dataUpdateLockMac(UpdateLockMacAction action) {
        int messageId = SiNoMaker.getSerialNum();
        // 13 header bytes with command 160 and version 0x21, then a two-byte CRC at 13-14, the
        // six-byte MAC at 15-20 and eight check bytes at 21-28: 29.
        ByteBuffer bb = ByteBuffer.allocate(29);
        bb.put(ByteUtil.longToFourbytes(0)); // 4 bytes
        bb.put((byte) messageId); // 1 byte
        bb.put((byte) 0); // 1 byte
        bb.put((byte) CmdDef.KSHBLECmd_SetMac); // 1 byte AtCmd
        bb.put((byte) 0); // 1 byte sid
        bb.put((byte) 0); // 1 byte ResultCode OK
        bb.put(ByteUtil.intToTwoBytes(0)); // 2 bytes offset of buffer
        bb.put((byte) 0);  // version
        bb.put((byte) 33);  // version 0x21

        // The MAC hex string is read into 6 bytes, and the check data is derived from the same MAC
        // string and read into 8 bytes.
        byte[] lockMac = ByteUtil.hexStringToBytes(action.getLockMac(), 6);
        String s = HXBLEFactoryDataFunction.getCheckDataHexString(action.getLockMac());
        byte[] CheckData = ByteUtil.hexStringToBytes(s, 8);

        // The CRC covers the 14 bytes of MAC followed by check data, in that order, while the
        // frame puts the CRC ahead of both. Changing the concatenation order changes the checksum.
        byte[] crc16Bytes = new byte[lockMac.length+CheckData.length];

        System.arraycopy(lockMac, 0, crc16Bytes, 0, lockMac.length);
        System.arraycopy(CheckData, 0, crc16Bytes, lockMac.length, CheckData.length);

        // The CRC16 result is written as two bytes through intToTwoBytes.
        bb.put(ByteUtil.intToTwoBytes(CRC16.getCrc16(crc16Bytes)));// 2 bytes crc16
        bb.put(lockMac);// lockMac
        bb.put(CheckData);// CheckData
        ((Buffer) bb).flip();//重置缓冲区的位置
        byte[] array = new byte[bb.remaining()];
        bb.get(array);

        HxLog.d("\n" +
                "{\n" +
                "\tmessageId = " + messageId + "\n" +
                "\tcmd = 160\n" +
                "\tbusinessFlag = 0" + "\n" +
                "\tcmdVersion = 0x21" + "\n" +
                "\tlockMac = " + action.getLockMac() + "\n" +
                "}\n");
        return new HXMutableData(array);
    }

    /**
     * 获取mac key CheckData
     */
    public static HXMutableData dataGetCheckData(BlinkyAction action) {
        int messageId = SiNoMaker.getSerialNum();
        // A header-only request with command 161 and version 0x21, 13 bytes.
        ByteBuffer bb = ByteBuffer.allocate(13);
        bb.put(ByteUtil.longToFourbytes(0)); // 4 bytes
        bb.put((byte) messageId); // 1 byte
        bb.put((byte) 0); // 1 byte
        bb.put((byte) CmdDef.KSHBLECmd_GetCheckData); // 1 byte AtCmd
        bb.put((byte) 0); // 1 byte sid
        bb.put((byte) 0); // 1 byte ResultCode OK
        bb.put(ByteUtil.intToTwoBytes(0)); // 2 bytes offset of buffer
        bb.put((byte) 0);  // version
        bb.put((byte) 33);  // version 0x21
        ((Buffer) bb).flip();//重置缓冲区的位置
        byte[] array = new byte[bb.remaining()];
        bb.get(array);

        HxLog.d("\n" +
                "{\n" +
                "\tmessageId = " + messageId + "\n" +
                "\tcmd = 161\n" +
                "\tbusinessFlag = 0" + "\n" +
                "\tcmdVersion = 0x21" + "\n" +
                "}\n");
        return new HXMutableData(array);
    }

    /**
     * 黑名单
     */
    public static HXMutableData dataSetBlacklistKey(BleSetBlacklistKeyAction action) {
        int messageId = SiNoMaker.getSerialNum();
        // 13 header bytes, key type at 13, length at 14, a 12-byte key area at 15-26, start 27-30,
        // end 31-34 and the random mask at 35: 36.
        ByteBuffer bb = ByteBuffer.allocate(36);
        bb.put(ByteUtil.longToFourbytes(0)); // 4 bytes
        bb.put((byte) messageId); // 1 byte
        bb.put((byte) 0); // 1 byte
        bb.put((byte) CmdDef.KSHBLECmd_setBlacklistKey); // 1 byte AtCmd
        bb.put((byte) 0); // 1 byte sid
        bb.put((byte) 0); // 1 byte ResultCode OK
        bb.put(ByteUtil.intToTwoBytes(0)); // 2 bytes offset of buffer
        bb.put((byte) 0);  // version
        bb.put((byte) 24);  // version 0x18

        bb.put((byte) action.getKeyType()); //1byte keytype
        // For type 4 the value is a hex card number, written with its bytes reversed and
        // zero-padded to 12. For example "0A0B0C" becomes 0C 0B 0A followed by nine zeros, with
        // length byte 3.
        if (action.getKeyType() == 4) {
            int keyLength = action.getPasswordCard().length() / 2;
            bb.put((byte) keyLength); //1byte 卡号按字节倒序写入
            byte[] cardByte = ByteUtil.hexStringToBytes(action.getPasswordCard(), keyLength);
            // The array is fixed at 12 bytes so the time fields stay at offset 27; a card number
            // above 12 bytes would index past it.
            byte[] cardReverseByte = new byte[12];
            for (int i = (cardByte.length - 1); i >= 0; i--) {
                cardReverseByte[(cardByte.length - 1) - i] = cardByte[i];
            }
            bb.put(cardReverseByte);
            HxLog.d("keyLength = " + keyLength + " cardReverseByte = " + cardReverseByte);
        } else {
            // Otherwise the length byte is the character count and the string is written as 12
            // bytes, so "123456" gives length 6.
            int keyLength = action.getPasswordCard().length();
            bb.put((byte) keyLength); //1byte
            byte[] password = ByteUtil.StringToBytes(action.getPasswordCard(), 12);
            bb.put(password);
            HxLog.d("keyLength = " + keyLength + " password = " + password);
        }
        bb.put(ByteUtil.longToFourbytes(action.getValidStartTime())); // 4 bytes

        bb.put(ByteUtil.longToFourbytes(action.getValidEndTime())); // 4 bytes
        bb.put((byte) action.getRandomMask()); //1byte

        ((Buffer) bb).flip();//重置缓冲区的位置
        byte[] array = new byte[bb.remaining()];
        bb.get(array);

        HxLog.d("\n" +
                "{\n" +
                "\tmessageId = " + messageId + "\n" +
                "\tcmd = 43\n" +
                "\tbusinessFlag = 0" + "\n" +
                "\tcmdVersion = 0x2B" + "\n" +
                "\tkeyType = " + action.getKeyType() + "\n" +
                "\tstartTime = " + action.getValidStartTime() + "\n" +
                "\tendTime = " + action.getValidEndTime() + "\n" +
                "\trandomMask = " + action.getRandomMask() + "\n" +
                "}\n");
        return new HXMutableData(array);
    }

    /**
     * 读酒店锁系统参数
     */
    public static HXMutableData dataReadHotelLockSystemParam(BlinkyAction action) {
        int messageId = SiNoMaker.getSerialNum();
        // A header-only read with command 34 and version 0x12, 13 bytes.
        ByteBuffer bb = ByteBuffer.allocate(13);
        bb.put(ByteUtil.longToFourbytes(0)); // 4 bytes
        bb.put((byte) messageId); // 1 byte
        bb.put((byte) 0); // 1 byte
        bb.put((byte) CmdDef.KSHBLECmd_ReadHotelLockSystemParam); // 1 byte AtCmd
        bb.put((byte) 0); // 1 byte sid
        bb.put((byte) 0); // 1 byte ResultCode OK
        bb.put(ByteUtil.intToTwoBytes(0)); // 2 bytes offset of buffer
        bb.put((byte) 0);  // version
        bb.put((byte) 18);  // version 0x12
        ((Buffer) bb).flip();//重置缓冲区的位置
        byte[] array = new byte[bb.remaining()];
        bb.get(array);

        HxLog.d("\n" +
                "{\n" +
                "\tmessageId = " + messageId + "\n" +
                "\tcmd = 34\n" +
                "\tbusinessFlag = 0" + "\n" +
                "\tcmdVersion = 0x12" + "\n" +


                "}\n");
        return new HXMutableData(array);
    }

    /**
     * 设置酒店锁系统参数
     */
    public static HXMutableData dataSetHotelLockSystemParam(BleSetHotelLockSystemAction action) {
        int messageId = SiNoMaker.getSerialNum();
        // 13 header bytes with command 32 and version 0x12, then the 16 parameter bytes at 13-28,
        // in the order below.
        ByteBuffer bb = ByteBuffer.allocate(29);
        bb.put(ByteUtil.longToFourbytes(0)); // 4 bytes
        bb.put((byte) messageId); // 1 byte
        bb.put((byte) 0); // 1 byte
        bb.put((byte) CmdDef.KSHBLECmd_setHotelLockSystemParam); // 1 byte AtCmd
        bb.put((byte) 0); // 1 byte sid
        bb.put((byte) 0); // 1 byte ResultCode OK
        bb.put(ByteUtil.intToTwoBytes(0)); // 2 bytes offset of buffer
        bb.put((byte) 0);  // version
        bb.put((byte) 18);  // version 0x12

        bb.put((byte) action.getParam().getNormallyOpenMode()); //常开模式
        bb.put((byte) action.getParam().getVolumeEnable()); //音量打开或者关闭
        bb.put((byte) action.getParam().getTongueChoose()); //舌头选择
        bb.put((byte) action.getParam().getBackLockChoose()); //反锁设置
        bb.put((byte) action.getParam().getMotorDirection()); //电机开锁方向
        bb.put((byte) action.getParam().getPasswordEnable()); //密码键盘
        bb.put((byte) action.getParam().getTongueDetection()); //舌头检测
        bb.put((byte) action.getParam().getReplaceSet()); //更换配置
        bb.put((byte) action.getParam().getMotorDriveTime()); //电机驱动
        bb.put((byte) action.getParam().getLockOpenTime()); //锁打开时间
        bb.put((byte) action.getParam().getCardDetectiongSensitivity()); //卡感应灵敏度;
        bb.put((byte) action.getParam().getPasswordSensitivity()); //密码灵敏度
        bb.put((byte) action.getParam().getBleConnectInterval());   //蓝牙广播间隔
        bb.put((byte) action.getParam().getSetKeyFunction()); //设置键功能
        bb.put((byte) action.getParam().getLowpowerMotorDriverTimeAdd());//低电量电机驱动时间增加
        bb.put((byte) action.getParam().getExpirationAlarmTime());//过期警报时间
        ((Buffer) bb).flip();//重置缓冲区的位置
        byte[] array = new byte[bb.remaining()];
        bb.get(array);

        HxLog.d("\n" +
                "{\n" +
                "\tmessageId = " + messageId + "\n" +
                "\tcmd = 32\n" +
                "\tbusinessFlag = 0" + "\n" +
                "\tcmdVersion = 0x2B" + "\n" +
                "\tnormallyOpenMode = " + action.getParam().getNormallyOpenMode() + "\n" +
                "\tvolumeEnable = " + action.getParam().getVolumeEnable() + "\n" +
                "\ttongueChoose = " + action.getParam().getTongueChoose() + "\n" +
                "\tbackLockChoose = " + action.getParam().getBackLockChoose() + "\n" +
                "\tmotorDirection = " + action.getParam().getMotorDirection() + "\n" +
                "\tpasswordEnable = " + action.getParam().getPasswordEnable() + "\n" +
                "\ttongueDetection = " + action.getParam().getTongueDetection() + "\n" +
                "\treplaceSet = " + action.getParam().getReplaceSet() + "\n" +
                "\tmotorDriveTime = " + action.getParam().getMotorDriveTime() + "\n" +
                "\tlockOpenTime = " + action.getParam().getLockOpenTime() + "\n" +
                "\tcardDetectiongSensitivity = " + action.getParam().getCardDetectiongSensitivity() + "\n" +
                "\tpasswordSensitivity = " + action.getParam().getPasswordSensitivity() + "\n" +
                "\tbleConnectInterval = " + action.getParam().getBleConnectInterval() + "\n" +
                "\tsetKeyFunction = " + action.getParam().getSetKeyFunction() + "\n" +
                "\tlowpowerMotorDriverTimeAdd = " + action.getParam().getLowpowerMotorDriverTimeAdd() + "\n" +
                "\texpirationAlarmTime = " + action.getParam().getExpirationAlarmTime() + "\n" +
                "}\n");
        return new HXMutableData(array);
    }

    /**
     * 扫描wifi
     */
    public static HXMutableData dataScanWiFi(BlinkyAction action) {
        int messageId = SiNoMaker.getSerialNum();
        // A header-only request with command 66 and version 0x21, 13 bytes.
        ByteBuffer bb = ByteBuffer.allocate(13);
        bb.put(ByteUtil.longToFourbytes(0)); // 4 bytes
        bb.put((byte) messageId); // 1 byte
        bb.put((byte) 0); // 1 byte
        bb.put((byte) CmdDef.KSHBLECmd_ScanWiFi); // 1 byte AtCmd
        bb.put((byte) 0); // 1 byte sid
        bb.put((byte) 0); // 1 byte ResultCode OK
        bb.put(ByteUtil.intToTwoBytes(0)); // 2 bytes offset of buffer
        bb.put((byte) 0);  // version
        bb.put((byte) 33);  // version 0x21
        ((Buffer) bb).flip();//重置缓冲区的位置
        byte[] array = new byte[bb.remaining()];
        bb.get(array);

        HxLog.d("\n" +
                "{\n" +
                "\tmessageId = " + messageId + "\n" +
                "\tcmd = 66\n" +
                "\tbusinessFlag = 0" + "\n" +
                "\tcmdVersion = 0x21" + "\n" +


                "}\n");
        return new HXMutableData(array);
    }

    /**
     * 增加人脸
     */
    public static HXMutableData dataAddFaceKey(BLEAddBigDataKeyAction action) {
        int messageId = SiNoMaker.getSerialNum();
        // 21 fixed bytes plus the packet data: a 13-byte header, two-byte total length, packet
        // number, packet count, a zero lockKeyId and the group id. A null data array gives a
        // 21-byte frame with no payload.
        int length = 21;
        if (action.data != null) {
            length += action.data.length;
        }
        ByteBuffer bb = ByteBuffer.allocate(length);
        bb.put(ByteUtil.longToFourbytes(0)); // 4 bytes
        bb.put((byte) messageId); // 1 byte
        bb.put((byte) 0); // 1 byte
        bb.put((byte) CmdDef.KSHBLECmd_AddFaceKey); // 1 byte AtCmd
        bb.put((byte) 0); // 1 byte sid
        bb.put((byte) 0); // 1 byte ResultCode OK
        bb.put(ByteUtil.intToTwoBytes(0)); // 2 bytes offset of buffer
        bb.put((byte) 0);  // version
        bb.put((byte) 34);  // version 0x22
        bb.put(ByteUtil.intToTwoBytes(action.totalBytesLength)); // 2 bytes 总字节数
        // currentIndex is zero-based but sent one-based, so the first packet carries 1; both the
        // number and the count fit one byte each here.
        bb.put((byte) (action.currentIndex + 1)); // 第几个包
        bb.put((byte) action.totalNum); // 总包数
        // lockKeyId is always sent as zero in this request.
        bb.put(ByteUtil.intToTwoBytes(0)); // 2 bytes lockKeyId
        bb.put(ByteUtil.intToTwoBytes(action.keyGroupId)); // 2 bytes keyGroupId
        if (action.data != null) {
            bb.put(action.data);//数据包
        }
        ((Buffer) bb).flip();//重置缓冲区的位置
        byte[] array = new byte[bb.remaining()];
        bb.get(array);

        HxLog.d("\n" +
                "{\n" +
                "\tmessageId = " + messageId + "\n" +
                "\t下发 cmd = 69\n" +
                "\tbusinessFlag = 0" + "\n" +
                "\tcmdVersion = 0x22" + "\n" +
                "\t总字节数 = " + action.totalBytesLength + "\n" +
                "\t第几个包 = " + (action.currentIndex + 1) + "\n" +
                "\t总包数 = " + action.totalNum + "\n" +
                "\tlockKeyId = " + 0 + "\n" +
                "\tkeyGroupId = " + action.keyGroupId + "\n" +
                "\t数据包 = " + action.data + "\n" +
                "}\n");
        return new HXMutableData(array);
    }

    /**
     * 支持设置时间增加人脸
     */
    public static HXMutableData dataSupportSetTimeAddFaceKey(BLEAddBigDataKeyAction action, BLEKeyValidTimeParam param) {
        int messageId = SiNoMaker.getSerialNum();
        int businessFlag = 0;
        // Bit 0x08 marks the first packet carrying the time block and is set only when param is
        // present and currentIndex is 0. Bit 0x10 is set for authMode 2 on every packet, so a
        // first packet with authMode 2 carries 0x18.
        if (param != null && action != null && action.currentIndex == 0) {
            businessFlag |= 0x08;
        }
        if (param != null && param.authMode == 2) {
            businessFlag |= 0x10;
        }
        int length = 21;
        // The 18-byte time block is reserved only on the first packet: 4+4+4+1+2+2+1 bytes at
        // 21-38, with the data moving to 39.
        if (param != null && action.currentIndex == 0) {
            length += 18;
        }
        if (action.data != null) {
            length += action.data.length;
        }

        ByteBuffer bb = ByteBuffer.allocate(length);
        bb.put(ByteUtil.longToFourbytes(0)); // 4 bytes
        bb.put((byte) messageId); // 1 byte
        bb.put((byte) 0); // 1 byte
        bb.put((byte) CmdDef.KSHBLECmd_AddFaceKey); // 1 byte AtCmd
        bb.put((byte) 0); // 1 byte sid
        // Byte 8, which other frames send as 0, carries the business flags computed above.
        bb.put((byte) businessFlag); // 1 byte businessFlag
        bb.put(ByteUtil.intToTwoBytes(0)); // 2 bytes offset of buffer
        bb.put((byte) 0);  // version
        bb.put((byte) 34);  // version 0x22

        bb.put(ByteUtil.intToTwoBytes(action.totalBytesLength)); // 2 bytes 总字节数
        bb.put((byte) (action.currentIndex + 1)); // 第几个包
        bb.put((byte) action.totalNum); // 总包数
        bb.put(ByteUtil.intToTwoBytes(0)); // 2 bytes lockKeyId
        bb.put(ByteUtil.intToTwoBytes(action.keyGroupId)); // 2 bytes keyGroupId

        if (param != null && action.currentIndex == 0) {
            long nowTimeSecond = param.modifyTimestamp;
            // A modify timestamp of 0 is replaced by the current Unix time, so the lock never
            // receives 0 there.
            if (nowTimeSecond == 0) {
                nowTimeSecond = TimeUtils.getNowMills() / 1000L;
            }

            bb.put(ByteUtil.longToFourbytes(nowTimeSecond));

            bb.put(ByteUtil.longToFourbytes(param.validStartTime));
            bb.put(ByteUtil.longToFourbytes(param.validEndTime));
            bb.put((byte) param.weeks);
            bb.put(ByteUtil.intToTwoBytes(param.dayStartTimes));
            bb.put(ByteUtil.intToTwoBytes(param.dayEndTimes));
            bb.put((byte) param.validNumber);


            HxLog.d("\n" +
                    "{\n" +
                    "\tmodifyTimestamp = " + param.modifyTimestamp + "\n" +
                    "\tauthMode = " + param.authMode + "\n" +
                    "\tvalidStartTime" + (param.validStartTime) + "\n" +
                    "\tvalidEndTime = " + param.validEndTime + "\n" +
                    "\tweeks = " + param.weeks + "\n" +
                    "\tdayStartTimes = " + param.dayStartTimes + "\n" +
                    "\tdayEndTimes" + param.dayEndTimes + "\n" +
                    "\tvalidNumber = " + param.validNumber + "\n" +
                    "}");
        }


        // The data is put after the optional time block, matching the size computed above.
        if (action.data != null) {
            bb.put(action.data);//数据包
        }
        ((Buffer) bb).flip();//重置缓冲区的位置
        byte[] array = new byte[bb.remaining()];
        bb.get(array);

        HxLog.d("\n" +
                "{\n" +
                "\tmessageId = " + messageId + "\n" +
                "\t下发 cmd = 69\n" +
                "\tbusinessFlag = 0" + "\n" +
                "\tcmdVersion = 0x22" + "\n" +
                "\t总字节数 = " + action.totalBytesLength + "\n" +
                "\t第几个包 = " + (action.currentIndex + 1) + "\n" +
                "\t总包数 = " + action.totalNum + "\n" +
                "\tlockKeyId = " + 0 + "\n" +
                "\tkeyGroupId = " + action.keyGroupId + "\n" +
                "\t数据包 = " + action.data + "\n" +
                "}\n");
        return new HXMutableData(array);

    }

    /**
     * 增加指纹
     */
    public static HXMutableData dataAddFingerprintKey(BLEAddBigDataKeyAction action) {
        int messageId = SiNoMaker.getSerialNum();
        // Same 21-byte frame as the face request but with command 37 and version 16. Bytes 13-16
        // hold a two-byte packet number and a two-byte packet count, with no total-length field.
        int length = 21;
        if (action.data != null) {
            length += action.data.length;
        }
        ByteBuffer bb = ByteBuffer.allocate(length);
        bb.put(ByteUtil.longToFourbytes(0)); // 4 bytes
        bb.put((byte) messageId); // 1 byte
        bb.put((byte) 0); // 1 byte
        bb.put((byte) CmdDef.KSHBLECmd_SendFingerprint); // 1 byte AtCmd
        bb.put((byte) 0); // 1 byte sid
        bb.put((byte) 0); // 1 byte ResultCode OK
        bb.put(ByteUtil.intToTwoBytes(0)); // 2 bytes offset of buffer
        bb.put((byte) 0);  // version
        bb.put((byte) 16);  // version


        // The one-based packet number and the count each take two bytes here, unlike the one-byte
        // fields in the face frame.
        bb.put(ByteUtil.intToTwoBytes(action.currentIndex + 1));
        bb.put(ByteUtil.intToTwoBytes(action.totalNum));
        bb.put(ByteUtil.intToTwoBytes(0));
        bb.put(ByteUtil.intToTwoBytes(action.keyGroupId)); // 2 bytes keyGroupId
        if (action.data != null) {
            bb.put(action.data);//数据包
        }
        ((Buffer) bb).flip();//重置缓冲区的位置
        byte[] array = new byte[bb.remaining()];
        bb.get(array);

        HxLog.d("\n" +
                "{\n" +
                "\tmessageId = " + messageId + "\n" +
                "\t下发 cmd = 37\n" +
                "\tbusinessFlag = 0" + "\n" +
                "\tcmdVersion = 0x22" + "\n" +
                "\t总字节数 = " + action.totalBytesLength + "\n" +
                "\t第几个包 = " + (action.currentIndex + 1) + "\n" +
                "\t总包数 = " + action.totalNum + "\n" +
                "\tlockKeyId = " + 0 + "\n" +
                "\tkeyGroupId = " + action.keyGroupId + "\n" +
                "\t数据包 = " + action.data + "\n" +
                "}\n");
        return new HXMutableData(array);
    }

    /**
     * 支持设置时间增加指纹
     */
    public static HXMutableData dataSupportSetTimeAddFingerprintKey(BLEAddBigDataKeyAction action, BLEKeyValidTimeParam param) {
        int messageId = SiNoMaker.getSerialNum();
        int businessFlag = 0;
        if (param != null && action != null && action.currentIndex == 0) {
            businessFlag |= 0x08;
        }
        if (param != null && param.authMode == 2) {
            businessFlag |= 0x10;
        }
        // Sizing and flags follow the timed face request: 21 bytes, plus 18 on the first packet
        // when param is present, plus the data.
        int length = 21;
        if (param != null && action.currentIndex == 0) {
            length += 18;
        }
        if (action.data != null) {
            length += action.data.length;
        }


        ByteBuffer bb = ByteBuffer.allocate(length);
        bb.put(ByteUtil.longToFourbytes(0)); // 4 bytes
        bb.put((byte) messageId); // 1 byte
        bb.put((byte) 0); // 1 byte
        bb.put((byte) CmdDef.KSHBLECmd_SendFingerprint); // 1 byte AtCmd
        bb.put((byte) 0); // 1 byte sid
        bb.put((byte) businessFlag); // 1 byte businessFlag
        bb.put(ByteUtil.intToTwoBytes(0)); // 2 bytes offset of buffer
        bb.put((byte) 0);  // version
        bb.put((byte) 16);  // version

        // The total length is split around the packet number: its high byte, the packet number,
        // its low byte, then the packet count. For example 786 bytes, index 0 and 4 packets give
        // 03 01 12 04.
        bb.put((byte) ((action.totalBytesLength >> 8) & 0xff));
        bb.put((byte) (action.currentIndex + 1));
        bb.put((byte) (action.totalBytesLength & 0xff));
        bb.put((byte) action.totalNum);
        bb.put(ByteUtil.intToTwoBytes(0));
        bb.put(ByteUtil.intToTwoBytes(action.keyGroupId)); // 2 bytes keyGroupId

        if (param != null && action.currentIndex == 0) {
            // As in the face request, a zero modify timestamp is replaced by the current Unix
            // time.
            long nowTimeSecond = param.modifyTimestamp;
            if (nowTimeSecond == 0) {
                nowTimeSecond = TimeUtils.getNowMills() / 1000L;
            }

            bb.put(ByteUtil.longToFourbytes(nowTimeSecond));
            bb.put(ByteUtil.longToFourbytes(param.validStartTime));
            bb.put(ByteUtil.longToFourbytes(param.validEndTime));
            bb.put((byte) param.weeks);
            bb.put(ByteUtil.intToTwoBytes(param.dayStartTimes));
            bb.put(ByteUtil.intToTwoBytes(param.dayEndTimes));
            bb.put((byte) param.validNumber);


            HxLog.d("\n" +
                    "{\n" +
                    "\tmodifyTimestamp = " + param.modifyTimestamp + "\n" +
                    "\tauthMode = " + param.authMode + "\n" +
                    "\tvalidStartTime" + (param.validStartTime) + "\n" +
                    "\tvalidEndTime = " + param.validEndTime + "\n" +
                    "\tweeks = " + param.weeks + "\n" +
                    "\tdayStartTimes = " + param.dayStartTimes + "\n" +
                    "\tdayEndTimes" + param.dayEndTimes + "\n" +
                    "\tvalidNumber = " + param.validNumber + "\n" +
                    "}");
        }
        if (action.data != null) {
            bb.put(action.data);//数据包
        }
        ((Buffer) bb).flip();//重置缓冲区的位置
        byte[] array = new byte[bb.remaining()];
        bb.get(array);

        HxLog.d("\n" +
                "{\n" +
                "\tmessageId = " + messageId + "\n" +
                "\t下发 cmd = 37\n" +
                "\tbusinessFlag = 0" + "\n" +
                "\tcmdVersion = 0x22" + "\n" +
                "\t总字节数 = " + action.totalBytesLength + "\n" +
                "\t第几个包 = " + (action.currentIndex + 1) + "\n" +
                "\t总包数 = " + action.totalNum + "\n" +
                "\tlockKeyId = " + 0 + "\n" +
                "\tkeyGroupId = " + action.keyGroupId + "\n" +
                "\t数据包 = " + action.data + "\n" +
                "}\n");
        return new HXMutableData(array);
    }

    /**
     * 人体感应等级配置
     */
    public static HXMutableData dataSetFaceLockBodyDetectionSensitivity(SetFaceDetectionSensitivityAction action) {
        int messageId = SiNoMaker.getSerialNum();
        int length = 17;
        // Level 1 gets a 17-byte frame with a two-byte zero body; every other level carries mask,
        // gain and a two-byte threshold, for 19.
        if (action.getLevel() != 1) {
            length = 19;
        }


        ByteBuffer bb = ByteBuffer.allocate(length);
        bb.put(ByteUtil.longToFourbytes(0)); // 4 bytes
        bb.put((byte) messageId); // 1 byte
        bb.put((byte) 0); // 1 byte
        bb.put((byte) CmdDef.KSHBLECmd_SetFaceLockBodyDetectionSensitivity); // 1 byte AtCmd
        bb.put((byte) 0); // 1 byte sid
        bb.put((byte) 0); // 1 byte ResultCode OK
        bb.put(ByteUtil.intToTwoBytes(0)); // 2 bytes offset of buffer


        // Version 0x22 (34) closes the 13-byte header.
        bb.put((byte) 0);
        bb.put((byte) 34);


        byte cmd = 0x02;
        byte cmdDataLength = 0x02;

        byte mask = 0;
        int yizhi = 0;
        int gn = 0;


        // Levels 2, 3 and 4 map to gain and threshold pairs of 10/140, 8/100 and 6/60. Any other
        // level, including 0 or 5, still sends command 0x0B but with gain 0 and threshold 0.
        if (action.getLevel() == 1) {
            cmd = 0x02;
            cmdDataLength = 0x02;
            mask = 0x0000;
            yizhi = 0x0000;
        } else if (action.getLevel() == 2) {
            cmd = 0x0B;
            cmdDataLength = 0x04;
            mask = 0x03;
            gn = 10;
            yizhi = 140;
        } else if (action.getLevel() == 3) {
            cmd = 0x0B;
            cmdDataLength = 0x04;
            mask = 0x03;
            gn = 8;
            yizhi = 100;
        } else if (action.getLevel() == 4) {
            cmd = 0x0B;
            cmdDataLength = 0x04;
            mask = 0x03;
            gn = 6;
            yizhi = 60;
        } else {
            cmd = 0x0B;
            cmdDataLength = 0x04;
            mask = 0x03;
            gn = 0;
            yizhi = 0;
        }

        bb.put(cmd); //1byte 感应产品命令
        bb.put(cmdDataLength); //1byte 命令内容长度
        // The 0x0B body is mask, gain and a two-byte threshold (4 bytes, matching cmdDataLength);
        // command 0x02 gets two zero bytes instead.
        if (cmd == 0x0B) {
            bb.put(mask); //1byte 掩码
            bb.put((byte) gn); //1byte 增益
            bb.put(ByteUtil.intToTwoBytes(yizhi)); //2bytes 感应阈值
        } else {
            bb.put(ByteUtil.intToTwoBytes(0));
        }


        ((Buffer) bb).flip();//重置缓冲区的位置
        byte[] array = new byte[bb.remaining()];
        bb.get(array);

        HxLog.d("\n" +
                "{\n" +
                "\tmessageId = " + messageId + "\n" +
                "\t下发 cmd = 70\n" +
                "\tbusinessFlag = 0" + "\n" +
                "\tcmdVersion = 0x22" + "\n" +
                "\t人体感应命令 = " + cmd + "\n" +
                "\t命令内容长度 = " + cmdDataLength + "\n" +
                "\t掩码 = " + mask + "\n" +
                "\t增益 = " + gn + "\n" +
                "\t感应阈值 = " + yizhi + "\n" +
                "}\n");
        return new HXMutableData(array);
    }

    /**
     * 构造设置楼层对照表key
     */
    public static HXMutableData dataSetElevatorFloorMapping(SetElevatorFloorMappingAction action) {
        int messageId = SiNoMaker.getSerialNum();

        // A 13-byte header plus the relay-count byte, then one byte per floor code; three codes
        // give 17. A null or empty list sends only the relay count.
        int length = 13 + 1;
        if (action.getFloorCodeList() != null && action.getFloorCodeList().size() > 0) {
            length += action.getFloorCodeList().size();
        }

        ByteBuffer bb = ByteBuffer.allocate(length);
        bb.put(ByteUtil.longToFourbytes(0)); // 4 bytes
        bb.put((byte) messageId); // 1 byte
        bb.put((byte) 0); // 1 byte
        bb.put((byte) CmdDef.KSHBLECmd_SetElevatorFloorMapping); // 1 byte AtCmd
        bb.put((byte) 0); // 1 byte sid
        bb.put((byte) 0); // 1 byte ResultCode OK
        bb.put(ByteUtil.intToTwoBytes(0)); // 2 bytes offset of buffer


        bb.put((byte) 0);
        bb.put((byte) 34);


        bb.put((byte) action.getRelayNum()); //1byte 继电器数量

        if (action.getFloorCodeList() != null && action.getFloorCodeList().size() > 0) {
            for (Integer f : action.getFloorCodeList()) {
                // Each code is narrowed to one byte, so codes must be in 0 to 255 to arrive
                // unchanged.
                bb.put((byte) f.intValue()); //1byte
            }
        }


        ((Buffer) bb).flip();//重置缓冲区的位置
        byte[] array = new byte[bb.remaining()];
        bb.get(array);

        HxLog.d("\n" +
                "{\n" +
                "\tmessageId = " + messageId + "\n" +
                "\t下发 cmd = 73\n" +
                "\tbusinessFlag = 0" + "\n" +
                "\tcmdVersion = 0x22" + "\n" +
                "\t继电器数量 = " + action.getRelayNum() + "\n" +
                "\t楼层码列表 = " + action.getFloorCodeList() + "\n" +
                "}\n");
        return new HXMutableData(array);
    }

    /**
     * 设置公共楼层码列表
     */
    public static HXMutableData dataSetElevatorCommonFloorCodeList(SetElevatorCommonFloorAction action) {
        int messageId = SiNoMaker.getSerialNum();

        // Always 18 bytes: the header plus exactly five floor-code slots.
        int length = 13 + 5;


        ByteBuffer bb = ByteBuffer.allocate(length);
        bb.put(ByteUtil.longToFourbytes(0)); // 4 bytes
        bb.put((byte) messageId); // 1 byte
        bb.put((byte) 0); // 1 byte
        bb.put((byte) CmdDef.KSHBLECmd_SetElevatorCommonFloor); // 1 byte AtCmd
        bb.put((byte) 0); // 1 byte sid
        bb.put((byte) 0); // 1 byte ResultCode OK
        bb.put(ByteUtil.intToTwoBytes(0)); // 2 bytes offset of buffer


        bb.put((byte) 0);
        bb.put((byte) 34);

        // Five slots are always written. Missing entries and null elements become 0 and entries
        // past the fifth are ignored, so [3, 7] is sent as 03 07 00 00 00.
        for (int i = 0; i < 5; i++) {
            Integer temp = null;
            if (action.getFloorCodeList() != null && i < action.getFloorCodeList().size()) {
                temp = action.getFloorCodeList().get(i);
            }
            if (temp != null) {
                bb.put((byte) temp.intValue()); //1byte

            } else {
                bb.put((byte) 0); //1byte
            }
        }

        ((Buffer) bb).flip();//重置缓冲区的位置
        byte[] array = new byte[bb.remaining()];
        bb.get(array);

        HxLog.d("\n" +
                "{\n" +
                "\tmessageId = " + messageId + "\n" +
                "\t下发 cmd = 74\n" +
                "\tbusinessFlag = 0" + "\n" +
                "\tcmdVersion = 0x22" + "\n" +
                "\t楼层码列表 = " + action.getFloorCodeList() + "\n" +
                "}\n");
        return new HXMutableData(array);
    }
}
