/*
 * Builds the encrypted byte frames sent to a BLE lock, with one static builder per lock command.
 * Each builder packs a fixed-size plaintext payload into a ByteBuffer. The payload starts with a
 * header of session id, low serial byte, version byte, command code, channel, communication
 * password and two-byte lock key ID; the long form adds two more header bytes. Command-specific
 * fields follow, and getCommand then encrypts the payload with AESCoder and wraps it in an "HSJ"
 * frame with length, protocol flag and CRC16. getCommandByParam routes a BaseParam by its command
 * code, while the three session-setup builders are public and called directly. The layout is
 * chosen per command by the broadcast's new-protocol flag or the param's BLE protocol version, and
 * every failure or unsupported case comes back as null.
 */
package com.talrilia.smart.ble.core;

import android.text.TextUtils;

import com.talrilia.smart.ble.bean.BroadcastData;
import com.talrilia.smart.ble.core.request.param.AddKeyParam;
import com.talrilia.smart.ble.core.request.param.BaseParam;
import com.talrilia.smart.ble.core.request.param.BindNbParam;
import com.talrilia.smart.ble.core.request.param.CheckLockInitInfoParam;
import com.talrilia.smart.ble.core.request.param.DelKeyParam;
import com.talrilia.smart.ble.core.request.param.DelRemoteTempPswParam;
import com.talrilia.smart.ble.core.request.param.EnableKeyPrarm;
import com.talrilia.smart.ble.core.request.param.ModifyPasswordParam;
import com.talrilia.smart.ble.core.request.param.ReleaseAlarmParam;
import com.talrilia.smart.ble.core.request.param.SetSysParam;
import com.talrilia.smart.ble.core.request.param.SyncKeysParam;
import com.talrilia.smart.ble.core.request.param.SyncLockLogsParam;
import com.talrilia.smart.ble.util.ByteUtil;
import com.talrilia.smart.ble.util.Logger;
import com.talrilia.smart.util.TimeUtils;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * All members are static and no per-lock state lives here. The session id, lock key ID, serial,
 * author code and DNA-key presence are read from BleManager and SerialManager on every call, so
 * each frame reflects whatever those hold at the moment it is built.
 */
public class BleCmdManager {
    private static final String TAG = "BleCmdManager";

    /**
     * Written into the version slot (sixth payload byte) of the 11-byte short-form header. It also
     * appears in the 13-byte frames of addBleDevice and deleteBleDevice, and in delRemoteTempPsw.
     */
    private static final byte protocolVer01 = 0x01;//协议版本
    /**
     * Written into the same sixth payload byte as protocolVer01, but by the long-form (13-byte
     * header) branches of most builders.
     */
    private static final byte commandVerV01 = 0x00;//协议版本

    /**
     * Builds command -16 (0xF0), the first frame of a session. The four auth-code bytes are zero
     * because it is sent before any session id is used; every later builder puts
     * BleManager.getSessionId there instead. A broadcast flag of 0 selects the 11-byte short form,
     * and any other value selects the 13-byte long form. In getCommand, code -16 also sets the
     * frame's protocol flag to 2 or 1 depending on whether a DNA key is stored for the mac.
     */
    public static BleCommand requestSessionId(String mac, BroadcastData broadcastData) {
        if (broadcastData.getNewProtocolFlag() == 0) {
            ByteBuffer bb = ByteBuffer.allocate(11);

            //认证码
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);

            //serial
            int serial = SerialManager.getSerial(mac);
            // The cast keeps only the low 8 bits, so a serial of 300 is sent as 44. getCommand
            // still stores the full int on the BleCommand, so the two can differ once the serial
            // passes 255.
            bb.put((byte) serial);

            //协议版本
            bb.put(protocolVer01);

            //command
            bb.put((byte) -16);

            //信道
            bb.put((byte) 0);

            //通信密码
            bb.put((byte) 0);

            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

            // flip sets the limit to the bytes written, so get copies from position 0. The array
            // must be exactly as long as what was put: 4+1+1+1+1+1+2 = 11 here. A shorter write
            // makes get throw BufferUnderflowException, and a longer one makes put throw
            // BufferOverflowException; both happen outside the try, so they reach the caller
            // instead of turning into null.
            bb.flip();
            byte[] b = new byte[11];
            bb.get(b);

            try {
                // getCommand declares Exception because of the AESCoder call. A failure is printed
                // here and control falls through to the final return null.
                return getCommand(mac, serial, (byte) -16, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The long form adds the communication-level/device-type byte and the length byte 0x0c
            // after the key ID, giving 11 + 2 = 13 bytes.
            ByteBuffer bb = ByteBuffer.allocate(13);

            //认证码
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);
            bb.put((byte) 0);

            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);

            //协议版本
            bb.put(commandVerV01);

            //command
            bb.put((byte) -16);

            //信道
            bb.put((byte) 0);

            //通信密码
            bb.put((byte) 0);

            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

            //通信等级+设备类型
            bb.put((byte) 0);

            //长度
            bb.put((byte) 0x0c);

            bb.flip();
            byte[] b = new byte[13];
            bb.get(b);

            try {
                // Uses the same command code as the short form. getCommand does not inspect the
                // payload size, so only the bytes differ between the two branches.
                return getCommand(mac, serial, (byte) -16, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Reached only when getCommand threw in whichever branch ran.
        return null;
    }

    /**
     * Builds command -15 (0xF1). Its auth-code slot holds the session id from
     * BleManager.getSessionId, cut to four bytes by longToFourbytes, so the frame carries whatever
     * session id is stored for this mac at call time. Like -16, this code makes getCommand pick
     * protocol flag 2 or 1 by DNA-key presence. Otherwise the layout matches requestSessionId in
     * both forms.
     */
    public static BleCommand requestDynamicKey(String mac, BroadcastData broadcastData) {
        if (broadcastData.getNewProtocolFlag() == 0) {
            ByteBuffer bb = ByteBuffer.allocate(11);

            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));

            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);

            //协议版本
            bb.put(protocolVer01);

            //command
            bb.put((byte) -15);

            //信道
            bb.put((byte) 0);

            //通信密码
            bb.put((byte) 0);

            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

            // 11 bytes: 4 session + serial + version + command + channel + password + 2 key ID.
            bb.flip();
            byte[] b = new byte[11];
            bb.get(b);

            try {
                return getCommand(mac, serial, (byte) -15, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Long form: the same 11 bytes plus the level/type byte and length 0x0c, giving 13.
            ByteBuffer bb = ByteBuffer.allocate(13);

            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));

            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);

            //协议版本
            bb.put(commandVerV01);

            //command
            bb.put((byte) -15);

            //信道
            bb.put((byte) 0);

            //通信密码
            bb.put((byte) 0);

            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

            //通信等级+设备类型
            bb.put((byte) 0);

            //长度
            bb.put((byte) 0x0c);

            bb.flip();
            byte[] b = new byte[13];
            bb.get(b);

