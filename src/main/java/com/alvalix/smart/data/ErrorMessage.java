/*
 * Turns a failed cloud reply (result code and the server's reason text) into the text the screens
 * toast: the server's reason, or the generic failure text when the server sent none, followed by the code in
 * brackets so that support can tell the cases apart (a failure reported with code 0 gets no
 * code). Each request has its own entry point so that a screen names the request it reports on;
 * they share the common rules.
 */
package com.alvalix.smart.data;

import android.content.Context;
import android.text.TextUtils;

import com.alvalix.smart.R;
import com.alvalix.smart.application.AlvaLixApplication;
import com.talrilia.smart.event.BaseEvent;

/**
 * All methods are static. Each per-request method passes its arguments unchanged to
 * getCommonToast(int, String), so they all give identical text today. Changing the wording for one
 * request means editing only that method.
 */
public class ErrorMessage {

    /**
     * 通用错误提示
     */
    public static String getCommonToast(BaseEvent event) {
        // A null event gives the generic failure text without any bracketed code.
        if (event == null) {
            return getString(R.string.fail);
        }
        // Event replies and raw codes go through the same rules below.
        return getCommonToast(event.getResult(), event.getErrorMessage());
    }

    public static String getCommonToast(int result, String errorMessage) {
        if (result == 0) {
            // a failure with code 0 (a password not confirmed, say): its text, without a code
            return TextUtils.isEmpty(errorMessage) ? getString(R.string.fail) : errorMessage;
        }
        // With no reason text, a code of 1003 gives the failure text followed by "[1003]".
        // Negative codes are bracketed the same way, e.g. "[-1]".
        if (TextUtils.isEmpty(errorMessage)) {
            return getString(R.string.fail) + "[" + result + "]";
        }
        // Reason "timeout" with code 500 gives "timeout[500]".
        return errorMessage + "[" + result + "]";
    }

    private static String getString(int resId) {
        // Without an application context the generic text is empty, so a reply with no reason
        // shows only the bracketed code, such as "[1003]", or nothing when the code is 0.
        Context context = AlvaLixApplication.getAppContext();
        return context == null ? "" : context.getString(resId);
    }

    /**
     * Code 2 with an empty reason gives the failure text followed by "[2]".
     */
    public static String addDoorLockRequest(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String addFamilyMember(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String addGatewayLock(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String addYsCamera(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    /**
     * Code 0 with reason "ok" gives "ok" with no brackets.
     */
    public static String appCameraDel(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String appCameraLockRela(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String appCameraNoFollow(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String appCameraOwnerModify(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String appCameraShare(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String appCameraUserList(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String appDoorLockKeyList(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String appDoorLockLog(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String appDoorLockTest(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    /**
     * A null reason is treated like an empty one, so it gives the failure text plus the code.
     */
    public static String appLockActionAuthorization(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String appMiniProgramModifyKeyName(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String appMiniProgramTempKey(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String appMiniProgramTempKeyDel(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String appModifyPassword(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String appRecordUserRelation(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String appRelationUserInfo(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String appRelationUserInfoList(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String appSystemAppUpdate(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    /**
     * Code 0 with no reason gives the bare failure text.
     */
    public static String appUserFeedback(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String appUserPush(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String appUsersSignUp(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String bindingGateway(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String bindingWifiLock(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String bleLockTempPsw(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String delDoorLockUser(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String doorLockAuthor(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String familyMemberAudit(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String firmwareUpdate(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String gatewayOwnerTransfer(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String lockMemberList(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    /**
     * Any non-zero code, including a negative one, is appended in brackets.
     */
    public static String login(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String modifyDoorLockInfo(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String modifyDoorLockKey(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String modifyFamilyMemberInfo(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String modifyGateway(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String modifyUserInfo(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String modifyYsCameraName(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String passwordAndcardKeyOperation(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String releaseAlarm(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String setDeviceTime(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String smsInfo(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    public static String unlock(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    /**
     * Code 0 with no reason gives only the failure text.
     */
    public static String verifyPassword(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }

    /**
     * Code 7 with reason "busy" gives "busy[7]".
     */
    public static String appDoorLockInfoList(int result, String errorMessage) {
        return getCommonToast(result, errorMessage);
    }
}
