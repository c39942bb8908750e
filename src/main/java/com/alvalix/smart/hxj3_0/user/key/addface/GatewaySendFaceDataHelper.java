/*
 * Sends one face image to a lock through its gateway, Cat1 or NB module: the compressed image is
 * handed to the server (addFace) with authSendType as the command target, and the server passes
 * it on. Each step is reported through one SendBigKeyDataCallback; the last phase (4) carries the
 * new key in keyObj. retry repeats the last addAuth, cancel silences any reply still in flight.
 */
package com.alvalix.smart.hxj3_0.user.key.addface;

import android.content.Context;

import com.alvalix.smart.R;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.data.ErrorMessage;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.event.AddLockFaceKeyEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.AddFaceParam;
import com.talrilia.smart.model.bo.KeyGroupInfo;
import com.talrilia.smart.model.bo.Keys;

public class GatewaySendFaceDataHelper {

    public static final String TAG = "GatewaySendFaceDataHelper";
    private Context context = AlvaLixApplication.getAppContext();

    /**
     * 上一次回调所处的阶段
     * 0，提交数据给服务器
     * 4，服务器已保存，等待网关/模组下发
     */
    public int curPhase;
    public int lastStatusCode;
    public Keys keyObj; // 添加成功后返回

    private DoorLockInfo lockObj;
    private KeyGroupInfo keyGroupObj;
    private String imageBase64Str;
    private int authSendType;
    private SendBigKeyDataCallback progressCallback;

    public GatewaySendFaceDataHelper() {}

    public void updateData(DoorLockInfo lockObj, KeyGroupInfo keyGroupObj) {
        this.lockObj = lockObj;
        this.keyGroupObj = keyGroupObj;
    }

    /**
     * authSendType: 1 网关, 4 NB, 8 Cat1
     */
    public void addAuth(String imageBase64Str, int authSendType, SendBigKeyDataCallback callback) {
        this.imageBase64Str = imageBase64Str;
        this.authSendType = authSendType;
        this.progressCallback = callback;
        this.keyObj = null;
        send();
    }

    public void retry() {
        send();
    }

    public void cancel() {
        this.progressCallback = null;
        this.keyObj = null;
    }

    private void send() {
        report(0, null, 0, -1);
        if (null == imageBase64Str || imageBase64Str.length() <= 0) {
            report(-100003, context.getString(R.string.Localizable_FailedToAddFace), 0, -1);
            return;
        }
        AddFaceParam param = new AddFaceParam();
        param.lockId = lockObj.getLockId();
        param.keyGroupId = keyGroupObj.keyGroupId;
        param.cmdTarget = authSendType;
        param.keyContent = imageBase64Str;
        final SendBigKeyDataCallback callback = progressCallback;
        AlvalixApi.addFace(param, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent event) {
                if (callback != progressCallback) {
                    // 已取消或已重新发起
                    return;
                }
                if (event.getResult() == 0) {
                    if (event instanceof AddLockFaceKeyEvent) {
                        keyObj = ((AddLockFaceKeyEvent) event).getKeyObj();
                        report(0, context.getString(R.string.add_success), 4, 1.0);
                    }
                } else {
                    report(event.getResult(), ErrorMessage.getCommonToast(event), 0, -1);
                }
            }
        });
    }

    private void report(int statusCode, String reason, int phase, double progress) {
        if (null != progressCallback) {
            this.curPhase = phase;
            this.lastStatusCode = statusCode;
            progressCallback.onCallback(statusCode, reason, phase, progress);
        }
    }
}
