/*
 * Turns raw BLE notification bytes from a lock into EventBus events, one device at a time.
 * mergeData joins each fragment onto that device's buffered tail and cuts out each whole frame
 * that starts with "HSJ". receiveData checks the frame's CRC16 and decrypts its payload with AESCoder.
 * handlePayload puts old and new payload layouts into one shape, clears the pending task for the
 * response's uuid, and switches on the command byte. The only state kept between calls is the
 * per-device tail map and one static list of lock logs. Some commands also schedule a delayed
 * disconnect or upload data through AlvalixApi.
 */
package com.talrilia.smart.ble.core;

import android.text.TextUtils;
import android.util.Log;

import com.andy.apconfiglib.LogUtil;
import com.google.gson.JsonSyntaxException;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.ble.bean.BroadcastData;
import com.talrilia.smart.ble.bean.DNAInfo;
import com.talrilia.smart.ble.bean.LockLog;
import com.talrilia.smart.ble.bean.LockLogV2;
import com.talrilia.smart.ble.bean.SyncKeyResult;
import com.talrilia.smart.ble.core.event.AddBleDeviceEvent;
import com.talrilia.smart.ble.core.event.AddBleDeviceEvent2;
import com.talrilia.smart.ble.core.event.AddKeyEvent;
import com.talrilia.smart.ble.core.event.AuthorEvent;
import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.event.CheckLockInitInfoEvent;
import com.talrilia.smart.ble.core.event.DelBleDeviceEvent;
import com.talrilia.smart.ble.core.event.DelKeyEvent;
import com.talrilia.smart.ble.core.event.DelRemoteTempPswEvent;
import com.talrilia.smart.ble.core.event.EnableBleKeyEvent;
import com.talrilia.smart.ble.core.event.ModifyPasswordEvent;
import com.talrilia.smart.ble.core.event.OpenLockEvent;
import com.talrilia.smart.ble.core.event.ReadMotorSysParamEvent;
import com.talrilia.smart.ble.core.event.ReadSysConfigEvent;
import com.talrilia.smart.ble.core.event.ReadSysParamEvent;
import com.talrilia.smart.ble.core.event.ReadUnlockAmountEvent;
import com.talrilia.smart.ble.core.event.ReadUnlockAmountEvent2;
import com.talrilia.smart.ble.core.event.ReleaseAlarmEvent;
import com.talrilia.smart.ble.core.event.RequestKeyEvent;
import com.talrilia.smart.ble.core.event.RequestSessionIdEvent;
import com.talrilia.smart.ble.core.event.SetSysParameterEvent;
import com.talrilia.smart.ble.core.event.SyncKeyEvent;
import com.talrilia.smart.ble.core.event.SyncLockLogsEvent;
import com.talrilia.smart.ble.core.event.SyncLockTimeEvent;
import com.talrilia.smart.ble.util.BeanUtil;
import com.talrilia.smart.ble.util.ByteUtil;
import com.talrilia.smart.ble.util.Logger;
import com.talrilia.smart.hsjble.module.adddevice.DataParse;
import com.talrilia.smart.hsjble.module.data.DnaInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * All members are static, so every connected device shares these two buffers; only ramainDatas is
 * keyed by device.
 */
@Deprecated
public class ReceiveManager {

    private static final String TAG = "ReceiveManager";

    /**
     * Holds, per bleId, the bytes left over after the last frame was cut out. They are put in
     * front of that device's next fragment. An entry is removed on every mergeData call and only
     * put back when a valid tail remains.
     */
    private static ConcurrentHashMap<String, byte[]> ramainDatas = new ConcurrentHashMap<>();//粘包的数据

    /**
     * Collects old-format (cmdVersion < 12) log entries over several 0x09 packets until the final
     * packet arrives. It is one list for all devices, not keyed by bleId.
     */
    private static ArrayList<LockLog> lockLogs = new ArrayList<>();

