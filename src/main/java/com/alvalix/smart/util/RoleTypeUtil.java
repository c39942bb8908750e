/*
 * Names of a user's role on a lock or camera: 1 owner, 2 user, 4 sub-owner (an administrator the
 * owner appointed); other values read "unknown user". A camera has only its owner and users.
 */
package com.alvalix.smart.util;

import android.content.Context;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.talrilia.smart.bo.CameraUserRelation;

public class RoleTypeUtil {

    public static String getRoleTypeString(int roleType, Context context) {
        switch (roleType) {
            case 1:
                return context.getString(R.string.owner);
            case 2:
                return context.getString(R.string.normal_user);
            case 4:
                return context.getString(R.string.sub_owner);
            default:
                return context.getString(R.string.unknow_user);
        }
    }

    public static void setRoleType(TextView textView, int roleType) {
        if (textView != null) {
            textView.setText(getRoleTypeString(roleType, textView.getContext()));
        }
    }

    public static void setYsCameraRoleType(TextView textView, CameraUserRelation cameraUserRelation) {
        if (textView != null && cameraUserRelation != null) {
            // 摄像头只分拥有者和普通用户
            textView.setText(getRoleTypeString(cameraUserRelation.getIsOwner() == 1 ? 1 : 2, textView.getContext()));
        }
    }
}
