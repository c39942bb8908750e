/*
 * Derives display text and permission decisions for key-group users from role numbers and contact
 * fields. The name and number lookups fall back from user name to phone to email and return an
 * empty string when nothing is set. The role checks treat 1 and 4 as admin and only 1 as owner,
 * and IamAllowToSetTheGroup combines them with the key type and the caller's user id.
 */
package com.alvalix.smart.util;

import android.text.TextUtils;

import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.model.bo.KeyGroupInfo;
import com.talrilia.smart.realm.bo.HxjKeyGpUserInfo;
import com.talrilia.smart.util.StringUtil;

public class HxjKeyGroupUtil {

	public static String getGroupName(HxjKeyGpUserInfo hxjKeyGpUserInfo) {
		if (hxjKeyGpUserInfo != null) {
			String retName = hxjKeyGpUserInfo.getUserName();
			// The literal text "null" counts as no name, the same as an empty one.
			if (!StringUtil.isEmpty(retName) && !TextUtils.equals(retName, "null")) {
				return retName;
			}
			// 没有设置备注名,显示手机或邮箱
			String phoneNo = hxjKeyGpUserInfo.getPhoneNo();
			String email = hxjKeyGpUserInfo.getEmail();
			if (!StringUtil.isEmpty(phoneNo)) {
				return phoneNo;
			} else if (!StringUtil.isEmpty(email)) {
				return email;
			}
		}
		return "";
	}

	public static String getGroupNo(HxjKeyGpUserInfo hxjKeyGpUserInfo) {
		if (hxjKeyGpUserInfo != null) {
			String phoneNo = hxjKeyGpUserInfo.getPhoneNo();
			String email = hxjKeyGpUserInfo.getEmail();
			if (!StringUtil.isEmpty(phoneNo)) {
				return phoneNo;
			} else if (!StringUtil.isEmpty(email)) {
				return email;
			}
		}
		return "";
	}

	// 用户是否为管理员
	public static boolean LockUserIsAdmin(HxjKeyGpUserInfo hxjKeyGpUserInfo) {
		if (hxjKeyGpUserInfo != null) {
			if (hxjKeyGpUserInfo.getRoleType() == 1) {
				return true;
			}
			if (hxjKeyGpUserInfo.getRoleType() == 4) {
				return true;
			}
		}
		return false;
	}

	// 用户是否为拥有者
	public static boolean LockUserIsOwner(HxjKeyGpUserInfo hxjKeyGpUserInfo) {
		if (hxjKeyGpUserInfo != null) {
			if (hxjKeyGpUserInfo.getRoleType() == 1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 是否允许设置授权组
	 * @param keyType
	 * @return
	 */
	public static boolean IamAllowToSetTheGroup(int myRoleType, KeyGroupInfo keyGroupInfo, int keyType) {
		int myUserId = AlvalixApi.getUserId();
		// Only key types 1 to 5 can be set; any other type is refused before roles are checked.
		if (keyType != 1 && keyType != 2 && keyType != 3 && keyType != 4 && keyType != 5) {
			return false;
		} else {
			if (myRoleType == 1) {
				return true;
			} else if (myRoleType == 4 &&
					!LockUserIsAdmin(keyGroupInfo.getUserInfo())) {
				return true;
			} else if (myRoleType != 2 &&
					keyGroupInfo.getUserInfo() != null && myUserId == keyGroupInfo.getUserInfo().getUserId()) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Converts "HH:mm" to minutes since midnight, e.g. "08:30" gives 8*60+30 = 510. Empty text or
	 * any count of colon-separated parts other than two gives 0, and non-numeric parts throw
	 * NumberFormatException.
	 */
	public static int dayStrToMinute(String day) {
		int dayMinute = 0;
		if (!TextUtils.isEmpty(day)) {
			String[] ms = day.split(":");
			if (ms.length == 2) {
				String hour = ms[0];
				String minute = ms[1];
				dayMinute = Integer.parseInt(hour) * 60 + Integer.parseInt(minute);
			}
		}
		return dayMinute;
	}

	// 是否是管理员
	public static boolean IamAdmin(int myRoleType) {
		if (myRoleType == 1) {
			return true;
		} else if (myRoleType == 4) {
			return true;
		}
		return false;
	}

	// 是否是拥有者
	public static boolean IamOwner(int myRoleType) {
		if (myRoleType == 1) {
			return true;
		}
		return false;
	}
}