    /**
     * 组包
     * @param bytes
     */
    public static void mergeData(String bleId, byte[] bytes, BroadcastData broadcastData) {
        // Removing the tail instead of reading it means any path below that returns early drops
        // the buffered bytes for this device.
        byte[] ramains = ramainDatas.remove(bleId);

        if (ramains != null) {
            byte[] temp = new byte[ramains.length + bytes.length];
            System.arraycopy(ramains, 0, temp, 0, ramains.length);
            System.arraycopy(bytes, 0, temp, ramains.length, bytes.length);
            bytes = temp;
        }

        // Anything under 20 bytes after merging is thrown away, buffered tail included. A frame is
        // never held back to wait for more data at this size.
        if (bytes.length >= 20) {
            String head = ByteUtil.bytesToString(bytes, 0, 3);
            if(!TextUtils.equals("HSJ", head)){
                Logger.w("组包后协议头不匹配，扔掉组包数据：" + "\n" + ByteUtil.bytesToHexString(bytes));
                return;
            }
            // Bytes 3 and 4 give the total frame length, CRC included. Example: 8 buffered bytes
            // plus a 20-byte fragment make 28 bytes; with len 24, bytes 0..23 form the frame and
            // the last 4 become the new tail.
            int len = ByteUtil.twoBytesToInt_16(bytes, 3);

            // When the buffer is still shorter than the declared length, the whole thing is stored
            // and grows with the next fragment.
            if (bytes.length >= len) {
                byte[] data = Arrays.copyOfRange(bytes, 0, len);
                // Only one frame goes out here. A complete following frame in the later bytes is
                // handled right after; a partial one stays buffered until the next fragment.
                receiveData(bleId, data, broadcastData);
                ramains = Arrays.copyOfRange(bytes, len, bytes.length);
                if (ramains.length > 0) {
                    // A tail of at least three bytes must itself begin with "HSJ", or it is
                    // dropped.
                    if(ramains.length >= 3){
                        head = ByteUtil.bytesToString(ramains, 0, 3);
                        if (!TextUtils.equals("HSJ", head)) {
                            Logger.w("粘包数据协议头不匹配，扔掉粘包数据：" + "\n" + ByteUtil.bytesToHexString(ramains));
                            return;
                        }
                        ramainDatas.put(bleId, ramains);
                        if (ramains.length >= 20) {
                            mergeData(bleId, new byte[0], broadcastData);
                        }
                    }else{
                        // A tail of one or two bytes is kept only if its text appears inside
                        // "HSJ", such as "HS". It may be the start of a header split across two
                        // notifications.
                        if(!("HSJ".contains(ByteUtil.bytesToString(ramains, 0, ramains.length)))){
                            Logger.w("粘包数据协议头不匹配，扔掉粘包数据：" + "\n" + ByteUtil.bytesToHexString(ramains));
                            return;
                        }
                        ramainDatas.put(bleId, ramains);
                    }
                }
            } else {
                ramainDatas.put(bleId, bytes);
            }
        } else {
            Logger.w("组包后字节长度<20数据无效，扔掉组包数据：" + "\n" + ByteUtil.bytesToHexString(bytes));
            return;
        }
    }

    /**
     * Frame layout: "HSJ" in bytes 0-2, length in 3-4, protocol flag in 5-6, the encrypted payload
     * from byte 7, and a CRC16 in the last two bytes over everything before it.
     */
    private static void receiveData(String bleId, byte[] data, BroadcastData broadcastData) {
        int dataLen = data.length;
        //CRC16校验
        int crcCheck = ByteUtil.twoBytesToInt_16(data, dataLen - 2);
        // The CRC covers the header and the encrypted payload, so it is checked before any
        // decryption.
        int calculateCrc = ByteUtil.getCrc16(ByteUtil.subBytes(data, 0, dataLen - 2));

        if (crcCheck != calculateCrc) {
            Logger.w("crc校验失败：" + crcCheck + "，calculateCrc = " + calculateCrc);
            return;
        }
        if (data.length < 9) {
            Logger.w("接收到的完整数据包长度  < 9，扔掉");
            return;
        }
        // The payload is everything between the 7-byte header and the 2-byte CRC. A 9-byte frame
        // gives an empty payload.
        byte[] payload = Arrays.copyOfRange(data, 7, data.length - 2);
        byte[] payloadBytes;
        // Any exception from decryption or from dispatch inside handlePayload, such as an index
        // out of range on a short payload, is logged here. No event is posted in that case.
        try {
            int protocolFlag = ByteUtil.twoBytesToInt_16(data, 5);
            // The protocol flag goes to both the decryptor and handlePayload. In handlePayload,
            // flag 0x7 changes how a -16 response is treated.
            payloadBytes = AESCoder.decrypt(protocolFlag, bleId, payload);
            handlePayload(bleId, protocolFlag, payloadBytes, broadcastData);
        } catch (Exception e) {
            Logger.e("protocolFlag：" + ByteUtil.twoBytesToInt_16(data, 5));
            Logger.e(e);
        }
    }

