/*
 * Sends one face record to a lock over BLE and then registers it on the server, reporting every
 * step through one SendBigKeyDataCallback. The public start decodes the chosen base64 string into
 * faceBytes. The private start splits it into blocks of maxBlockSize, and recursionSendFaceData
 * sends them one at a time, with each lock response leading through onBLESendFaceDataSuccess to
 * the next block. After the last block, the returned lock key id decides whether bleSetKeyTime
 * runs before addKeyToServer. curPhase and lastStatusCode keep the last reported step so retry can
 * resume there, and updateData must run before start because every phase reads lockObj and
 * keyGroupObj.
 */
package com.alvalix.smart.hxj3_0.user.key.addface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.Base64;
import android.util.Log;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BLEAddBigDataKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.ModifyKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.BleLockAddFaceKeyResult;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.data.common.HxbleError;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.alvalix.smart.R;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.common.AuthManager;
import com.alvalix.smart.interfaces.IHXSuccessListener;
import com.alvalix.smart.util.StringTool;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.event.AddLockFaceKeyEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.AddFaceParam;
import com.talrilia.smart.model.bo.HXLockNetSystemFunctionModel;
import com.talrilia.smart.model.bo.KeyGroupInfo;
import com.talrilia.smart.model.bo.Keys;

public class BLESendFaceDataHelper {

    public static final String TAG = "BLESendFaceDataHelper";
    private Context context = AlvaLixApplication.getAppContext();

    /**
     * Starts true so isStart reports false until start runs. cancel and onFailed set it again,
     * which stops recursionSendFaceData before another block is sent.
     */
    private boolean isCancel = true;
    /**
     * Status of the most recent report: 0 for progress or success, otherwise the code passed to
     * onFailed. The BLE error branch compares it with 1 when deciding whether to stay silent.
     */
    public int lastStatusCode;
    /**
     * 上一次进入 callback 时所处的阶段
     * 0，BLE下发人脸
     * 1，设置人脸的有效期
     * 2，上传给服务器保存
     * 3，成功
     */
    public int curPhase;
    /**
     * Set only after the server accepts the face; cancel clears it.
     */
    public Keys keyObj; // 下发成功后返回
    private boolean authIdOnlyUseToQueryFaceData = false;

    /**
     * Receives every progress, failure and success report. When it is null the phases still run,
     * but nothing is reported and onFailed does not set isCancel.
     */
    private SendBigKeyDataCallback progressCallback;

    // 需要下发的整图 base64 str
    private String imageUrlBase64Str;
    // 需要下发的数据，解 base64 str 得到的二进制数据
    private byte[] faceBytes;
    /**
     * Transfer state shared by all blocks: currentIndex counts the blocks already acknowledged,
     * totalNum is the block count, and data holds the block being sent.
     */
    private BLEAddBigDataKeyAction param;
    // 每个包最大大小为 180 字节
    private int maxBlockSize = 180;
    /**
     * Cached after the first successful auth so later blocks skip the AuthManager round trip.
     * Nothing here clears it, so it is kept across cancel and retry.
     */
    private BlinkyAuthAction baseAuthObj;

    private DoorLockInfo lockObj;
    private KeyGroupInfo keyGroupObj;
    /**
     * Key id the lock returns with the final block. It chooses whether the validity step runs and
     * is sent to the server.
     */
    private int lockKeyId;

    /**
     * Holds either the 15 s last-block timer or the 500 ms delay before bleSetKeyTime;
     * removeTimeHandle drops whichever one is pending.
     */
    private Handler timeHandle;

    public BLESendFaceDataHelper() {}

    /**
     * Must be called before start. lockObj supplies the function flags and the auth target, and
     * keyGroupObj supplies the group id and validity window.
     */
    public void updateData(DoorLockInfo lockObj, KeyGroupInfo keyGroupObj) {
        this.lockObj = lockObj;
        this.keyGroupObj = keyGroupObj;
    }


