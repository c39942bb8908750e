/*
 * Display names and genders of users. A name is the first non-empty of: the family remark the
 * current user gave the person (for relations, unless asked not to use it), the user's own name,
 * the phone number, the e-mail address; with a context, "unknown user" when all are empty,
 * otherwise "". Gender 1 is male and 2 female; anything else reads "not set". A family member's
 * remark reads "not set" when empty, and the number of locks shared with them is spelled out.
 */
package com.alvalix.smart.util;

import android.content.Context;
import android.text.TextUtils;

import com.alvalix.smart.R;
import com.talrilia.smart.bo.CameraUserRelation;
import com.talrilia.smart.bo.DoorLockUserInfo;
import com.talrilia.smart.bo.FamilyUserRelation;
import com.talrilia.smart.bo.UserInfo;
import com.talrilia.smart.bo.UserRelation;

public class UserInfoUtil {

    static String firstNonEmpty(String... values) {
        for (String value : values) {
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }

    private static String orUnknown(Context context, String name) {
        return TextUtils.isEmpty(name) ? context.getString(R.string.unknow_user) : name;
    }

    public static String getUserName(UserInfo userInfo) {
        if (userInfo == null) {
            return "";
        }
        return firstNonEmpty(userInfo.getUserName(), userInfo.getPhoneNo(), userInfo.getEmail());
    }

    public static String getUserName(UserRelation userRelation) {
        if (userRelation == null) {
            return "";
        }
        return firstNonEmpty(userRelation.getFamilyRem(), userRelation.getUserName(), userRelation.getPhoneNo(), userRelation.getEmail());
    }

    public static String getUserName(FamilyUserRelation relation) {
        if (relation == null) {
            return "";
        }
        return firstNonEmpty(relation.getFamilyRem(), relation.getUserName(), relation.getPhoneNo(), relation.getEmail());
    }

    public static String getUserName(Context context, UserInfo userInfo) {
        return orUnknown(context, getUserName(userInfo));
    }

    public static String getUserName(Context context, FamilyUserRelation relation) {
        return orUnknown(context, getUserName(relation));
    }

    public static String getUserName(Context context, CameraUserRelation relation) {
        if (relation == null) {
            return orUnknown(context, "");
        }
        return orUnknown(context, firstNonEmpty(relation.getFamilyRem(), relation.getUserName(), relation.getPhoneNo(), relation.getEmail()));
    }

    public static String getUserName(Context context, DoorLockUserInfo info) {
        return getUserName(context, info, true);
    }

    /**
     * @param useRemark false 时不使用家庭备注名
     */
    public static String getUserName(Context context, DoorLockUserInfo info, boolean useRemark) {
        if (info == null) {
            return orUnknown(context, "");
        }
        String remark = useRemark ? info.getFamilyRem() : null;
        return orUnknown(context, firstNonEmpty(remark, info.getUserName(), info.getPhoneNo(), info.getEmail()));
    }

    public static String getUserSex(Context context, UserInfo userInfo) {
        return getUserSex(context, userInfo == null ? 0 : userInfo.getUserSex());
    }

    public static String getUserSex(Context context, int userSex) {
        if (userSex == 1) {
            return context.getString(R.string.male);
        } else if (userSex == 2) {
            return context.getString(R.string.female);
        }
        return context.getString(R.string.not_setted);
    }

    public static String getFamilyRem(Context context, FamilyUserRelation relation) {
        if (relation == null || TextUtils.isEmpty(relation.getFamilyRem())) {
            return context.getString(R.string.not_setted);
        }
        return relation.getFamilyRem();
    }

    public static String getRelaNum(Context context, FamilyUserRelation relation) {
        return context.getString(R.string.family_rela_lock_num, relation == null ? 0 : relation.getRelaNum());
    }
}