            try {
                return getCommand(mac, serial, (byte) -15, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Builds command -14 (0xF2). It appends BleManager.getAuthorCode(mac), parsed from hex into
     * exactly four bytes, after the header. Both the session id and the author code are read from
     * BleManager at call time. Unlike -16 and -15, this command is framed with protocol flag 3.
     */
    public static BleCommand author(String mac, BroadcastData broadcastData) {
        if (broadcastData.getNewProtocolFlag() == 0) {
            ByteBuffer bb = ByteBuffer.allocate(15);

            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));

            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);

            //协议版本
            bb.put(protocolVer01);

            //command
            bb.put((byte) -14);

            //信道
            bb.put((byte) 0);

            //通信密码
            bb.put((byte) 0);

            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

            //动态密码
            bb.put(ByteUtil.hexStringToBytes(BleManager.getAuthorCode(mac), 4));

            // 15 = 11 header + 4 code bytes. The sum holds only because hexStringToBytes is asked
            // for a width of 4.
            bb.flip();
            byte[] b = new byte[15];
            bb.get(b);

            try {
                return getCommand(mac, serial, (byte) -14, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Long form: 13 header + 4 code bytes = 17.
            ByteBuffer bb = ByteBuffer.allocate(17);

            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));

            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);

            //协议版本
            bb.put(commandVerV01);

            //command
            bb.put((byte) -14);

            //信道
            bb.put((byte) 0);

            //通信密码
            bb.put((byte) 0);

            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

            //通信等级+设备类型
            bb.put((byte) 0);

            //长度
            bb.put((byte) 0x0c);

            //动态密码
            bb.put(ByteUtil.hexStringToBytes(BleManager.getAuthorCode(mac), 4));

            // The code bytes sit after the length byte here, at offsets 13 to 16, instead of 11 to
            // 14 as in the short form.
            bb.flip();
            byte[] b = new byte[17];
            bb.get(b);