    /**
     * Only one of the two strings is decoded, chosen by the lock's supportFaceModuleType.
     * sendFaceImageData is stored either way because the server record always carries the whole
     * image. If the chosen string is empty or fails to decode, faceBytes is left unchanged, so a
     * null faceBytes makes preStart report the failure.
     */
    public void start(String sendFaceImageData, String organicFaceData, SendBigKeyDataCallback progressCallback) {
        this.imageUrlBase64Str = sendFaceImageData;
        isCancel = false;
        this.progressCallback = progressCallback;
        HXLockNetSystemFunctionModel lsf = new HXLockNetSystemFunctionModel(lockObj.getLockNetSystemFunction());
        // supportFaceModuleType 为 0 时下发整图数据，否则下发 organicFaceData
        if (0 == lsf.supportFaceModuleType) {
            if (null != sendFaceImageData && sendFaceImageData.length() > 0) {
                decodeBase64ImgStr(sendFaceImageData);
            }
        } else {
            if (null != organicFaceData && organicFaceData.length() > 0) {
                decodeBase64ImgStr(organicFaceData);
            }
        }
        
        preStart();
    }

    public boolean isStart() {
        return !isCancel;
    }

    /**
     * Clears the per-transfer state and any pending timer. Because progressCallback becomes null,
     * callbacks from an operation still in flight report nothing.
     */
    public void cancel() {
        this.isCancel = true;
        this.progressCallback = null;
        this.faceBytes = null;
        this.keyObj = null;
        this.lockKeyId = 0;
        this.imageUrlBase64Str = null;
        removeTimeHandle();
    }

    private void removeTimeHandle() {
        if (null != timeHandle) {
            timeHandle.removeCallbacksAndMessages(null);
            timeHandle = null;
        }
    }
    
    /**
     * Resumes at curPhase as left by the last report. Phase 0 resends every block from the first
     * using the faceBytes still held, 1 repeats the validity step for the stored lockKeyId, and 2
     * repeats only the server upload. Phase 3 only clears isCancel.
     */
    public void retry() {
        isCancel = false;
        switch (curPhase) {
            case 0:
                preStart();
                break;
            case 1:
                bleSetKeyTime();
                break;
            case 2:
                addKeyToServer();
                break;
        }
    }

    /**
     * With nothing to send, no transfer starts, and phase 0 is reported as failed with status
     * -100003.
     */
    private void preStart() {
        if (null == faceBytes || faceBytes.length <= 0) {
            if (null != progressCallback) {
                this.curPhase = 0;
                this.lastStatusCode = -100003;
                String str = this.context.getString(R.string.Localizable_FailedToDownloadFace);
                progressCallback.onCallback(lastStatusCode, str, curPhase, 0);
            }
        } else {
            start();
        }
    }

    /**
     * Sets faceBytes only when decoding succeeds. Returns null on success, otherwise a message
     * saying why it failed.
     */
    private String decodeBase64ImgStr(String base64Str) {
        String errMsg = null;
        if ((null == base64Str) || (0 == base64Str.length())) {
            errMsg = "face data is empty";
        } else {
            try {
                faceBytes = Base64.decode(base64Str, Base64.NO_WRAP);
            } catch (IllegalArgumentException e) {
                errMsg = e.getMessage();
            }
        }
        return errMsg;
    }

    private void start() {
        this.lockKeyId = 0;
        param = new BLEAddBigDataKeyAction();
        param.totalBytesLength = faceBytes.length;
        param.currentIndex = 0;
        // 向上取整
        param.totalNum = faceBytes.length / maxBlockSize + (faceBytes.length % maxBlockSize == 0 ? 0 : 1);
        param.keyGroupId = keyGroupObj.getKeyGroupId();
        if (null != progressCallback) {
            this.curPhase = 0;
            this.lastStatusCode = 0;
            String str = this.context.getString(R.string.Localizable_preBleSendFaceData);
            progressCallback.onCallback(lastStatusCode, str, curPhase, 0);
        }

        recursionSendFaceData();
    }


