/*
 * Maps a request action name to a numeric package type. Known server-push actions give 6,
 * "heartBeat" gives 3, "appLogin" gives 1, and every other name gives 5.
 */
package com.talrilia.smart.inner;

public class PackageTypeTool {
    /**
     * Calling equals on the string literals keeps a null action from throwing, so null falls
     * through to 5.
     */
    public static int getRequestPackageType(String action) {
        if ("appGatewayChangePush".equals(action) || "appDoorLockInfoChangePush".equals(action)
                || "appDoorLockLogPush".equals(action) || "appCloudLockEventPush".equals(action)
                || "appRelationUserInfoAudit".equals(action) || "appDoorLockVersionUpdateWarn".equals(action)
                || "appAddDoorLockGateway".equals(action) ||
                "appAuditDoorLockUserRelaPush".equals(action) ||
                "appAddDoorLockUserRelaPush".equals(action) ||
                "appUserPushNotice".equals(action) ||
                "onlineOfflinePush".equals(action) ||
                "doorLockDellPush".equals(action) ||
                "cameraOwnerPush".equals(action) ||
                "appCameraLockRelaPush".equals(action) ||
                "appDeviceActionPush".equals(action) ||
                "appAddNBDoorLock".equals(action) ||
                "appNBResponsePush".equals(action) ||
                "appThirdPartyAuthPush".equals(action) ||
                "appConnectBluetoothDevicePush".equals(action) ||
                "appNBLockConnectPush".equals(action) ||
                "appSendFingerPrintProgressPush".equals(action) ||
                "appGatewayGetFingerPrintPush".equals(action) ||
                "appGatewaySendKeyResultPush".equals(action)) {

            // server-to-app push
            return 6;

        } else if ("heartBeat".equals(action)) {
            // heartbeat
            return 3;

        } else if ("appLogin".equals(action)) {
            // Login gets its own type, 1.
            return 1;
        }
        // Default type for every other request, including unknown and null actions.
        return 5;
    }
}