            try {
                return getCommand(mac, serial, (byte) -14, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Dispatches on param.getCmd() and casts param to the subclass each builder expects, so a
     * param whose class does not match its code throws ClassCastException here. Negative cases are
     * command bytes above 0x7F read as signed; for example, -58 is 0xC6 and -12 is 0xF4. An
     * unknown code is logged and yields null, the same value a builder returns when its version
     * check fails or encryption throws, so the return alone does not say which happened.
     */
    public static BleCommand getCommandByParam(String mac, BaseParam param, BroadcastData broadcastData) {
        BleCommand bleCommand = null;
        switch (param.getCmd()) {
            case 23://增加动态密码
                bleCommand = addKey(mac, (AddKeyParam) param);
                break;
            case 5://修改动态密码
                bleCommand = modifyPassword(mac, (ModifyPasswordParam) param);
                break;
            case 24://删除指定动态密码
                bleCommand = delKey(mac, (DelKeyParam) param);
                break;
            case 17://设置锁系统参数
                bleCommand = setSysParameter(mac, (SetSysParam) param);
                break;
            case 1://开锁
                // openLock takes both the broadcast data and the param, because its newer branch
                // also checks the param's BLE protocol version.
                bleCommand = openLock(mac, param, broadcastData);
                break;
            case 12://读取锁系统配置参数
                bleCommand = readSysConfig(mac, param);
                break;
            case 13://读取锁系统参数
                bleCommand = readSysParam(mac, param);
                break;
            case -12://删除远程临时密码
                bleCommand = delRemoteTempPsw(mac, (DelRemoteTempPswParam) param);
                break;
            case 8://读取开锁次数
                bleCommand = readUnlockAmount(mac, param);
                break;
            case 7://同步锁时间
                bleCommand = syncLockTime(mac, param);
                break;
            case 9://读取锁内日志
                bleCommand = syncLockLogs(mac, (SyncLockLogsParam) param);
                break;
            case 6://移除报警
                bleCommand = releaseAlarm(mac, (ReleaseAlarmParam) param);
                break;
            case -13://蓝牙初始化
                // Passed as BaseParam without a cast; checkLockInitInfo tests instanceof
                // CheckLockInitInfoParam itself and returns null for any other type.
                bleCommand = checkLockInitInfo(mac, param, broadcastData);
                break;
            case -58://添加设备
                bleCommand = addBleDevice(mac, param, broadcastData);
                break;
            case -57://删除设备
                bleCommand = deleteBleDevice(mac, param, broadcastData);
                break;
            case 16://设置禁用启用动态密码
                bleCommand = enableKeyCommand(mac, (EnableKeyPrarm) param);
                break;
            case 25://与全部锁体密码同步
                bleCommand = syncKeyCommand(mac, (SyncKeysParam) param);
                break;
            case -49://中止指令
                bleCommand = interruptExitCommand(mac, param);
                break;
            case -64://绑定NB
                // bindnbnumber builds a frame only when the broadcast flag is nonzero and returns
                // null otherwise.
                bleCommand = bindnbnumber(mac, (BindNbParam) param, broadcastData);
                break;
            case 28://修改电机参数
                // Reuses SetSysParam, but the builder reads its motor getters instead of the lock
                // settings that code 17 sends.
                bleCommand = setMotorSysParameter(mac, (SetSysParam) param);
                break;
            case 27://读取电机参数
                bleCommand = getMotorSysParameter(mac, param);
                break;
            default:
                Logger.e("没有对对应的cmd Maker");
                break;
        }

        return bleCommand;
    }

    /**
     * 修改电机参数
     */
    private static BleCommand setMotorSysParameter(String mac, SetSysParam param) {
        // Always builds the long form, with no version or flag check. The payload is 22 bytes: a
        // 13-byte header plus nine one-byte motor fields. The length byte is 0x0e here, whereas
        // most builders write 0x0c.
        ByteBuffer bb = ByteBuffer.allocate(22);

        //认证码
        bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));

        //serial
        int serial = SerialManager.getSerial(mac);
        bb.put((byte) serial);

        //协议版本
        bb.put(commandVerV01);

        //command
        bb.put((byte) 28);

        //信道
        bb.put((byte) 0);

        //通信密码
        bb.put((byte) 0);

        //锁Key ID
        bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

        //通信等级+设备类型
        bb.put((byte) 0);

        //长度
        bb.put((byte) 0x0e);

        // The order of these puts fixes which slot the lock reads each motor value from. Each
        // getter is cast to byte, so only its low 8 bits are sent; 300, for example, becomes 44.
        bb.put((byte) param.getSetFlag());
        bb.put((byte) param.getUnLockDirection());
        bb.put((byte) param.getTongueLockTime());
        bb.put((byte) param.getSquareTongueBlockingCurrentLevel());
        bb.put((byte) param.getSquareTongueExcerciseTime());
        bb.put((byte) param.getSquareTongueHold());
        bb.put((byte) param.getSetKeyTriggerTime());
        bb.put((byte) param.getTongueUlockTime());
        bb.put((byte) param.getLockWaitTime());

        // 13 + 9 = 22, which the array size must match exactly.
        bb.flip();
        byte[] b = new byte[22];
        bb.get(b);

        try {
            return getCommand(mac, serial, (byte) 28, b);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 读取电机参数
     */
    private static BleCommand getMotorSysParameter(String mac, BaseParam param) {
        ByteBuffer bb = null;
        BleCommand bc = null;

        // Only params reporting BLE protocol version 14 or above get a frame. For older ones bc
        // stays null and is returned as is.
        if (param.getBleProtocolVer() >= 14) {
            // Header-only request of 13 bytes with length byte 0x0e and no body; the values come
            // back in the lock's reply.
            bb = ByteBuffer.allocate(13);

            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));

            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);

            //协议版本
            bb.put(commandVerV01);

            //command
            bb.put((byte) 27);

            //信道
            bb.put((byte) 0);

            //通信密码
            bb.put((byte) 0);

            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

            //通信等级+设备类型
            bb.put((byte) 0);

            //长度
            bb.put((byte) 0x0e);

            bb.flip();
            byte[] b = new byte[13];
            bb.get(b);

            try {
                return getCommand(mac, serial, (byte) 27, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Null when the version is below 14 or encryption threw.
        return bc;
    }

    /**
     * 绑定NB设备
     */
    private static BleCommand bindnbnumber(String mac, BindNbParam param, BroadcastData broadcastData) {
        Logger.d("绑定NB");
        // Only a nonzero broadcast flag builds a frame. The buffer is sized by the token's encoded
        // byte count, not its character count: 13 header + 1 count byte + n token bytes. A token
        // that encodes to 20 bytes therefore gives a 34-byte payload.
        if (broadcastData.getNewProtocolFlag() != 0) {
            // StringToBytes runs again when the token is written below. Both calls must return the
            // same length, or the buffer overflows on put or underflows on get.
            int length = ByteUtil.StringToBytes(param.getNbToken()).length;
            ByteBuffer bb = ByteBuffer.allocate(14 + length);

            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));
            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);
            //协议版本
            bb.put(commandVerV01);
            //command
            bb.put(param.getCmd());
            //信道
            bb.put((byte) 0);
            //通信密码
            bb.put((byte) 0);
            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));
            //通信等级+设备类型
            bb.put((byte) 0);
            //长度
            bb.put((byte) 12);

            // One-byte token length. The cast keeps the low 8 bits of length, so the lock sees the
            // count modulo 256.
            bb.put((byte) length);

            bb.put(ByteUtil.StringToBytes(param.getNbToken()));

            bb.flip();
            byte[] b = new byte[14 + length];
            bb.get(b);

            try {
                // The command byte comes from param.getCmd() instead of a literal, so it is
                // whatever code the dispatcher matched (-64).
                return getCommand(mac, serial, param.getCmd(), b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * 中断
     */
    private static BleCommand interruptExitCommand(String mac, BaseParam param) {
        Logger.d("中断");
        BleCommand bc = null;

        // Requires version 12 or above; below that the method returns null. The
        // communication-password byte is 0x80 here, whereas the other builders write 0 or a param
        // value there. The length byte depends on version: 0x0f from 15 up, and 0x0c for 12 to 14.
        if (param.getBleProtocolVer() >= 12) {
            ByteBuffer bb = ByteBuffer.allocate(13);

            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));
            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);
            //协议版本
            bb.put(commandVerV01);
            //command
            bb.put((byte) -49);
            //信道
            bb.put((byte) 0);
            //通信密码
            bb.put((byte) 0x80);
            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));
            //通信等级+设备类型
            bb.put((byte) 0);
            //长度
            if (param.getBleProtocolVer() >= 15) {
                bb.put((byte) 0x0f);
            } else {
                bb.put((byte) 0x0c);
            }

            bb.flip();
            byte[] b = new byte[13];
            bb.get(b);

            try {
                // Command -49 gets protocol flag 3 in getCommand, like everything except -16 and
                // -15.
                return getCommand(mac, serial, (byte) -49, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bc;
    }

    /**
     * 与全部锁体密码同步
     */
    private static BleCommand syncKeyCommand(String mac, SyncKeysParam param) {
        ByteBuffer bb = null;

        // Version 12 or above only. The channel byte carries param.getStatus(), and four bytes of
        // the last sync timestamp follow the header: 13 + 4 = 17.
        if (param.getBleProtocolVer() >= 12) {
            bb = ByteBuffer.allocate(17);

            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));

            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);

            //协议版本
            bb.put(commandVerV01);

            //command
            bb.put((byte) 25);

            //信道
            bb.put((byte) param.getStatus());

            //通信密码
            bb.put((byte) 0);

            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

            //通信等级+设备类型
            bb.put((byte) 0);

            //长度
            bb.put((byte) 0x0c);

            //最后一次同步时间
            bb.put(ByteUtil.intToFourbytes(param.getLastSyncTimestamp()));

            // If the timestamp is not exactly four bytes, the fixed 17-byte copy fails.
            bb.flip();
            byte[] b = new byte[17];
            bb.get(b);

            try {
                return getCommand(mac, serial, (byte) 25, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * 设置禁用启用动态密码
     */
    private static BleCommand enableKeyCommand(String mac, EnableKeyPrarm prarm) {
        ByteBuffer bb = null;

        // Version 12 or above only. The 24 bytes are: 13 header + operation mode 1 + key type 1 +
        // key ID 2 + app user ID 2 + encrypted key ID byte 1 + current seconds 4. That is
        // 13+1+1+2+2+1+4 = 24.
        if (prarm.getBleProtocolVer() >= 12) {
            bb = ByteBuffer.allocate(24);

            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));

            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);

            //协议版本
            bb.put(commandVerV01);

            //command
            bb.put((byte) 16);

            //信道
            bb.put((byte) 0);

            //通信密码
            bb.put((byte) 0);

            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

            //通信等级+设备类型
            bb.put((byte) 0);

            //长度
            bb.put((byte) 0x0c);

            //操作标志
            bb.put((byte) prarm.getOperationMod());

            //密码类型
            bb.put((byte) prarm.getKeyType());

            //密码ID
            bb.put(ByteUtil.intToTwoBytes(prarm.getKeyId()));

            //用户ID
            bb.put(ByteUtil.intToTwoBytes(prarm.getAppUserId()));

            //密码ID（加密）
            bb.put((byte) prarm.getKeyIdEn());

            //当前时间戳
            bb.put(ByteUtil.longToFourbytes(TimeUtils.getNowMills() / 1000));

            // The timestamp at the tail is the current time in whole seconds (milliseconds divided
            // by 1000, so 5,999 ms becomes 5), taken when the frame is built.
            bb.flip();
            byte[] b = new byte[24];
            bb.get(b);

            try {
                return getCommand(mac, serial, (byte) 16, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    private static BleCommand addBleDevice(String mac, BaseParam param, BroadcastData broadcastData) {
        // A nonzero broadcast flag selects the 13-byte long form and zero selects the 11-byte
        // short form. Both branches write protocolVer01 in the version slot, unlike the long-form
        // builders that use commandVerV01. The param argument is never read.
        if (broadcastData.getNewProtocolFlag() != 0) {
            ByteBuffer bb = ByteBuffer.allocate(13);

            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));
            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);
            //协议版本
            bb.put(protocolVer01);
            //command
            bb.put((byte) -58);
            //信道
            bb.put((byte) 0);
            //通信密码
            bb.put((byte) 0);
            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));
            //通信等级+设备类型
            bb.put((byte) 0);
            //长度
            bb.put((byte) 0x0c);

            bb.flip();
            byte[] b = new byte[13];
            bb.get(b);

            try {
                // The header-only body means the frame's content is just the session id, serial,
                // key ID and command -58.
                return getCommand(mac, serial, (byte) -58, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ByteBuffer bb = ByteBuffer.allocate(11);

            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));

            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);

            //协议版本
            bb.put(protocolVer01);

            //command
            bb.put((byte) -58);

            //信道
            bb.put((byte) 0);

            //通信密码
            bb.put((byte) 0);

            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

            bb.flip();
            byte[] b = new byte[11];
            bb.get(b);

            try {
                return getCommand(mac, serial, (byte) -58, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    private static BleCommand deleteBleDevice(String mac, BaseParam param, BroadcastData broadcastData) {
        // Same two layouts as addBleDevice, with the test written the other way round (flag 0
        // first) and command -57. protocolVer01 appears in both forms, and the param is not read.
        if (broadcastData.getNewProtocolFlag() == 0) {
            ByteBuffer bb = ByteBuffer.allocate(11);

            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));

            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);

            //协议版本
            bb.put(protocolVer01);

            //command
            bb.put((byte) -57);

            //信道
            bb.put((byte) 0);

            //通信密码
            bb.put((byte) 0);

            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

            bb.flip();
            byte[] b = new byte[11];
            bb.get(b);

            try {
                return getCommand(mac, serial, (byte) -57, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ByteBuffer bb = ByteBuffer.allocate(13);

            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));

            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);

            //协议版本
            bb.put(protocolVer01);

            //command
            bb.put((byte) -57);

            //信道
            bb.put((byte) 0);

            //通信密码
            bb.put((byte) 0);

            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

            //通信等级+设备类型
            bb.put((byte) 0);

            //长度
            bb.put((byte) 0x0c);

            bb.flip();
            byte[] b = new byte[13];
            bb.get(b);

            try {
                return getCommand(mac, serial, (byte) -57, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    private static BleCommand openLock(String mac, BaseParam param, BroadcastData broadcastData) {
        ByteBuffer bb;
        BleCommand bc;

        // The test is != 1, so a broadcast flag of 0, or any value other than 1, builds the
        // 33-byte short form. By contrast, requestSessionId sends every nonzero flag to the long
        // form. With flag 1, a param version below 12 builds nothing and returns null.
        if (broadcastData.getNewProtocolFlag() != 1) {
            // 33 bytes = 11 header (channel 0x06) + 12-byte validity field from
            // ByteUtil.StringToBytes + 3 zero check bytes + check type 0x02 + 6 bytes of local
            // time from currentTimeToBytes. That is 11+12+3+1+6 = 33.
            bb = ByteBuffer.allocate(33);
            byte b[];

            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));

            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);

            //协议版本
            bb.put(protocolVer01);

            //command
            bb.put((byte) 1);

            //信道
            bb.put((byte) 0x06);

            //通信密码
            bb.put((byte) 0);

            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

            //有效时间
            bb.put(ByteUtil.StringToBytes("", 12));

            //校验码
            for (int i = 0; i < 3; i++) {
                bb.put((byte) 0);
            }

            //校验类型
            bb.put((byte) 0x02);

            //时间戳
            bb.put(currentTimeToBytes());

            bb.flip();

            // size repeats the allocation above, so both values must change together.
            int size = 33;

            b = new byte[size];
            bb.get(b);
            try {
                bc = getCommand(mac, serial, (byte) 1, b);

                return bc;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (param.getBleProtocolVer() >= 12) {
                // 24 bytes = 13 header + four validity bytes (0, 0, 0, 0x06) + 4 bytes of current
                // seconds + the timezone block. Since 13+4+4 = 21, TimezoneOffsetBytes must supply
                // exactly the last three bytes for the get below to succeed.
                bb = ByteBuffer.allocate(24);

                //认证码
                bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));

                //serial
                int serial = SerialManager.getSerial(mac);
                bb.put((byte) serial);

                //协议版本
                bb.put(commandVerV01);

                //command
                bb.put((byte) 1);

                //信道
                bb.put((byte) 0x06);

                //通信密码
                bb.put((byte) 0);

                //锁Key ID
                bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

                //通信等级+设备类型
                bb.put((byte) 0);

                //长度
                bb.put((byte) 0x0c);

                //有效时间
                bb.put((byte) 0);
                bb.put((byte) 0);
                bb.put((byte) 0);
                bb.put((byte) 0x06);

                // Unlike the short form's six calendar bytes, the long form sends epoch seconds
                // plus a separate timezone offset.
                bb.put(ByteUtil.longToFourbytes(TimeUtils.getNowMills() / 1000));
                bb.put(ByteUtil.TimezoneOffsetBytes());
                bb.flip();
                byte[] b = new byte[24];
                bb.get(b);
                try {
                    return getCommand(mac, serial, (byte) 1, b);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Null on encryption failure, or when flag 1 comes with a version below 12.
        return null;
    }

    private static BleCommand readSysConfig(String mac, BaseParam param) {
        ByteBuffer bb = null;
        BleCommand bc = null;

        // Version 12 or above: 17 bytes = 13 header + four zero bytes. Below 12: 16 bytes = 11
        // header + key-type byte 0 + four zero check bytes.
        if (param.getBleProtocolVer() >= 12) {
            bb = ByteBuffer.allocate(17);

            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));

            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);

            //协议版本
            bb.put(commandVerV01);

            //command
            bb.put((byte) 12);

            //信道
            bb.put((byte) 0);

            //通信密码
            bb.put((byte) 0);

            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

            //通信等级+设备类型
            bb.put((byte) 0);

            //长度
            bb.put((byte) 0x0c);

            for (int i = 0; i < 4; i++) {
                bb.put((byte) 0);
            }

            bb.flip();
            byte[] b = new byte[17];
            bb.get(b);

            try {
                return getCommand(mac, serial, (byte) 12, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            byte b[];
            bb = ByteBuffer.allocate(16);

            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));

            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);

            //协议版本
            bb.put(protocolVer01);

            //command
            bb.put((byte) 12);

            //信道
            bb.put((byte) 0);

            //通信密码
            bb.put((byte) 0);

            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

            //设钥类型
            bb.put((byte) 0);

            //校验码
            for (int i = 0; i < 4; i++) {
                bb.put((byte) 0);
            }

            bb.flip();
            b = new byte[16];
            bb.get(b);
            try {
                // This branch stores the result in bc and returns it directly, so an encryption
                // failure still yields null here.
                bc = getCommand(mac, serial, (byte) 12, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bc;
        }

        return null;
    }

    private static BleCommand readSysParam(String mac, BaseParam param) {
        ByteBuffer bb = null;

        // Same layouts and version split as readSysConfig, with command 13 instead of 12.
        if (param.getBleProtocolVer() >= 12) {
            bb = ByteBuffer.allocate(17);

            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));

            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);

            //协议版本
            bb.put(commandVerV01);

            //command
            bb.put((byte) 13);

            //信道
            bb.put((byte) 0);

            //通信密码
            bb.put((byte) 0);

            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

            //通信等级+设备类型
            bb.put((byte) 0);

            //长度
            bb.put((byte) 0x0c);

            for (int i = 0; i < 4; i++) {
                bb.put((byte) 0);
            }

            bb.flip();
            byte[] b = new byte[17];
            bb.get(b);

            try {
                return getCommand(mac, serial, (byte) 13, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            byte b[];
            bb = ByteBuffer.allocate(16);

            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));

            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);

            //协议版本
            bb.put(protocolVer01);

            //command
            bb.put((byte) 13);

            //信道
            bb.put((byte) 0);

            //通信密码
            bb.put((byte) 0);

            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

            //设钥类型
            bb.put((byte) 0);

            //校验码
            for (int i = 0; i < 4; i++) {
                bb.put((byte) 0);
            }

            bb.flip();
            b = new byte[16];
            bb.get(b);

            try {
                return getCommand(mac, serial, (byte) 13, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    private static BleCommand syncLockTime(String mac, BaseParam param) {
        ByteBuffer bb = null;

        // Version 12 or above: 20 bytes = 13 header + 4 bytes of epoch seconds + 3 timezone bytes,
        // as in the long openLock.
        if (param.getBleProtocolVer() >= 12) {
            bb = ByteBuffer.allocate(20);

            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));

            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);

            //协议版本
            bb.put(commandVerV01);

            //command
            bb.put((byte) 7);

            //信道
            bb.put((byte) 0);

            //通信密码
            bb.put((byte) 0);

            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

            //通信等级+设备类型
            bb.put((byte) 0);

            //长度
            bb.put((byte) 0x0c);

            //当前时间戳和时区
            bb.put(ByteUtil.longToFourbytes(TimeUtils.getNowMills() / 1000));
            bb.put(ByteUtil.TimezoneOffsetBytes());
            bb.flip();
            byte[] b = new byte[20];
            bb.get(b);
            try {
                return getCommand(mac, serial, (byte) 7, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            byte b[];
            // Below 12: 22 bytes = 11 header + key-type byte 0 + 6 bytes of local calendar time +
            // 4 zero check bytes.
            bb = ByteBuffer.allocate(22);

            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));

            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);

            //协议版本
            bb.put(protocolVer01);

            //command
            bb.put((byte) 7);

            //信道
            bb.put((byte) 0);

            //通信密码
            bb.put((byte) 0);

            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

            //设钥类型
            bb.put((byte) 0);

            //时间戳
            bb.put(currentTimeToBytes());

            //校验码
            for (int i = 0; i < 4; i++) {
                bb.put((byte) 0);
            }

            bb.flip();
            b = new byte[22];
            bb.get(b);
            try {
                return getCommand(mac, serial, (byte) 7, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    private static BleCommand checkLockInitInfo(String mac, BaseParam param, BroadcastData broadcastData) {
        // Any param that is not a CheckLockInitInfoParam skips everything and returns null. The
        // success flag chooses the channel byte: 1 on success, 0 otherwise.
        if (param instanceof CheckLockInitInfoParam) {
            CheckLockInitInfoParam tempParam = (CheckLockInitInfoParam) param;
            boolean success = tempParam.isSuccess();
            String createTime = tempParam.getCreateTime();

            // As in openLock, any flag other than 1 takes the short form: 17 = 11 header + 6 bytes
            // converted from createTime.
            if (broadcastData.getNewProtocolFlag() != 1) {
                ByteBuffer bb = ByteBuffer.allocate(17);
                //认证码
                bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));
                //serial
                int serial = SerialManager.getSerial(mac);
                bb.put((byte) serial);
                //协议版本
                bb.put(protocolVer01);
                //command
                bb.put((byte) -13);
                //信道
                if (success) {
                    bb.put((byte) 1);
                } else {
                    bb.put((byte) 0);
                }
                //通信密码
                bb.put((byte) 0);
                //锁Key ID
                bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

                // createTime is parsed as "yyyy-MM-dd HH:mm:ss". If parsing fails,
                // formatTimeToBytes silently falls back to the current time.
                bb.put(formatTimeToBytes(createTime));
                bb.flip();
                byte b[] = new byte[17];
                bb.get(b);
                try {
                    return getCommand(mac, serial, (byte) -13, b);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The long form (flag 1, version 12 or above) sends the current epoch seconds and
                // timezone instead, and createTime goes unused. Versions below 12 get null.
                if (tempParam.getBleProtocolVer() >= 12) {
                    ByteBuffer bb = ByteBuffer.allocate(20);
                    //认证码
                    bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));
                    //serial
                    int serial = SerialManager.getSerial(mac);
                    bb.put((byte) serial);
                    //协议版本
                    bb.put(commandVerV01);
                    //command
                    bb.put((byte) -13);
                    //信道
                    if (success) {
                        bb.put((byte) 1);
                    } else {
                        bb.put((byte) 0);
                    }
                    //通信密码
                    bb.put((byte) 0);
                    //锁Key ID
                    bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

                    //通信等级+设备类型
                    bb.put((byte) 0);

                    //长度
                    bb.put((byte) 0x0c);

                    bb.put(ByteUtil.longToFourbytes(TimeUtils.getNowMills() / 1000));
                    bb.put(ByteUtil.TimezoneOffsetBytes());
                    bb.flip();
                    byte b[] = new byte[20];
                    bb.get(b);
                    try {
                        return getCommand(mac, serial, (byte) -13, b);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return null;
    }

    private static BleCommand addKey(String mac, AddKeyParam param) {
        ByteBuffer bb = null;

        // Version 12 or above: the channel byte carries param.getStatus() and the password byte
        // carries param.getFlag(). The 48 bytes are 13 header + type 1 + key ID 2 + user ID 2 +
        // key 12 + modify time 4 + start 4 + end 4 + weekday 1 + day start minute 2 + day end
        // minute 2 + use count 1.
        if (param.getBleProtocolVer() >= 12) {
            bb = ByteBuffer.allocate(48);

            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));

            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);

            //协议版本
            bb.put(commandVerV01);

            //command
            bb.put((byte) 23);

            //信道
            bb.put((byte) param.getStatus());

            //通信密码
            bb.put((byte) param.getFlag());

            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

            //通信等级+设备类型
            bb.put((byte) 0);

            //长度
            bb.put((byte) 0x0c);

            //密码类型
            bb.put((byte) param.getKeyType());

            //密码id
            bb.put(ByteUtil.intToTwoBytes(param.getAddedKeyID()));

            //用户id
            bb.put(ByteUtil.intToTwoBytes(param.getAddedAppUserID()));

            //密码
            bb.put(ByteUtil.StringToBytes(param.getKey(), 12));

            //修改时间
            bb.put(ByteUtil.intToFourbytes(param.getModifyTimestamp()));

            //密码起始时间
            bb.put(ByteUtil.intToFourbytes(param.getValidStartTime()));

            //密码结束时间
            bb.put(ByteUtil.intToFourbytes(param.getValidEndTime()));

            //星期
            bb.put((byte) param.getWeak());

            //密码有效时段起始分钟数
            bb.put(ByteUtil.intToTwoBytes(param.getDayStartTimes()));

            //密码有效时段结束分钟数
            bb.put(ByteUtil.intToTwoBytes(param.getDayEndTimes()));

            //密码有效次数
            bb.put((byte) param.getVaildNumber());

            bb.flip();
            byte[] b = new byte[48];
            bb.get(b);
            try {
                return getCommand(mac, serial, (byte) 23, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // 43 bytes = 11 header (channel 0x04) + key-type byte 0 + 12 zeros + password type + 2
            // zeros + format byte + 3 zeros + 12-byte password. That is 11+1+12+1+2+1+3+12 = 43.
            bb = ByteBuffer.allocate(43);
            byte b[];

            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));

            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);

            //协议版本
            bb.put(protocolVer01);

            //command
            bb.put((byte) 23);

            //信道
            bb.put((byte) 0x04);

            //通信密码
            bb.put((byte) 0);

            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

            //设钥类型
            bb.put((byte) 0);

            //设钥开始时间
            for (int i = 0; i < 12; i++) {
                bb.put((byte) 0);
            }

            //密码类型
            bb.put((byte) param.getKeyType());

            //校验码
            for (int i = 0; i < 2; i++) {
                bb.put((byte) 0);
            }

            //数据格式
            if (TextUtils.isEmpty(param.getPassword())) {
                // The format byte is 0x01 when the password is null or empty according to
                // TextUtils.isEmpty, and 0x02 otherwise.
                bb.put((byte) 0x01);
            } else {
                bb.put((byte) 0x02);
            }

            //校验码
            for (int i = 0; i < 3; i++) {
                bb.put((byte) 0);
            }

            //密码
            bb.put(ByteUtil.StringToBytes(param.getPassword(), 12));

            bb.flip();
            // size repeats the allocation, so both must change together.
            int size = 43;
            b = new byte[size];
            bb.get(b);
            try {
                return getCommand(mac, serial, (byte) 23, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    private static BleCommand delKey(String mac, DelKeyParam param) {
        ByteBuffer bb = null;

        // Version 12 or above: 35 bytes = 13 header + delete mode 1 + user ID 2 + key type 1 + key
        // ID 2 + 12-byte card number or password + current seconds 4.
        if (param.getBleProtocolVer() >= 12) {
            bb = ByteBuffer.allocate(35);

            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));

            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);

            //协议版本
            bb.put(commandVerV01);

            //command
            bb.put((byte) 24);

            //信道
            bb.put((byte) 0);

            //通信密码
            bb.put((byte) 0);

            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

            //通信等级+设备类型
            bb.put((byte) 0);

            //长度
            bb.put((byte) 0x0c);

            //删除方式
            bb.put((byte) param.getDeleteMode());

            //用户id
            bb.put(ByteUtil.intToTwoBytes(param.getDeleteAPPUserID()));

            //密码类型
            bb.put((byte) param.getDeleteKeyType());

            //密码id
            bb.put(ByteUtil.intToTwoBytes(param.getDeleteKeyID()));

            //卡号或密码
            bb.put(ByteUtil.StringToBytes(param.getCardNumOrPsw(), 12));

            //当前时间戳
            bb.put(ByteUtil.longToFourbytes(TimeUtils.getNowMills() / 1000));

            bb.flip();
            byte b[] = new byte[35];
            bb.get(b);
            try {
                return getCommand(mac, serial, (byte) 24, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Below 12: 43 bytes = 11 header (channel 0x04) + 1 + 12 zeros + key type + 2-byte key
            // ID + 2 zeros + 2 zeros + 12 zeros. The key ID comes from param.getLockKeyId(), not
            // from BleManager as in the header.
            bb = ByteBuffer.allocate(43);
            byte b[];

            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));

            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);

            //协议版本
            bb.put(protocolVer01);

            //command
            bb.put((byte) 24);

            //信道
            bb.put((byte) 0x04);

            //通信密码
            bb.put((byte) 0);

            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

            //设钥类型
            bb.put((byte) 0);

            //设钥开始时间
            for (int i = 0; i < 12; i++) {
                bb.put((byte) 0);
            }

            //密码类型
            bb.put((byte) param.getDeleteKeyType());

            //密码ID
            bb.put(ByteUtil.intToTwoBytes(param.getLockKeyId()));

            //校验码
            bb.put((byte) 0);

            bb.put((byte) 0);

            //校验码
            for (int i = 0; i < 2; i++) {
                bb.put((byte) 0);
            }

            //密码
            for (int i = 0; i < 12; i++) {
                bb.put((byte) 0);
            }

            bb.flip();
            int size = 43;
            b = new byte[size];
            bb.get(b);
            try {
                return getCommand(mac, serial, (byte) 24, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    private static BleCommand modifyPassword(String mac, ModifyPasswordParam param) {
        ByteBuffer bb = null;

        // Version 12 or above: the channel carries param.getStatus(). The 31 bytes are 13 header +
        // 12-byte new password + 2-byte key ID + current seconds 4; the old password is not sent.
        if (param.getBleProtocolVer() >= 12) {
            bb = ByteBuffer.allocate(31);

            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));

            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);

            //协议版本
            bb.put(commandVerV01);

            //command
            bb.put((byte) 5);

            //信道
            bb.put((byte) param.getStatus());

            //通信密码
            bb.put((byte) 0);

            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

            //通信等级+设备类型
            bb.put((byte) 0);

            //长度
            bb.put((byte) 0x0c);

            //新明文密码
            bb.put(ByteUtil.StringToBytes(param.getNewPassword(), 12));

            //密码id
            bb.put(ByteUtil.intToTwoBytes(param.getLockKeyId()));

            //当前时间戳
            bb.put(ByteUtil.longToFourbytes(TimeUtils.getNowMills() / 1000));

            bb.flip();
            byte[] b = new byte[31];
            bb.get(b);
            try {
                return getCommand(mac, serial, (byte) 5, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Below 12: 40 bytes = 11 header + key-type byte 0 + 12-byte old password + 12-byte
            // new password + 2-byte key ID + 2 zero check bytes.
            bb = ByteBuffer.allocate(40);

            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));

            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);

            //协议版本
            bb.put(protocolVer01);

            //command
            bb.put((byte) 5);

            //信道
            bb.put((byte) 0);

            //通信密码
            bb.put((byte) 0);

            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

            //设钥类型
            bb.put((byte) 0);

            //旧密码
            bb.put(ByteUtil.StringToBytes(param.getOldPassword(), 12));

            //新密码
            bb.put(ByteUtil.StringToBytes(param.getNewPassword(), 12));

            //密码id
            bb.put(ByteUtil.intToTwoBytes(param.getLockKeyId()));

            //校验码
            for (int i = 0; i < 2; i++) {
                bb.put((byte) 0);
            }

            bb.flip();
            byte[] b = new byte[40];
            bb.get(b);

            try {
                return getCommand(mac, serial, (byte) 5, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    private static BleCommand setSysParameter(String mac, SetSysParam param) {
        ByteBuffer bb = null;

        // Version 12 or above: 22 bytes = 13 header + nine one-byte settings ending with the
        // system language.
        if (param.getBleProtocolVer() >= 12) {
            bb = ByteBuffer.allocate(22);

            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));

            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);

            //协议版本
            bb.put(commandVerV01);

            //command
            bb.put((byte) 17);

            //信道
            bb.put((byte) 0);

            //通信密码
            bb.put((byte) 0);

            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

            //通信等级+设备类型
            bb.put((byte) 0);

            //长度
            bb.put((byte) 0x0c);

            //开门反馈
            bb.put((byte) param.getLockOpen());

            //常开模式
            bb.put((byte) param.getNormallyOpen());

            //声音开关
            bb.put((byte) param.getIsSound());

            //锁体音量
            bb.put((byte) param.getSysVolume());

            //锁体防撬
            bb.put((byte) param.getIsTamperWarn());

            //锁体防拆
            bb.put((byte) param.getIsLockCoreWarn());

            //锁体自检
            bb.put((byte) param.getIsLock());

            //锁体开关锁自检
            bb.put((byte) param.getIsLockCap());

            //锁体语言
            bb.put((byte) param.getSystemLanguage());

            bb.flip();
            byte[] b = new byte[22];
            bb.get(b);
            try {
                return getCommand(mac, serial, (byte) 17, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Below 12: 39 bytes = 11 header (channel 0x04) + key-type byte + 12-byte admin
            // password + eight one-byte settings + 7 zero check bytes. This layout has no language
            // byte, and the admin password is sent only here.
            bb = ByteBuffer.allocate(39);
            byte b[];

            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));

            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);

            //协议版本
            bb.put(protocolVer01);

            //command
            bb.put((byte) 17);

            //信道
            bb.put((byte) 0x04);

            //通信密码
            bb.put((byte) 0);

            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

            //设钥类型
            bb.put((byte) 0);

            //管理员密码
            bb.put(ByteUtil.StringToBytes(param.getAdminPassword(), 12));

            //锁体开门反馈
            bb.put((byte) param.getLockOpen());

            //锁体常开模式
            bb.put((byte) param.getNormallyOpen());

            //锁体声音
            bb.put((byte) param.getIsSound());

            //锁体系统音量
            bb.put((byte) param.getSysVolume());

            //锁体防撬
            bb.put((byte) param.getIsTamperWarn());

            //锁体防拆
            bb.put((byte) param.getIsLockCoreWarn());

            //锁体自检
            bb.put((byte) param.getIsLock());

            //锁体开关锁自检
            bb.put((byte) param.getIsLockCap());

            //校验码
            for (int i = 0; i < 7; i++) {
                bb.put((byte) 0);
            }

            bb.flip();
            b = new byte[39];
            bb.get(b);
            try {
                return getCommand(mac, serial, (byte) 17, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    private static BleCommand delRemoteTempPsw(String mac, DelRemoteTempPswParam param) {
        // Has no version or flag branch, so every lock gets the short-form header with
        // protocolVer01. The 32 bytes are 11 header + 15-byte temporary password + 6 bytes of
        // local time.
        String psw = param.getTempPsw();

        ByteBuffer bb = ByteBuffer.allocate(32);

        //认证码
        bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));

        //serial
        int serial = SerialManager.getSerial(mac);
        bb.put((byte) serial);

        //协议版本
        bb.put(protocolVer01);

        //command
        bb.put((byte) -12);

        //信道
        bb.put((byte) 0);

        //通信密码
        bb.put((byte) 0);

        //锁Key ID
        bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

        //临时密码
        bb.put(ByteUtil.StringToBytes(psw, 15));

        //时间戳
        bb.put(currentTimeToBytes());

        bb.flip();
        byte b[] = new byte[32];
        bb.get(b);
        try {
            return getCommand(mac, serial, (byte) -12, b);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static BleCommand syncLockLogs(String mac, SyncLockLogsParam param) {
        ByteBuffer bb = null;

        // Both forms set the channel byte to 1 and end with a two-byte start index and a two-byte
        // record count. The long form is 13+2+2 = 17 bytes and the short form 11+2+2 = 15.
        if (param.getBleProtocolVer() >= 12) {
            bb = ByteBuffer.allocate(17);
            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));
            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);
            //协议版本
            bb.put(commandVerV01);
            //command
            bb.put((byte) 9);
            //信道
            bb.put((byte) 1);
            //通信密码
            bb.put((byte) 0);
            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));
            //通信等级+设备类型
            bb.put((byte) 0);
            //长度
            bb.put((byte) 0x0c);
            //起始编号
            bb.put(ByteUtil.intToTwoBytes(param.getStartNum()));
            //读取条数
            bb.put(ByteUtil.intToTwoBytes(param.getReadCnt()));

            bb.flip();
            byte[] b = new byte[17];
            bb.get(b);
            try {
                return getCommand(mac, serial, (byte) 9, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            byte[] b;
            bb = ByteBuffer.allocate(15);

            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));

            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);

            //协议版本
            bb.put(protocolVer01);

            //command
            bb.put((byte) 9);

            //信道
            bb.put((byte) 0x01);

            //通信密码
            bb.put((byte) 0);

            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

            //起始编号
            bb.put(ByteUtil.intToTwoBytes(param.getStartNum()));

            //读取条数
            bb.put(ByteUtil.intToTwoBytes(param.getReadCnt()));

            bb.flip();
            b = new byte[15];
            bb.get(b);

            try {
                return getCommand(mac, serial, (byte) 9, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    private static BleCommand releaseAlarm(String mac, ReleaseAlarmParam param) {
        ByteBuffer bb = null;

        // Version 12 or above: 16 = 13 header + release type 1 + 2 zero check bytes. Below 12: 15
        // = 11 header + key-type byte 0 + release type 1 + 2 zeros.
        if (param.getBleProtocolVer() >= 12) {
            bb = ByteBuffer.allocate(16);
            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));
            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);
            //协议版本
            bb.put(commandVerV01);
            //command
            bb.put((byte) 6);
            //信道
            bb.put((byte) 0);
            //通信密码
            bb.put((byte) 0);
            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));
            //通信等级+设备类型
            bb.put((byte) 0);
            //长度
            bb.put((byte) 0x0c);
            //报警解除方式
            bb.put((byte) param.getReleaseType());
            //校验码
            for (int i = 0; i < 2; i++) {
                bb.put((byte) 0);
            }

            bb.flip();
            byte[] b = new byte[16];
            bb.get(b);
            try {
                return getCommand(mac, serial, (byte) 6, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            byte[] b;
            bb = ByteBuffer.allocate(15);
            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));
            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);
            //协议版本
            bb.put(protocolVer01);
            //command
            bb.put((byte) 6);
            //信道
            bb.put((byte) 0);
            //通信密码
            bb.put((byte) 0);
            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));
            //设钥类型
            bb.put((byte) 0);
            //报警解除方式
            bb.put((byte) param.getReleaseType());
            //校验码
            for (int i = 0; i < 2; i++) {
                bb.put((byte) 0);
            }

            bb.flip();
            b = new byte[15];
            bb.get(b);
            try {
                return getCommand(mac, serial, (byte) 6, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    private static BleCommand readUnlockAmount(String mac, BaseParam param) {
        ByteBuffer bb = null;

        // The threshold here is version 10, not 12, so versions 10 and 11 also get the 13-byte
        // long form; older ones get the 11-byte header-only frame.
        if (param.getBleProtocolVer() >= 10) {
            bb = ByteBuffer.allocate(13);
            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));
            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);
            //协议版本
            bb.put(commandVerV01);
            //command
            bb.put((byte) 8);
            //信道
            bb.put((byte) 0);
            //通信密码
            bb.put((byte) 0);
            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));
            //通信等级+设备类型
            bb.put((byte) 0);
            //长度
            bb.put((byte) 0x0c);

            bb.flip();
            byte[] b = new byte[13];
            bb.get(b);
            try {
                return getCommand(mac, serial, (byte) 8, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            byte[] b;
            bb = ByteBuffer.allocate(11);
            //认证码
            bb.put(ByteUtil.longToFourbytes(BleManager.getSessionId(mac)));
            //serial
            int serial = SerialManager.getSerial(mac);
            bb.put((byte) serial);
            //协议版本
            bb.put(protocolVer01);
            //command
            bb.put((byte) 8);
            //信道
            bb.put((byte) 0);
            //通信密码
            bb.put((byte) 0);
            //锁Key ID
            bb.put(ByteUtil.intToTwoBytes(BleManager.getLockKeyId(mac)));

            bb.flip();
            b = new byte[11];
            bb.get(b);
            try {
                return getCommand(mac, serial, (byte) 8, b);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }


    private static BleCommand getCommand(String mac, int serial, byte cmd, byte[] bytes) throws Exception {
        // The BleCommand keeps the mac, full serial, command and plaintext payload next to the
        // finished frame, so a reply can be matched without decrypting the frame.
        BleCommand bc = new BleCommand();
        bc.setMac(mac);
        bc.setSerial(serial);
        bc.setCmd(cmd);
        bc.setPayloadBytes(bytes);
        // The cipher is given the command and the mac as well as the payload. Everything below is
        // laid out around the encrypted bytes, whose length may differ from the plaintext's.
        byte[] data = AESCoder.encrypt(cmd, mac, bytes);

        // 7 = 3 magic bytes + 2 length bytes + 2 flag bytes placed before the encrypted data.
        int length = 7 + data.length;

        byte[] b = new byte[length];

        char[] head = "HSJ".toCharArray();

        for (int i = 0; i < 3; i++) {
            b[i] = (byte) head[i];
        }

        // The length field holds 9 + data.length, which is the size of the finished frame
        // including the two CRC bytes appended later. With 16 encrypted bytes it is 25: 3 + 2 + 2
        // + 16 + 2.
        ByteUtil.intToTwoBytes(b, 9 + data.length, 3);
        // Every command except -16 and -15 is sent with flag 3. Those two get 2 when a DNA key is
        // stored for the mac, and 1 otherwise.
        int protocolFlag = 3;
        if (cmd == -16 || cmd == -15) {
            //会话与动态密钥请求按是否存在DNA密钥选择标志
            protocolFlag = BleManager.containsDNAKey(mac) ? 2 : 1;
        }
        ByteUtil.intToTwoBytes(b, protocolFlag, 5);
        // The chosen flag is also kept on the BleCommand, so the value written into the frame
        // stays available with the command.
        bc.setProtocolFlag(protocolFlag);

        System.arraycopy(data, 0, b, 7, data.length);

        // The CRC16 is computed over the whole frame so far, including the magic bytes, the length
        // and the flag, not just the encrypted data.
        int crc = ByteUtil.getCrc16(b);

        int length1 = b.length + 2;
        byte[] bb = new byte[length1];
        System.arraycopy(b, 0, bb, 0, b.length);

        // The CRC goes into the last two bytes, at offset b.length, which completes the length
        // promised at offset 3.
        ByteUtil.intToTwoBytes(bb, crc, b.length);

        bc.setMessage(bb);

        return bc;
    }


    /**
     * @return curTime
     */
    private static byte[] currentTimeToBytes() {
        // Produces six bytes of local wall-clock time from the default Calendar, with no timezone
        // attached; the long-form frames send epoch seconds and an offset instead.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        byte[] curTime = new byte[6];

        // The year is stored as an offset from 2000, and each value is cast to a single byte.
        curTime[0] = (byte) (year - 2000);
        // Calendar.MONTH counts January as 0, so adding 1 gives the usual 1 to 12.
        curTime[1] = (byte) (month + 1);
        curTime[2] = (byte) day;
        // HOUR_OF_DAY gives 0 to 23, so no AM/PM byte is needed.
        curTime[3] = (byte) hour;
        curTime[4] = (byte) minute;
        curTime[5] = (byte) second;

        return curTime;
    }


    private static byte[] formatTimeToBytes(String timeStr) {
        // The calendar starts at the current time. If the string does not parse, the empty catch
        // leaves it there, and the bytes silently describe now instead of createTime.
        Calendar calendar = Calendar.getInstance();
        // A new SimpleDateFormat is created on each call, so no formatter is shared between
        // threads. It is lenient by default, so an out-of-range field such as month 13 rolls over
        // into the next year instead of failing.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            calendar.setTime(sdf.parse(timeStr));
        } catch (ParseException e) {
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        byte[] curTime = new byte[6];

        // Same six-byte layout as currentTimeToBytes: year minus 2000, month plus 1, then day,
        // hour, minute and second.
        curTime[0] = (byte) (year - 2000);
        curTime[1] = (byte) (month + 1);
        curTime[2] = (byte) day;
        curTime[3] = (byte) hour;
        curTime[4] = (byte) minute;
        curTime[5] = (byte) second;

        return curTime;
    }
}