    /**
     * Sends only the block at param.currentIndex and returns; the next block is sent from the
     * lock's response, so blocks go strictly one at a time. With 400 bytes, block 2 starts at 360
     * and 360 + 180 exceeds 400, so it carries the last 40 bytes.
     */
    private void recursionSendFaceData() {
        if (isCancel) {
            return;
        }
        int len = maxBlockSize;
        int start = param.currentIndex * maxBlockSize;
        int remain = param.totalBytesLength - start;
        if (start + maxBlockSize > param.totalBytesLength) {
            len = remain;
            Log.d(TAG, String.format("准备下发第%d个包，最后一个包！！！（共%d个包）", param.currentIndex, param.totalNum));
        } else {
            Log.d(TAG, String.format("准备下发第%d个包（共%d个包）", param.currentIndex, param.totalNum));
        }

        byte[] data = new byte[len];
        System.arraycopy(faceBytes, start, data, 0, len);
        Log.d(TAG, "下发给门锁的数据包：" + StringTool.byteToHexString(data));
        param.data = data;

        // Auth is attached to every block: it is fetched once, then reused from baseAuthObj.
        getBaseAuthObj(new IHXSuccessListener() {
            @Override
            public void onSuccess() {
                BLESendFaceDataHelper.this.param.setBaseAuthAction(BLESendFaceDataHelper.this.baseAuthObj);
                HxjImplBleManage.getInstance(context)
                        .addFaceKeyData(param, new FunCallback() {
                            @Override
                            public void onResponse(Response response) {
                                if (response.isSuccessful()) {
                                    // A successful response with any other body type is ignored,
                                    // and the transfer keeps waiting.
                                    if (response.body() instanceof BleLockAddFaceKeyResult) {
                                        BleLockAddFaceKeyResult result = (BleLockAddFaceKeyResult) response.body();
                                        // A result with flags 0 whose currentIndex equals totalNum
                                        // is not taken as the block's acknowledgement. Instead a
                                        // 15 s timer starts, which fails the transfer with 65284
                                        // unless another response arrives first. Any other result
                                        // cancels the timer and advances, taking lockKeyId from
                                        // the result.
                                        if (0 == result.flags && result.currentIndex == result.totalNum) {
                                            timeHandle = new Handler();
                                            timeHandle.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    String str = String.format("%s, %s",
                                                            context.getString(R.string.Localizable_FailedToAddFace),
                                                            context.getString(R.string.timeout));
                                                    onBLESendFaceDataFailed(StatusCode.TIMEOUT, str);
                                                }
                                            }, 1000 * 15);
                                        } else {
                                            removeTimeHandle();
                                            onBLESendFaceDataSuccess(result.lockKeyId);
                                        }
                                    }
                                } else {
                                    int statusCode = response.code();
                                    String str = context.getString(R.string.Localizable_FailedToAddFace);
                                    String msg;
                                    // Code 0 becomes -100003 with a fixed hint text instead of a
                                    // parsed message.
                                    if (0 == response.code()) {
                                        statusCode = -100003;
                                        msg = context.getString(R.string.Localizable_AddFaceTips);
                                        msg = String.format("%s: \n%s", str, msg);
                                    } else {
                                        msg = StatusCode.parse(response.code(), context);
                                        if (null == msg || msg.length() == 0) {
                                            // 65285 gets the disconnection text when StatusCode
                                            // gives none.
                                            if (statusCode == StatusCode.DISCONNECTED) {
                                                msg = context.getString(R.string.ble_is_disconnected);
                                            }
                                        }

                                        // If there is still no text and the last reported status
                                        // was not 1, the response is dropped: nothing is reported
                                        // and isCancel stays false.
                                        if ((null == msg || msg.length() == 0) && lastStatusCode != 1) {
                                            return;
                                        }
                                        msg = String.format("%s: %s", str, msg);

                                    }
                                    // Removes the manager's registered callback before reporting,
                                    // as the server-failure path also does.
                                    HxjImplBleManage.getInstance(context).removeFunCallback();
                                    onBLESendFaceDataFailed(statusCode, msg);
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                String str = t.getMessage();
                                // Throwables other than HxbleError fall back to -100003, and their
                                // own message is used as the text.
                                int statusCode = -100003;
                                if (t instanceof HxbleError) {
                                    HxbleError e = (HxbleError) t;
                                    statusCode = e.getmErrorCode();
                                }
                                str = String.format("%s: %s",
                                        context.getString(R.string.Localizable_FailedToAddFace),
                                        str);
                                onBLESendFaceDataFailed(statusCode, str);
                            }
                        });
            }
        });

    }

    /**
     * Calls l at once when baseAuthObj is cached; otherwise it fetches auth for lockObj first. On
     * auth failure l is never called and the transfer fails with -100003.
     */
    private void getBaseAuthObj(IHXSuccessListener l) {
        if (null != baseAuthObj) {
            l.onSuccess();
            return;
        }
        final IHXSuccessListener successListener = l;
        AuthManager mAuthManager = new AuthManager();
        mAuthManager.getAuth(lockObj, new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction action) {
                baseAuthObj = action;
                if (null != successListener) {
                    successListener.onSuccess();
                }
            }

            @Override
            public void onAuthFail(String errorStr, int errorCode) {
                String str = String.format("%s: %s", context.getString(R.string.Localizable_FailedToAddFace), errorStr);
                onBLESendFaceDataFailed(-100003, str);
            }
        });
    }

    /**
     * Counts the acknowledged block, reports progress, then either sends the next block or leaves
     * phase 0. Progress is currentIndex / totalNum, so with 3 blocks it reads 0.33 and then 0.67.
     * The final block reports 0.98, leaving room for the later phases.
     */
    private void onBLESendFaceDataSuccess(int lockKeyId) {
        param.currentIndex += 1;
        this.curPhase = 0;
        if (null != progressCallback) {
            double pg = param.currentIndex * 1.0 / param.totalNum;
            if (param.currentIndex == param.totalNum) {
                pg = 0.98;
            }
            Log.d(TAG, String.format("************************\n当前进度：%.0f%%(%d/%d)",
                    pg * 100, param.currentIndex, param.totalNum));

            this.lastStatusCode = 0;
            String str = context.getString(R.string.Localizable_bleSendFaceData);
            progressCallback.onCallback(lastStatusCode, str, curPhase, pg);
        }
        if (param.currentIndex == param.totalNum) {
            this.lockKeyId = lockKeyId;
            // Key ids 1 to 10 go straight to the server without the validity step. Any other id
            // waits 500 ms on timeHandle and runs bleSetKeyTime first.
            if ((lockKeyId >= 1) && (lockKeyId <= 10)) {
                addKeyToServer();
            } else {
                timeHandle = new Handler();
                timeHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bleSetKeyTime();
                    }
                }, 500);
            }
        } else {
            recursionSendFaceData();
        }
    }

    /**
     * Always reported as phase 0, with the fraction of blocks acknowledged so far.
     */
    private void onBLESendFaceDataFailed(int statusCode, String errStr) {
        double pg = param.currentIndex * 1.0 / param.totalNum;
        onFailed(statusCode, errStr, 0, pg);
    }

    /**
     * Every failure passes through here. With no callback nothing happens, not even setting
     * isCancel, so a cancelled helper stays silent.
     */
    private void onFailed(int statusCode, String errStr, int phase, double percent) {
        if (null != progressCallback) {
            isCancel = true;
            this.curPhase = phase;
            this.lastStatusCode = statusCode;
            progressCallback.onCallback(lastStatusCode, errStr, curPhase, percent);
        }
    }

    /**
     * Phase 1 writes the validity window for lockKeyId to the lock and moves on to addKeyToServer
     * on success. Auth is fetched fresh here instead of being taken from baseAuthObj.
     */
    private void bleSetKeyTime() {
        if (null != progressCallback) {
            this.curPhase = 1;
            this.lastStatusCode = 0;
            String str = this.context.getString(R.string.Localizable_enableFace);
            progressCallback.onCallback(lastStatusCode, str, curPhase, 0.98);
        }
        Log.d(TAG, "bleSetKeyTime: 设置人脸有效期");
        final AuthManager mAuthManager = new AuthManager();
        mAuthManager.getAuth(lockObj, new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction action) {
                ModifyKeyAction mkParam = new ModifyKeyAction();
                mkParam.setBaseAuthAction(action);
                mkParam.setChangeMode(1); // 编号修改
                mkParam.setChangeID(lockKeyId);
                mkParam.setAuthorMode(1);

                // Group types 1 and 2 use the group's begin and end dates, and type 2 also sets
                // weekdays and a daily window in minutes. Any other type sends start 0 and end -1.
                if ((1 == keyGroupObj.keyGroupType) || (2 == keyGroupObj.keyGroupType)) {
                    mkParam.setValidStartTime(keyGroupObj.beginDate);
                    mkParam.setValidEndTime(keyGroupObj.endDate);
                    if (2 == keyGroupObj.keyGroupType) {
                        mkParam.setAuthorMode(2); // 周时
                        mkParam.setWeeks(keyGroupObj.weeks);
                        mkParam.setDayStartTimes(minuteFromHHmmString(keyGroupObj.dayStartTimes));
                        mkParam.setDayEndTimes(minuteFromHHmmString(keyGroupObj.dayEndTimes));
                    }
                } else {
                    mkParam.setValidStartTime(0L);
                    mkParam.setValidEndTime(-1L);
                }
                mkParam.setVaildNumber(255);

                HxjImplBleManage.getInstance(context)
                        .modifyLockKey(mkParam, new FunCallback() {
                            @Override
                            public void onResponse(Response response) {
                                if (response.isSuccessful()) {
                                    addKeyToServer();
                                } else {
                                    int statusCode = response.code();
                                    String str = context.getString(R.string.Localizable_failedToEnableFace);
                                    String msg = StatusCode.parse(response.code(), context);
                                    msg = String.format("%s: %s", str, msg);
                                    onFailed(statusCode, msg, 1, 0.98);
                                }
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                String str = t.getMessage();
                                int statusCode = -100003;
                                if (t instanceof HxbleError) {
                                    HxbleError e = (HxbleError) t;
                                    statusCode = e.getmErrorCode();
                                }
                                str = String.format("%s: %s",
                                        context.getString(R.string.Localizable_failedToEnableFace),
                                        str);
                                onFailed(statusCode, str, 1, 0.98);
                            }
                        });
            }

            @Override
            public void onAuthFail(String errorStr, int errorCode) {
                String str = String.format("%s: %s", context.getString(R.string.Localizable_failedToEnableFace), errorStr);
                onFailed(-100003, str, 1, 0.98);
            }
        });
    }


    /**
     * Phase 2 uploads the record. Result 0 with an AddLockFaceKeyEvent stores keyObj and reports
     * phase 3 at 1.0, and a result-0 event of another type is ignored. Any other result fails in
     * phase 2 at 0.99.
     */
    private void addKeyToServer() {
        if (null != progressCallback) {
            this.curPhase = 2;
            this.lastStatusCode = 0;
            progressCallback.onCallback(lastStatusCode, null, curPhase, 0.99);
        }

        AlvalixApi.addFace(getAddLockKeyParam(lockKeyId), new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent event) {
                if (event.getResult() == 0) {
                    if (event instanceof AddLockFaceKeyEvent) {
                        AddLockFaceKeyEvent addLockKeyEvent = (AddLockFaceKeyEvent) event;
                        keyObj = addLockKeyEvent.getKeyObj();
                        if (null != progressCallback) {
                            curPhase = 3;
                            lastStatusCode = 0;
                            String str = BLESendFaceDataHelper.this.context.getString(R.string.add_success);
                            progressCallback.onCallback(lastStatusCode, str, curPhase,1.0);
                        }
                    }
                } else {
                    HxjImplBleManage.getInstance(context).removeFunCallback();

                    String errTip = ErrorMessage.getCommonToast(event);
                    onFailed(event.getResult(), errTip, 2, 0.99);
                }
            }
        });
    }


    // 拼装参数
    private AddFaceParam getAddLockKeyParam(int lockKeyId) {
        // keyContent is always imageUrlBase64Str, even when organicFaceData was the data sent to
        // the lock.
        AddFaceParam mParam = new AddFaceParam();
        mParam.lockKeyId = lockKeyId;
        mParam.lockId = lockObj.getLockId();
        mParam.keyGroupId = keyGroupObj.keyGroupId;
        mParam.cmdTarget = 1;
        mParam.keyContent = imageUrlBase64Str;
        return mParam;
    }

    /**
     * 时分 String 转为 minute min
     */
    private int minuteFromHHmmString(String str) {
        // Example: "08:30" splits into 8 and 30 and gives 510. A string that does not split into
        // exactly two parts gives 0, and non-numeric parts make parseInt throw.
        String[] arr = str.split(":");
        if (2 == arr.length) {
            return Integer.parseInt(arr[0]) * 60 + Integer.parseInt(arr[1]);
        }
        return 0;
    }

    /**
     * Draws src onto a new bitmap of the same size in the given config, which converts its pixel
     * format.
     */
    private Bitmap covertBitmap(Bitmap src, Bitmap.Config config) {
        Bitmap bitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), config);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        canvas.drawBitmap(src, 0, 0, paint);
        return bitmap;
    }

}