    /**
     * After the layouts are unified, the payload holds sessionId in bytes 0-3, the task uuid in 4,
     * the old-layout cmdVersion in 5, the command in 6, the result in 7, a flags byte in 8 and
     * command data from 11.
     */
    private static void handlePayload(String bleId, int protocolFlag, byte[] mPayloadBytes, BroadcastData broadcastData) {

        byte[] payloadBytes = mPayloadBytes;

        //新协议中cmd版本字节的索引不同，且需去掉索引11、12两个字节
        int cmdVersion;
        // Old layout: cmdVersion sits at byte 5 and the payload is used as is, but it needs at
        // least 11 bytes.
        if (broadcastData.getNewProtocolFlag() == 0) {
            if (mPayloadBytes.length < 11) return;
            cmdVersion = mPayloadBytes[5] & 0xFF;
        } else {
            // New layout: cmdVersion is read from byte 12. Bytes 11 and 12 are then cut out so the
            // command data again starts at index 11. Example: a 15-byte payload becomes 13 bytes,
            // and old bytes 13-14 move to 11-12.
            payloadBytes = new byte[mPayloadBytes.length - 2];
            if (mPayloadBytes.length < 13) return;
            cmdVersion = mPayloadBytes[12] & 0xFF;
            int index = 0;
            for (int i = 0; i < mPayloadBytes.length; i++) {
                if (i == 11 || i == 12) {
                    continue;
                }
                payloadBytes[index] = mPayloadBytes[i];
                index++;
            }
        }
        long sessionId = ByteUtil.fourBytesToLong(payloadBytes, 0);
        int uuid = payloadBytes[4] & 0xFF;
        BleGatt bleGatt = BleManager.getBleGatt(bleId);
        // The pending task is cleared by uuid before the command is looked at. This happens even
        // for commands the switch ignores.
        if (null != bleGatt) bleGatt.removeTask(uuid);
        // The command is a signed byte, so values above 0x7F show up as negative cases, such as
        // -64 for 0xC0 and -16 for 0xF0.
        int cmd = payloadBytes[6];
        int result = payloadBytes[7] & 0xFF;

        // The device's 1 and 0 are swapped, so 0 means success in the events posted below. Other
        // codes pass through unchanged.
        if (1 == result) {
            result = 0;
        } else if (0 == result) {
            result = 1;
        }

        Logger.d("BLE_RECEIVE:" + "[" + ByteUtil.bytesToHexString(payloadBytes) + "]" + "----" + "len:" + "[" + ByteUtil.bytesToHexString(payloadBytes).length() + "]");

        switch (cmd) {
            case -64:
            case -49:
                BleBaseEvent bleBaseEvent = new BleBaseEvent(bleId, uuid, result);
                EventBus.getDefault().post(bleBaseEvent);
                break;
            //开门
            case 0x01:
                OpenLockEvent mOpenLockEvent = new OpenLockEvent(bleId, uuid, result);
                mOpenLockEvent.setCmdVersion(cmdVersion);
                if (payloadBytes.length >= 12) {
                    byte electricQuantity = payloadBytes[11];
                    mOpenLockEvent.setBattery(electricQuantity);
                }
                if (payloadBytes.length >= 14) {
                    mOpenLockEvent.setDeviceStatus(ByteUtil.twoBytesToInt_16(payloadBytes, 12));
                }
                // The duration is clamped. 0 becomes 2 and anything above 8 becomes 8, so 0x0A
                // gives 8. Because the byte is signed, values of 0x80 or more stay as their
                // negative values.
                if (payloadBytes.length >= 15) {
                    byte duration = payloadBytes[14];
                    duration = (duration == 0) ? 0x02 : ((duration > 0x08) ? 0x08 : duration);
                    mOpenLockEvent.setDuration(duration);
                }
                // Each optional field is read only when the payload is long enough. A short reply
                // still posts the event, with just the fields present.
                if (payloadBytes.length >= 17) {
                    int remainTime = ByteUtil.twoBytesToInt_16(payloadBytes, 15);
                    mOpenLockEvent.setRemainTime(remainTime);
                }
                EventBus.getDefault().post(mOpenLockEvent);
                break;
            //添加设备
            case -58:
                // The device DNA follows byte 11. From cmdVersion 12 it is binary and read by
                // DataParse. Before that it is text that BeanUtil turns into JSON and then into a
                // DNAInfo.
                if (payloadBytes.length > 11) {
                    if (cmdVersion >= 12) {
                        byte[] mPayloadDnas = Arrays.copyOfRange(payloadBytes, 11, payloadBytes.length);
                        try {
                            DnaInfo dnaInfo = DataParse.dnaBytesToBean(mPayloadDnas);
                            //初始化设备
                            AddBleDeviceEvent2 addBleDeviceEvent2 = new AddBleDeviceEvent2(bleId, uuid, result, dnaInfo);
                            EventBus.getDefault().post(addBleDeviceEvent2);
                        } catch (Exception e) {
                            EventBus.getDefault().post(new AddBleDeviceEvent2(bleId, uuid, 615, "analyze error"));
                        }
                    } else {
                        String dna = ByteUtil.bytesToString(payloadBytes, 11, payloadBytes.length - 11);

                        try {
                            dna = BeanUtil.stringToJSONStr(dna, BeanUtil.DNAInfo_Fields);
                            DNAInfo dnaInfo = BeanUtil.JSONStrToBean(dna, DNAInfo.class);

                            //初始化设备
                            AddBleDeviceEvent addBleDeviceEvent = new AddBleDeviceEvent(bleId, uuid, result, dnaInfo);
                            EventBus.getDefault().post(addBleDeviceEvent);
                        } catch (JsonSyntaxException e) {
                            EventBus.getDefault().post(new AddBleDeviceEvent(bleId, uuid, 615, "analyze error"));
                        }
                    }

                } else {
                    EventBus.getDefault().post(new AddBleDeviceEvent(bleId, uuid, 615, "analyze error"));
                }
                break;
            //删除设备
            case -57:
                DelBleDeviceEvent mDelBleDeviceEvent = new DelBleDeviceEvent(bleId, uuid, result);
                EventBus.getDefault().post(mDelBleDeviceEvent);
                break;
            //获取系统配置快照
            case 0x0c:
                // From cmdVersion 12 the configuration snapshot is binary DNA from byte 11. Older
                // versions need at least 41 bytes and use ParseData's fixed-offset parser.
                if (cmdVersion >= 12) {
                    ReadSysConfigEvent readSysConfigEvent = new ReadSysConfigEvent(bleId, uuid, result);
                    readSysConfigEvent.setCmdVersion(cmdVersion);
                    byte[] mPayloadDnas = Arrays.copyOfRange(payloadBytes, 11, payloadBytes.length);
                    try {
                        DnaInfo dnaInfo = DataParse.dnaBytesToBean(mPayloadDnas);
                        readSysConfigEvent.setDnaInfo(dnaInfo);
                        EventBus.getDefault().post(readSysConfigEvent);
                    } catch (Exception e) {
                        EventBus.getDefault().post(new ReadSysConfigEvent(bleId, uuid, 615, "analyze error"));
                    }
                } else {
                    if (payloadBytes.length >= 41)//判断payload数据包的长度
                    {
                        ReadSysConfigEvent readSysConfigEvent = new ReadSysConfigEvent(bleId, uuid, result);
                        readSysConfigEvent.setSysConfig(ParseData.parseReadSysConfig(payloadBytes));
                        EventBus.getDefault().post(readSysConfigEvent);
                    } else {
                        EventBus.getDefault().post(new ReadSysConfigEvent(bleId, uuid, 615, "analyze error"));
                    }
                }
                break;
            //读取系统参数
            case 0x0d:
                // The minimum length depends on the layout parsed: 39 bytes for cmdVersion 12 and
                // up, 45 for older versions.
                if (cmdVersion >= 12) {
                    if (payloadBytes.length >= 39)//判断payload数据包的长度
                    {
                        ReadSysParamEvent readSysParamEvent = new ReadSysParamEvent(bleId, uuid, result);
                        readSysParamEvent.setSysParam(ParseData.parseReadSysParam2(payloadBytes));
                        EventBus.getDefault().post(readSysParamEvent);
                    } else {
                        EventBus.getDefault().post(new ReadSysParamEvent(bleId, uuid, 615, "analyze error"));
                    }
                } else {
                    if (payloadBytes.length >= 45)//判断payload数据包的长度
                    {
                        ReadSysParamEvent readSysParamEvent = new ReadSysParamEvent(bleId, uuid, result);
                        readSysParamEvent.setSysParam(ParseData.parseReadSysParam(payloadBytes));
                        EventBus.getDefault().post(readSysParamEvent);
                    } else {
                        EventBus.getDefault().post(new ReadSysParamEvent(bleId, uuid, 615, "analyze error"));
                    }
                }
                break;
            //开启钥匙
            case 0x10:
                if (payloadBytes.length >= 12)//判断payload数据包的长度
                {
                    EnableBleKeyEvent mEnableBleKeyEvent = new EnableBleKeyEvent(bleId, uuid, result);
                    EventBus.getDefault().post(mEnableBleKeyEvent);
                } else {
                    EventBus.getDefault().post(new EnableBleKeyEvent(bleId, uuid, 615));
                }
                break;
            //设置系统参数
            case 0x11:
                if (payloadBytes.length >= 20)//判断payload数据包的长度
                {
                    SetSysParameterEvent event = new SetSysParameterEvent(bleId, uuid, result);
                    event.setCmdVersion(cmdVersion);
                    if (cmdVersion < 12) {
                        ParseData.parseSetSysParameter(payloadBytes, event);
                    } else {
                        ParseData.parseSetSysParameterV2(payloadBytes, event);
                    }
                    EventBus.getDefault().post(event);
                } else {
                    // When the reply is too short, a device error code is kept. A success result
                    // is replaced by 615, so a short reply never shows up as success.
                    SetSysParameterEvent event;
                    if (result == 0) {
                        event = new SetSysParameterEvent(bleId, uuid, 615, "analyze error");
                    } else {
                        event = new SetSysParameterEvent(bleId, uuid, result, "analyze error");
                    }
                    EventBus.getDefault().post(event);
                }
                // The link is scheduled to disconnect 10 seconds after a set-parameter reply,
                // whether or not it parsed.
                BleManager.disconnectDelayed(bleId, 10 * 1000L);
                break;
            //读取电机系统参数
            case 0x1b:
                // Motor parameters are only decoded from cmdVersion 14. Older versions post
                // nothing for this command.
                if (cmdVersion >= 14) {
                    if (payloadBytes.length >= 18)//判断payload数据包的长度
                    {
                        ReadMotorSysParamEvent event = new ReadMotorSysParamEvent(bleId, uuid, result);
                        event.setSysParam(ParseData.parseReadSysMotorParam(payloadBytes));
                        EventBus.getDefault().post(event);
                    } else {
                        ReadMotorSysParamEvent event = new ReadMotorSysParamEvent(bleId, uuid, 615, "analyze error");
                        EventBus.getDefault().post(event);
                    }
                }
                break;
            //设置系统参数
            case 0x1c:
                if (payloadBytes.length >= 11)//判断payload数据包的长度
                {
                    SetSysParameterEvent setSysParameterEvent = new SetSysParameterEvent(bleId, uuid, result);
                    EventBus.getDefault().post(setSysParameterEvent);
                } else {
                    EventBus.getDefault().post(new SetSysParameterEvent(bleId, uuid, 615, "analyze error"));
                }
                break;
            case -16:
                // With protocol flag 0x7 the session request is failed with 616 and the device's
                // BleGatt is removed. Otherwise the sessionId from payload bytes 0-3 is sent on.
                if (protocolFlag == 0x7) {
                    BleManager.removeBleGatt(bleId);
                    EventBus.getDefault().post(new RequestSessionIdEvent(bleId, uuid, 616, "DNA AES invalid"));
                } else {
                    EventBus.getDefault().post(new RequestSessionIdEvent(bleId, uuid, result, sessionId));
                }
                break;
            case -15:
                // The key password is 16 bytes from index 11, so the payload must reach index 27.
                if (payloadBytes.length >= 27) {
                    String keyPwd = ByteUtil.bytesToString(payloadBytes, 11, 16);
                    EventBus.getDefault().post(new RequestKeyEvent(bleId, uuid, result, "", keyPwd));
                } else {
                    EventBus.getDefault().post(new RequestKeyEvent(bleId, uuid, 615, "analyze error"));
                }
                break;
            case -14:
                EventBus.getDefault().post(new AuthorEvent(bleId, uuid, result));
                break;
            case -13:
                EventBus.getDefault().post(new CheckLockInitInfoEvent(bleId, uuid, result));
                break;
            case -12:
                // For deleting a remote temporary password, device code 2 also counts as success.
                if (result == 2) {//结果码2也视为成功
                    result = 0;
                }
                EventBus.getDefault().post(new DelRemoteTempPswEvent(bleId, uuid, result));
                BleManager.disconnectDelayed(bleId, 10 * 1000L);
                break;
            //修改当前用户的密码
            case 0x05:
                // Both layouts need 14 bytes. The 16-bit password is read from index 11 from
                // cmdVersion 12, and from index 12 before that.
                if (cmdVersion >= 12) {
                    if (payloadBytes.length >= 14) {
                        int password = ByteUtil.twoBytesToInt_16(payloadBytes, 11);
                        ModifyPasswordEvent mModifyPasswordEvent = new ModifyPasswordEvent(bleId, uuid, result, password);
                        EventBus.getDefault().post(mModifyPasswordEvent);
                    } else {
                        ModifyPasswordEvent mModifyPasswordEvent = new ModifyPasswordEvent(bleId, uuid, result, "");
                        EventBus.getDefault().post(mModifyPasswordEvent);
                    }
                } else {
                    if (payloadBytes.length >= 14) {
                        int password = ByteUtil.twoBytesToInt_16(payloadBytes, 12);
                        ModifyPasswordEvent mModifyPasswordEvent = new ModifyPasswordEvent(bleId, uuid, result, password);
                        EventBus.getDefault().post(mModifyPasswordEvent);
                    } else {
                        ModifyPasswordEvent mModifyPasswordEvent = new ModifyPasswordEvent(bleId, uuid, result, "");
                        EventBus.getDefault().post(mModifyPasswordEvent);
                    }
                }
                BleManager.disconnectDelayed(bleId, 10 * 1000L);
                break;
            //解除报警
            case 0x06:
                EventBus.getDefault().post(new ReleaseAlarmEvent(bleId, uuid, result).setCmdVersion(cmdVersion));
                BleManager.disconnectDelayed(bleId, 10 * 1000L);
                break;
            //同步服务器时间
            case 0x07:
                SyncLockTimeEvent syncLockTimeEvent = new SyncLockTimeEvent(bleId, uuid, result);
                syncLockTimeEvent.setCmdVersion(cmdVersion);
                EventBus.getDefault().post(syncLockTimeEvent);

                BleManager.disconnectDelayed(bleId, 10 * 1000L);
                break;
            //读取当前用户开门剩余次数
            case 0x08:
                // From cmdVersion 12 the remaining count is the 16-bit value at index 11. Older
                // versions leave the decoding to ParseData.
                if (cmdVersion >= 12) {
                    int amount = payloadBytes.length >= 13 ? ByteUtil.twoBytesToInt_16(payloadBytes, 11) : 0;
                    ReadUnlockAmountEvent2 event = new ReadUnlockAmountEvent2(bleId, uuid, payloadBytes.length >= 13 ? result : 615, amount);
                    EventBus.getDefault().post(event);
                } else {
                    ReadUnlockAmountEvent mReadUnlockAmountEvent = new ReadUnlockAmountEvent(bleId, uuid, result);
                    ParseData.parseReadUnlockAmount(payloadBytes, mReadUnlockAmountEvent);
                    EventBus.getDefault().post(mReadUnlockAmountEvent);
                }
                break;
            //同步日志
            case 0x09:
                // The v12 log path posts every packet's entries at once and keeps nothing in
                // lockLogs between packets.
                if (cmdVersion >= 12) {
                    Logger.e("当前包SSID：" + ByteUtil.fourBytesToInt32(payloadBytes, 0) + "snr:" + (payloadBytes[4] & 0xFF));
                    //计算出包含当前日志条数
                    if (payloadBytes.length > 11) {
                        // Entries are 9 bytes each, starting at index 13. A 40-byte payload holds
                        // (40-13)/9 = 3 entries. A 12-byte payload gives -1 % 9, which is not
                        // zero, so it is rejected with 615.
                        if ((payloadBytes.length - 13) % 9 == 0) {
                            int packAmount = (payloadBytes.length - 13) / 9;
                            Logger.e("本包个数" + packAmount);
                            List<LockLogV2> lockLogV2s = new ArrayList<>();
                            lockLogV2s.clear();
                            for (int i = 0; i < packAmount; i++) {
                                byte[] temp = ByteUtil.subBytes(payloadBytes, 13 + i * 9, 9);
                                LockLogV2 lockLogV2 = new LockLogV2();
                                lockLogV2.setTimestamp(ByteUtil.fourBytesToInt32(temp, 0));
                                lockLogV2.setRecordType(temp[4] & 0xFF);
                                // The first 10 hex characters cover the 4-byte timestamp and the
                                // record type byte. What is left is the hex of entry bytes 5-8.
                                String parseContent = ByteUtil.bytesToHexString(temp).substring(10);
                                lockLogV2.setParsingContent(parseContent);

                                lockLogV2s.add(lockLogV2);
                            }

                            int logResult = 666;
                            // Result 0 is posted only when bit 1 of flags byte 8 is set. Otherwise
                            // 666 is posted with this packet's entries.
                            if ((payloadBytes[8] & 0x2) != 0) {
                                logResult = 0;
                            }
                            Logger.d("result--->" + logResult);
                            SyncLockLogsEvent syncLockLogsEvent = new SyncLockLogsEvent(bleId, uuid, logResult);
                            syncLockLogsEvent.setLockLogV2s(lockLogV2s);
                            EventBus.getDefault().post(syncLockLogsEvent);
                        } else {
                            SyncLockLogsEvent syncLockLogsEvent = new SyncLockLogsEvent(bleId, uuid, 615, "");
                            EventBus.getDefault().post(syncLockLogsEvent);
                        }
                    } else {
                        SyncLockLogsEvent syncLockLogsEvent = new SyncLockLogsEvent(bleId, uuid, 615, "analyze error");
                        EventBus.getDefault().post(syncLockLogsEvent);
                        lockLogs.clear();
                    }
                } else {
                    //计算出包含当前日志条数
                    if (payloadBytes.length > 11) {
                        if ((payloadBytes.length - 13) % 9 == 0) {
                            int packAmount = (payloadBytes.length - 13) / 9;
                            // Old-format entries are added to the static lockLogs across packets
                            // and are only posted together.
                            for (int i = 0; i < packAmount; i++) {
                                LockLog lockLog = ParseData.parseLockLog(ByteUtil.subBytes(payloadBytes, 13 + i * 9, 9));
                                lockLogs.add(lockLog);
                            }
                            //最后一包时合并缓存上传
                            if (((payloadBytes[8] >> 5) & 0x01) == 0) {
                                ArrayList<LockLog> temp = new ArrayList<>();
                                temp.addAll(lockLogs);
                                SyncLockLogsEvent syncLockLogsEvent = new SyncLockLogsEvent(bleId, uuid, 0, temp);
                                LogUtil.e("syncLockLogsEvent:" + syncLockLogsEvent.toString());
                                EventBus.getDefault().post(syncLockLogsEvent);
                                lockLogs.clear();
                            } else {
                                SyncLockLogsEvent syncLockLogsEvent = new SyncLockLogsEvent(bleId, uuid, 666, "");
                                EventBus.getDefault().post(syncLockLogsEvent);
                            }
                        } else {
                            // A bad length clears the collected entries, so a broken sequence does
                            // not leak into the next sync.
                            SyncLockLogsEvent syncLockLogsEvent = new SyncLockLogsEvent(bleId, uuid, 615, "analyze error");
                            EventBus.getDefault().post(syncLockLogsEvent);
                            lockLogs.clear();
                        }
                    } else {
                        SyncLockLogsEvent syncLockLogsEvent = new SyncLockLogsEvent(bleId, uuid, result, "lockLogs empty");
                        EventBus.getDefault().post(syncLockLogsEvent);
                        lockLogs.clear();
                    }
                }
                break;
            //上报事件
            case 0x0a:
                // From cmdVersion 12 the event is uploaded as hex text of the payload as received,
                // before bytes 11-12 were removed. The first 10 hex characters (the first five
                // bytes) are skipped.
                if (cmdVersion >= 12) {
                    if (payloadBytes.length > 14) {
                        String byteString = ByteUtil.bytesToHexString(mPayloadBytes);
                        byteString = byteString.substring(10);
                        AlvalixApi.appEventUpload(byteString, bleId, null);
                    }
                } else if (payloadBytes.length > 15) {
                    Log.e(TAG, "2222222222, mPayloadBytes = [" + mPayloadBytes + "]");
                    // Older reports carry the event type at index 14. Each known type has its own
                    // minimum length, and a short report of a known type is skipped without an
                    // upload.
                    byte event = payloadBytes[14];
                    if (event == 8) {
                        //添加用户
                        if (payloadBytes.length >= 22) {
                            AlvalixApi.appUpdateDoorLockLog(ParseData.parseAddUserEvent(bleId, payloadBytes), null);
                        }
                    } else if (event == 9) {
                        //删除用户
                        if (payloadBytes.length >= 23) {
                            AlvalixApi.appUpdateDoorLockLog(ParseData.parseDeleteUserEvent(bleId, payloadBytes), null);
                        }
                    } else if (event == 4) {
                        //解锁
                        if (payloadBytes.length >= 29) {
                            AlvalixApi.appUpdateDoorLockLog(ParseData.parseUnLockEvent(bleId, payloadBytes), null);
                        }
                    } else if (event == 0x1B) {
                        //设备参数设置
                        if (payloadBytes.length >= 27) {
                            AlvalixApi.appUpdateDoorLockLog(ParseData.parseSysParamSetEvent(bleId, payloadBytes), null);
                        }
                    } else if (event == 0x1C) {
                        //钥匙启用
                        if (payloadBytes.length >= 19) {
                            AlvalixApi.appUpdateDoorLockLog(ParseData.parseKeyEnabledEvent(bleId, payloadBytes), null);
                        }
                    } else {
                        AlvalixApi.appUpdateDoorLockLog(ParseData.parseOtherEvent(bleId, payloadBytes, event), null);
                    }
                }
                break;
            //新增钥匙
            case 0x17:
                if (cmdVersion >= 12) {
                    if (payloadBytes.length >= 15) {
                        AddKeyEvent addKeyEvent2 = new AddKeyEvent(bleId, uuid, result);
                        // The new lock user's id is at 11-12, its type at 13 and its fw type at
                        // 14. All are wrapped with the result in an AddKeyResult.
                        int lockUserId = ByteUtil.twoBytesToInt_16(payloadBytes, 11);
                        byte lockUserType = payloadBytes[13];
                        byte lockUserFwType = payloadBytes[14];
                        addKeyEvent2.setAddKeyResult(new AddKeyEvent.AddKeyResult(lockUserId, lockUserType, lockUserFwType, result));
                        EventBus.getDefault().post(addKeyEvent2);
                    } else {
                        AddKeyEvent addKeyEvent2 = new AddKeyEvent(bleId, uuid, result);
                        EventBus.getDefault().post(addKeyEvent2);
                    }
                } else {
                    AddKeyEvent addKeyEvent = new AddKeyEvent(bleId, uuid, result);
                    EventBus.getDefault().post(addKeyEvent);
                    // Only the older add-key reply schedules a disconnect, 30 seconds later. The
                    // v12 path leaves the link open.
                    BleManager.disconnectDelayed(bleId, 30 * 1000L);
                }
                break;
            //删除钥匙
            case 0x18:
                DelKeyEvent delKeyEvent = new DelKeyEvent(bleId, uuid, result);
                EventBus.getDefault().post(delKeyEvent);
                BleManager.disconnectDelayed(bleId, 30 * 1000L);
                break;

            //同步钥匙
            case 0x19:
                // Each sync-key packet is parsed into one SyncKeyResult and posted alone. No
                // results are kept between packets.
                if (payloadBytes.length > 11) {
                    List<SyncKeyResult> syncRet = new ArrayList<>();
                    SyncKeyResult str = ParseData.parseLockKeys(payloadBytes);
                    syncRet.add(str);

                    int cacheResult = result;
                    // When bit 1 of flags byte 8 is clear, the device result is replaced by 666,
                    // in the same way as the v12 log path.
                    if ((payloadBytes[8] & 0x2) == 0) {
                        cacheResult = 666;
                    }
                    SyncKeyEvent syncKeyEvent = new SyncKeyEvent(bleId, uuid, cacheResult, syncRet);
                    EventBus.getDefault().post(syncKeyEvent);
                } else {
                    SyncKeyEvent syncKeyEvent = new SyncKeyEvent(bleId, uuid, result, "lockLogs empty");
                    EventBus.getDefault().post(syncKeyEvent);
                }
                break;
            // Unknown commands are dropped silently, but their pending task was already removed
            // above.
            default:
                break;
        }

    }

}
