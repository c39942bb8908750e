/*
 * Splits a lock's lockNetSystemFunction bit field (门锁产品功能系统二, a uint32 held in a long)
 * into the flags the screens test. Bits 0 to 3 are documented with DnaInfo in the lock library
 * (GPRS, per-use deduction, card selection, super administrator self-delete); the flags read here
 * sit above them: bit 4 cycle normally-open support, bit 5 the face module type (0 takes the
 * whole image, 1 the extracted face data) and bit 6 support for setting the face lock's body
 * detection sensitivity. Each flag is 0 or 1.
 */
package com.talrilia.smart.model.bo;

import java.io.Serializable;

public class HXLockNetSystemFunctionModel implements Serializable {
	public int supportCycleNormallyOpen;						//bit4 是否支持循环常开
	public int supportFaceModuleType;							//bit5 人脸模组类型 0 整图 1 特征数据
	public int supportSetFaceLockBodyDetectionSensitivity;		//bit6 是否支持设置人体感应灵敏度

	public HXLockNetSystemFunctionModel(long lockNetSystemFunction) {
		this.supportCycleNormallyOpen = (int) ((lockNetSystemFunction >> 4) & 1);
		this.supportFaceModuleType = (int) ((lockNetSystemFunction >> 5) & 1);
		this.supportSetFaceLockBodyDetectionSensitivity = (int) ((lockNetSystemFunction >> 6) & 1);
	}

	public int getSupportCycleNormallyOpen() {
		return supportCycleNormallyOpen;
	}
}
