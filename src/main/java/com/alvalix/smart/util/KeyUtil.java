/*
 * Maps key and user data from door-lock records to icons and display strings for list rows. Each
 * method checks a fixed set of type or role numbers, or falls back through optional name fields,
 * and then writes the result into the given view or returns it. An unmatched key type leaves the
 * image unchanged, and an unmatched role shows the unknown-user text.
 */
package com.alvalix.smart.util;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.talrilia.smart.bo.DoorLockKey;
import com.talrilia.smart.bo.DoorLockKeyUser;
import com.talrilia.smart.bo.UserRelation;
import com.talrilia.smart.util.StringUtil;

public class KeyUtil {

	/**
	 * Any key type outside 1, 2, 4, 8, 32 and 128 leaves the current image in place; type 2 with
	 * keyValue 899 gets the temporary-password icon instead of the plain password one.
	 */
	public static void setKeyTypeImg(ImageView keyTypeImg, int keyType, int keyValue) {
		if (keyType == 1) {
			keyTypeImg.setImageResource(R.drawable.key_fingerprint1);
		} else if (keyType == 2) {
			if (keyValue == 899) {
				keyTypeImg.setImageResource(R.drawable.key_temporary_password);
			} else {
				keyTypeImg.setImageResource(R.drawable.key_password1);
			}
		} else if (keyType == 4) {
			keyTypeImg.setImageResource(R.drawable.key_card1);
		} else if (keyType == 8) {
			keyTypeImg.setImageResource(R.drawable.key_remote_control1);
		} else if (keyType == 32) {
			keyTypeImg.setImageResource(R.drawable.key_entity);
		} else if (keyType == 128) {
			keyTypeImg.setImageResource(R.drawable.key_app);
		}
	}
	
	public static void setKeyUserType(TextView keyUser, int roleType) {
		if (roleType == 1) {
			keyUser.setText(R.string.admin_user);
		} else if (roleType == 2) {
			keyUser.setText(R.string.normal_user);
		} else if (roleType == 4) {
			keyUser.setText(R.string.temp_user);
		} else {
			keyUser.setText(R.string.unknow_user);
		}
	}
	
	/**
	 * 获取授权名称
	 * @param context
	 * @param doorLockKey
	 * @return
	 */
	public static String getKeyName(Context context, DoorLockKey doorLockKey) {
		// doorLockKey must be non-null; an empty key name falls back to the not-set string.
		String keyName = context.getString(R.string.not_setted);
		if (!StringUtil.isEmpty(doorLockKey.getKeyName())) {
			keyName = doorLockKey.getKeyName();
			return keyName;
		}
		return keyName;
	}
	
	/**
	 * 获取关联用户
	 * @param context
	 * @param doorLockKeyUser
	 * @return
	 */
	public static String getRelaUserName(Context context, DoorLockKeyUser doorLockKeyUser) {
		// Fallback order: family remark, then user name with phone or email in parentheses, then
		// the bare user name, then phone, and finally email.
		String relaUserName = context.getString(R.string.no_relation_user);
		if (doorLockKeyUser != null) {
			UserRelation userRelation = doorLockKeyUser.getUserRelation();
			if (userRelation != null) {
				if (!StringUtil.isEmpty(userRelation.getFamilyRem())) {
					relaUserName = userRelation.getFamilyRem();
					return relaUserName;
				}
				if (!StringUtil.isEmpty(userRelation.getUserName())) {
					if (!StringUtil.isEmpty(userRelation.getPhoneNo())) {
						relaUserName = userRelation.getUserName() + "(" + userRelation.getPhoneNo() + ")";
						return relaUserName;
					}
					if (!StringUtil.isEmpty(userRelation.getEmail())) {
						relaUserName = userRelation.getUserName() + "(" + userRelation.getEmail() + ")";
						return relaUserName;
					}
					relaUserName = userRelation.getUserName();
					return relaUserName;
				}
				if (!StringUtil.isEmpty(userRelation.getPhoneNo())) {
					relaUserName = userRelation.getPhoneNo();
					return relaUserName;
				}
				// Reached only with no remark, name or phone; email is returned as stored, even
				// when it is empty or null.
				relaUserName = userRelation.getEmail();
			}
		}
		return relaUserName;
	}
}
