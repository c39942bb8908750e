/*
 * Reads the binary device DNA that locks of command version 12 and later return when they are
 * added or asked for their configuration. The DNA is a run of TLV records: a length byte counting
 * the tag and the value, a tag byte, then the value. Each known tag's value is stored in DnaInfo
 * as the hex text of its bytes, in the order received, which is how BleJoinUp reads them back
 * (Integer.parseInt(value, 16), or hex to bytes for the key and the version strings). Unknown
 * tags are skipped, and a record whose length runs past the end stops the walk.
 */
package com.talrilia.smart.hsjble.module.adddevice;

import com.talrilia.smart.hsjble.module.data.DnaInfo;

import java.util.Arrays;

public class DataParse {
	private static final int BLE_MAC = 1;		//蓝牙MAC
	private static final int INIT_TAG = 2;		//初始化标识
	private static final int DEVICE_TYPE = 3;		//设备型号
	private static final int HARDWARE_VER = 4;		//硬件版本
	private static final int SOFTWARE_VER = 5;		//软件版本
	private static final int PROTOCOL_VER = 6;		//协议版本
	private static final int APP_CMD_SETS = 7;		//命令集
	private static final int DNA_AES128 = 8;		//DNA动态密码生成Key
	private static final int AUTHORIZED_ROOT = 9;		//ROOT授权码
	private static final int AUTHORIZED_USER = 10;		//普通用户授权码
	private static final int AUTHORIZED_TEMP_USER = 11;		//临时用户授权码
	private static final int RF_MOUDLE_TYPE = 12;		//RF模块型号
	private static final int LOCK_FUNCTION_TYPE = 13;		//门锁功能型号
	private static final int MAXIMUM_VOLUME = 14;		//最大音量
	private static final int MAXIMUM_USER_NUM = 15;		//最大钥匙数量
	private static final int MENU_FEATURE = 16;		//功能菜单设置
	private static final int FINGER_PRINTF_NUM = 17;		//最大指纹数量
	private static final int PROJECT_ID = 18;		//项目ID
	private static final int RF_MODULE_MAC = 19;		//RF模块MAC
	private static final int MOTOR_DRIVER_MODE = 20;		//电机驱动模式
	private static final int MOTOR_SET_MENU_FUNCTION = 21;		//电机设置菜单
	private static final int BLE_ACTIVE_TIMES = 23;		//蓝牙激活时间
	private static final int PASSWORD_NUM_RANGE = 32;		//密码位数范围
	private static final int OFFLINE_PASSWORD_VER = 33;		//离线密码版本
	private static final int SUPPORT_SYSTEM_LANGUAGE = 34;		//支持的系统语言

	/**
	 * DNA数据解析
	 *
	 * @param dna payload中DNA部分
	 */
	public static DnaInfo dnaBytesToBean(byte[] dna) {
		DnaInfo dnaInfo = new DnaInfo();
		int i = 0;
		while (i + 1 < dna.length) {
			int length = dna[i] & 0xFF;
			// length counts the tag byte as well, so the value ends at i + 1 + length.
			if (length < 1 || i + 1 + length > dna.length) {
				break;
			}
			int tag = dna[i + 1] & 0xFF;
			String value = toHex(Arrays.copyOfRange(dna, i + 2, i + 1 + length));
			switch (tag) {
				case BLE_MAC:
					dnaInfo.setMac(value);
					break;
				case INIT_TAG:
					dnaInfo.setInitTag(value);
					break;
				case DEVICE_TYPE:
					dnaInfo.setDeviceType(value);
					break;
				case HARDWARE_VER:
					dnaInfo.setHardWareVer(value);
					break;
				case SOFTWARE_VER:
					dnaInfo.setSoftWareVer(value);
					break;
				case PROTOCOL_VER:
					dnaInfo.setProtocolVer(value);
					break;
				case APP_CMD_SETS:
					dnaInfo.setAppCmdSets(value);
					break;
				case DNA_AES128:
					dnaInfo.setDnaAes128Key(value);
					break;
				case AUTHORIZED_ROOT:
					dnaInfo.setAuthorizedRoot(value);
					break;
				case AUTHORIZED_USER:
					dnaInfo.setAuthorizedUser(value);
					break;
				case AUTHORIZED_TEMP_USER:
					dnaInfo.setAuthorizedTempUser(value);
					break;
				case RF_MOUDLE_TYPE:
					dnaInfo.setrFMoudleType(value);
					break;
				case LOCK_FUNCTION_TYPE:
					dnaInfo.setLockFunctionType(value);
					break;
				case MAXIMUM_VOLUME:
					dnaInfo.setMaximumVolume(value);
					break;
				case MAXIMUM_USER_NUM:
					dnaInfo.setMaximumUserNum(value);
					break;
				case MENU_FEATURE:
					dnaInfo.setMenuFeature(value);
					break;
				case FINGER_PRINTF_NUM:
					dnaInfo.setFingerPrintfNum(value);
					break;
				case PROJECT_ID:
					dnaInfo.setProjectID(value);
					break;
				case RF_MODULE_MAC:
					dnaInfo.setRFModuleMac(value);
					break;
				case MOTOR_DRIVER_MODE:
					dnaInfo.setMotorDriverMode(value);
					break;
				case MOTOR_SET_MENU_FUNCTION:
					dnaInfo.setMotorSetMenuFunction(value);
					break;
				case BLE_ACTIVE_TIMES:
					dnaInfo.setBleActiveTimes(value);
					break;
				case PASSWORD_NUM_RANGE:
					dnaInfo.setPasswordNumRange(value);
					break;
				case OFFLINE_PASSWORD_VER:
					dnaInfo.setOfflinePasswordVer(value);
					break;
				case SUPPORT_SYSTEM_LANGUAGE:
					dnaInfo.setSupportSystemLanguage(value);
					break;
				default:
					break;
			}
			i += 1 + length;
		}
		return dnaInfo;
	}

	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(Character.forDigit((b >> 4) & 0x0F, 16));
			sb.append(Character.forDigit(b & 0x0F, 16));
		}
		return sb.toString().toUpperCase();
	}
}
