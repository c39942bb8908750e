/*
 * Reads a cellular module's SIM and signal details over a BLE client by putting the module into AT
 * mode and sending AT commands one at a time. start() stores the auth action and callback, then
 * requests AT mode. Each successful reply starts the next query in a fixed chain: IMSI, IMEI,
 * ICCID, then the serving-cell report, with results kept in fields. Every step checks the shared
 * isStart flag, so replies that arrive after the run has ended are ignored. Multi-packet replies
 * are collected in mutableResponseStr. The run ends exactly once, through onResponseSuccess or
 * onResponseError, and both report through Cat1ATCallBack.
 */
package com.example.hxjblinklibrary.blinkble.profile.other;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.example.hxjblinklibrary.R;
import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.ATConfigAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.AtConfigResult;
import com.example.hxjblinklibrary.blinkble.profile.IHxjBleClient;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.data.common.HxbleError;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.example.hxjblinklibrary.blinkble.utils.ByteUtil;

/**
 * Holds the state for one run at a time, because the result fields, the buffer and the counters
 * are reused; calling start again resets the counters and the callback but not values left from an
 * earlier run.
 */
public class Cat1ATConfigHelper<T extends IHxjBleClient> {
    public static final String TAG = "Cat1ATConfigHelper";
    /**
     * Set true by start and false by either terminal path; every query method and every reply
     * handler returns early when it is false.
     */
    private boolean isStart = false;
    private Context mContext;
    private IHxjBleClient bleClient;
    private String ICCID;
    private String IMEI;
    private String IMSI;
    private String RSRP;
    private String RSSI;
    private String SINR;
    private BlinkyAuthAction baseAuthAction;
    /**
     * Created lazily by resetMutableResponseStr and cleared before each multi-packet query, so
     * ICCID and QENG packets never mix.
     */
    private StringBuilder mutableResponseStr;
    /**
     * Counts IMSI replies, including failed attempts; the limit starts at 10 and can be raised to
     * 20 during the run.
     */
    private int curTryGetFirstContentCount;
    private int maxTryGetFirstContentCount;

    public Cat1ATConfigHelper(Context context,
                              T hxjBleClient) {
        this.mContext = context;
        bleClient = hxjBleClient;
    }

    private Cat1ATCallBack callBack;

    /**
     * Entry point; the whole chain continues asynchronously from the client's callbacks.
     */
    public void start(BlinkyAuthAction blinkyAuthAction, Cat1ATCallBack blinkyCommandCallback) {
        baseAuthAction = blinkyAuthAction;
        callBack = blinkyCommandCallback;
        isStart = true;
        curTryGetFirstContentCount = 0;
        maxTryGetFirstContentCount = 10;

        startGetRegisterInfo();
    }

    /**
     * 退出AT模式
     */
    private void exitATMode() {
        ATConfigAction configAction = new ATConfigAction();
        configAction.setBaseAuthAction(baseAuthAction);
        // AT type 2 leaves AT mode; both callbacks are empty, so the result of leaving is not
        // checked and cannot change what the caller is told.
        configAction.setAtType(2);
        bleClient.setATConfig(configAction, new FunCallback<AtConfigResult>() {
            @Override
            public void onResponse(Response<AtConfigResult> response) {

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Clears isStart before anything else so that any further packet for the last query is
     * ignored, then leaves AT mode and reports the collected values.
     */
    private void onResponseSuccess() {
        isStart = false;
        exitATMode();

        if (callBack != null) {
            // Argument order puts RSSI before RSRP, which differs from the order of the fields.
            callBack.onAtGetSuccess(ICCID, IMEI, IMSI, RSSI, RSRP, SINR);
        }
    }

    /**
     * Common failure path; exitAtMode is false only when the request to enter AT mode itself
     * failed.
     */
    private void onResponseError(int errorCode, String errorMsg, boolean exitAtMode) {
        isStart = false;
        if (exitAtMode) {
            exitATMode();
        }
        // 65285：手机蓝牙未连接设备
        if ((errorMsg == null || errorMsg.length() == 0) && errorCode == StatusCode.DISCONNECTED) {
            errorMsg = mContext.getString(R.string.phone_ble_disconnect);
        }
        if (callBack != null) {
            // For example, a message "x" with code 12 is reported as "x[12]".
            String errorText = String.format("%s[%d]", errorMsg, errorCode);
            callBack.onError(errorText);
        }
    }

    /**
     * 开启AT模式并获取注册信息
     */
    private void startGetRegisterInfo() {
        ATConfigAction configAction = new ATConfigAction();
        configAction.setBaseAuthAction(baseAuthAction);
        // AT type 1 enters AT mode; 255 is passed through as the AT-mode timeout value unchanged.
        configAction.setAtType(1);
        configAction.setAtModeTimeOut(255);
        bleClient.setATConfig(configAction, new FunCallback<AtConfigResult>() {
            @Override
            public void onResponse(Response<AtConfigResult> response) {
                if (response.isSuccessful()) {
                    queryIMSI();
                } else {
                    String msg = StatusCode.parse(response.code(), mContext);
                    // Passes false because entering AT mode did not succeed.
                    onResponseError(response.code(), msg, false);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Assumes every failure delivered by the client is an HxbleError so that its error
                // code can be read.
                HxbleError hxbleError = (HxbleError) t;
                int errorCode = hxbleError.getmErrorCode();
                String message = t.getMessage();
                onResponseError(errorCode, message, false);
            }
        });

    }


    /**
     * 查询IMSI，获取失败时重试，多次失败后延时再重试。
     */
    private void queryIMSI() {
        if (!isStart) {
            return;
        }
        ATConfigAction configAction = new ATConfigAction();
        configAction.setAtType(3);
        configAction.setBaseAuthAction(baseAuthAction);
        // AT type 3 sends the raw command text, including its CRLF terminator.
        configAction.setAtToken("AT+CIMI\r\n");
        bleClient.setATConfig(configAction, new FunCallback<AtConfigResult>() {
            @Override
            public void onResponse(Response<AtConfigResult> response) {
                if (!isStart) {
                    return;
                }
                curTryGetFirstContentCount++;
                // Code 35 is handled like success here, so its payload is still parsed and can be
                // retried; any other unsuccessful code fails at once.
                if (response.isSuccessful() || response.code() == 35) {
                    String responseStr = parsingString(response.body().getParam(), null);
                    Log.d(TAG, "\u5f53\u524d\u7b2c\u51e0\u5305\uff1a" + response.body().getNumParam() + "\uff0c\u603b\u5305\u6570\uff1a" + response.body().getTotalParam());
                    // The value must both parse (a second CRLF-separated line exists) and the
                    // decoded reply must contain "OK".
                    if (responseStr != null && isValidParam(response.body().getParam(), null)) {
                        IMSI = responseStr;
                        queryIMEI();
                    } else {
                        if (curTryGetFirstContentCount < maxTryGetFirstContentCount) {
                            // Trace: replies 1 to 8 retry immediately. At reply 9 the limit
                            // becomes 20 and the retry waits 5000 ms. Replies 10 to 19 retry
                            // immediately, and reply 20 fails because 20 is not below 20.
                            if (curTryGetFirstContentCount == 9) {
                                Log.d(TAG, "Cat.1\u591a\u6b21\u54cd\u5e94\u9519\u8bef\uff0c\u5c1d\u8bd5\u9000\u51faAT\u6a21\u5f0f\uff0c\u91cd\u542fCat.1\u6a21\u7ec4");
                                maxTryGetFirstContentCount = 20;
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        queryIMSI();
                                    }
                                }, 5000);
                            } else {
                                queryIMSI();
                            }
                        } else {
                            int errorCode = response.code();
                            String errorMsg = StatusCode.parse(errorCode, mContext);
                            // When the last reply text contains "ERROR" or "CEREG:", that text
                            // replaces the status message and the code becomes 0, so the caller
                            // sees the module's own words.
                            if (responseStr != null && (responseStr.contains("ERROR") || responseStr.contains("CEREG:"))) {
                                errorCode = 0;
                                errorMsg = responseStr;
                            }
                            onResponseError(errorCode, errorMsg, true);
                        }
                    }
                } else {
                    String errorMsg = StatusCode.parse(response.code(), mContext);
                    onResponseError(response.code(), errorMsg, true);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                HxbleError hxbleError = (HxbleError) t;
                int errorCode = hxbleError.getmErrorCode();
                String message = t.getMessage();
                onResponseError(errorCode, message, true);
            }
        });
    }

    /**
     * 查询 IMEI
     */
    private void queryIMEI() {
        if (!isStart) {
            return;
        }
        ATConfigAction configAction = new ATConfigAction();
        configAction.setAtType(3);
        configAction.setBaseAuthAction(baseAuthAction);
        configAction.setAtToken("AT+CGSN\r\n");
        bleClient.setATConfig(configAction, new FunCallback<AtConfigResult>() {
            @Override
            public void onResponse(Response<AtConfigResult> response) {
                if (!isStart) {
                    return;
                }
                if (response.isSuccessful()) {
                    Log.d(TAG, "\u5f53\u524d\u7b2c\u51e0\u5305\uff1a" + response.body().getNumParam() + "\uff0c\u603b\u5305\u6570\uff1a" + response.body().getTotalParam());
                    String responseStr = parsingString(response.body().getParam(), null);
                    // A null parse result is accepted as the IMEI. A reply containing "RDY" is
                    // reported under status code 35, with the reply text appended.
                    if (responseStr == null || !responseStr.contains("RDY")) {
                        IMEI = responseStr;
                        queryICCID();
                    } else {
                        String errorMsg = StatusCode.parse(35, mContext);
                        errorMsg = errorMsg + " " + responseStr;
                        onResponseError(35, errorMsg, true);
                    }
                } else {
                    String errorMsg = StatusCode.parse(response.code(), mContext);
                    onResponseError(response.code(), errorMsg, true);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                HxbleError hxbleError = (HxbleError) t;
                int errorCode = hxbleError.getmErrorCode();
                String message = t.getMessage();
                onResponseError(errorCode, message, true);
            }
        });
    }


    /**
     * 查询 ICCID，响应可能分多包返回，收齐后再解析。
     */
    private void queryICCID() {
        if (!isStart) {
            return;
        }
        ATConfigAction configAction = new ATConfigAction();
        configAction.setAtType(3);
        configAction.setBaseAuthAction(baseAuthAction);
        configAction.setAtToken("AT+ICCID\r\n");
        // Cleared before sending so that packets from the earlier query are not prepended.
        resetMutableResponseStr();
        bleClient.setATConfig(configAction, new FunCallback<AtConfigResult>() {
            @Override
            public void onResponse(Response<AtConfigResult> response) {
                if (!isStart) {
                    return;
                }
                if (response.isSuccessful()) {
                    // The reply can come in several packets; each packet's hex param is appended
                    // to the buffer.
                    mutableResponseStr.append(response.body().getParam());
                    Log.d(TAG, "\u5f53\u524d\u7b2c\u51e0\u5305\uff1a" + response.body().getNumParam() + "\uff0c\u603b\u5305\u6570\uff1a" + response.body().getTotalParam());
                    // Only the packet whose index equals the total count ends the step; earlier
                    // packets just accumulate.
                    if (response.body().getNumParam() == response.body().getTotalParam()) {
                        // Example: decoded "\r\n+ICCID: 123\r\n\r\nOK" splits into a second line
                        // "+ICCID: 123". Removing the prefix and the spaces leaves "123".
                        String responseStr = parsingString(mutableResponseStr.toString(), "+ICCID:");
                        ICCID = responseStr;
                        queryRSRI_RSSI_RSNR();
                    }
                } else {
                    String errorMsg = StatusCode.parse(response.code(), mContext);
                    onResponseError(response.code(), errorMsg, true);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                HxbleError hxbleError = (HxbleError) t;
                int errorCode = hxbleError.getmErrorCode();
                String message = t.getMessage();
                onResponseError(errorCode, message, true);
            }
        });
    }

    /**
     * 记录RSRP、RSSI、SINR的值。
     * eg：+QENG: "servingcell","NOCONN","CAT-M","FDD","460","01","29F30B1","288",69170,18,1,1,
     * 3F55,-95,-9,-64,6,255,-
     * RSRP=-95
     * RSSI=-64
     * SINR=6
     */
    private void queryRSRI_RSSI_RSNR() {
        if (!isStart) {
            return;
        }
        ATConfigAction configAction = new ATConfigAction();
        configAction.setAtType(3);
        configAction.setBaseAuthAction(baseAuthAction);
        configAction.setAtToken("AT+QENG=\"servingcell\"\r\n");
        resetMutableResponseStr();
        bleClient.setATConfig(configAction, new FunCallback<AtConfigResult>() {
            @Override
            public void onResponse(Response<AtConfigResult> response) {
                if (!isStart) {
                    return;
                }
                if (response.isSuccessful()) {
                    mutableResponseStr.append(response.body().getParam());

                    Log.d(TAG, "\u5f53\u524d\u7b2c\u51e0\u5305\uff1a" + response.body().getNumParam() + "\uff0c\u603b\u5305\u6570\uff1a" + response.body().getTotalParam());
                    if (response.body().getNumParam() == response.body().getTotalParam()) {
                        // Parsing happens before the success report because onResponseSuccess
                        // passes RSRP, RSSI and SINR straight to the callback.
                        parsingQENGResponseStr();
                        onResponseSuccess();
                    }
                } else {
                    // Packets that arrived before the failure are still parsed into the signal
                    // fields before the error is reported.
                    if (mutableResponseStr.length() > 0) {
                        parsingQENGResponseStr();
                    }

                    String errorMsg = StatusCode.parse(response.code(), mContext);
                    onResponseError(response.code(), errorMsg, true);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                HxbleError hxbleError = (HxbleError) t;
                int errorCode = hxbleError.getmErrorCode();
                String message = t.getMessage();
                onResponseError(errorCode, message, true);
            }
        });
    }

    /**
     * 重置mutableResponseStr
     */
    private void resetMutableResponseStr() {
        if (mutableResponseStr == null) {
            mutableResponseStr = new StringBuilder();
        } else {
            // Empties the existing builder in place instead of allocating a new one.
            mutableResponseStr.delete(0, mutableResponseStr.length());
        }
    }

    /**
     * @param mustContains 必须含有的字符串，为null时不检查
     */
    private boolean isValidParam(String responseStr, String mustContains) {
        // Decodes the hex reply to text, upper-cases it, and treats the reply as valid only if
        // "OK" and any required text are present; it returns false when decoding yields null.
        String strResult = "";
        byte[] b = ByteUtil.hexStr2Byte(responseStr);
        strResult = ByteUtil.bytesToString(b);
        if (strResult == null) {
            return false;
        }
        strResult = strResult.toUpperCase();
        if (strResult.contains("OK") && (mustContains == null || strResult.contains(mustContains))) {
            return true;
        }
        return false;
    }

    /**
     * 解析AT指令返回数据为具体内容
     */
    private String parsingString(String responseStr, String ATCmd) {
        String strResult = null;
        // Both the command replies and the buffered packets arrive as hex strings, so they are
        // decoded to bytes and then to text before any splitting.
        byte[] b = ByteUtil.hexStr2Byte(responseStr);
        strResult = ByteUtil.bytesToString(b);
        Log.d(TAG, "\u89e3\u6790\u524d\u7684\u6570\u636e\uff1a" + strResult);
        if (strResult != null) {
            // The value is taken from the second CRLF-separated piece. For example,
            // "\r\nXYZ\r\n\r\nOK\r\n" gives ["", "XYZ", "", "OK"], so the value is "XYZ". Quotes
            // and spaces are then removed, and a reply with no CRLF returns null.
            String[] split = strResult.split("\r\n");
            if (split.length > 1) {
                if (ATCmd == null) {
                    strResult = split[1];
                } else {
                    strResult = split[1].replace(ATCmd, "");
                }
                strResult = strResult.replace("\"", "");
                strResult = strResult.replace(" ", "");
            } else {
                strResult = null;
            }

        }
        Log.d(TAG, "\u89e3\u6790\u540e\u7684\u6570\u636e\uff1a" + strResult);
        return strResult;
    }

    private void parsingQENGResponseStr() {
        String strResult = "";
        byte[] b = ByteUtil.hexStr2Byte(mutableResponseStr.toString());
        strResult = ByteUtil.bytesToString(b);
        Log.d(TAG, "\u89e3\u6790QENG\u6570\u636e\uff1a" + strResult);
        // Requires exactly one colon. Using the example above, after spaces and quotes are
        // removed, comma index 13 is -95 (RSRP), index 15 is -64 (RSSI) and index 16 is 6 (SINR).
        // A shorter list leaves the fields it lacks unchanged.
        String[] split = strResult.split(":");
        if (split.length == 2) {
            String content = split[1].replace(" ", "");
            content = content.replace("\"", "");
            String[] split1 = content.split(",");
            if (split1.length >= 14) {
                RSRP = split1[13];
            }
            if (split1.length >= 16) {
                RSSI = split1[15];
            }
            if (split1.length >= 17) {
                SINR = split1[16];
            }
        }
    }

    public interface Cat1ATCallBack {

        /**
         * Exactly one of these two methods is called per run; onError receives the message already
         * formatted with the code in brackets.
         */
        void onAtGetSuccess(String ICCID,String IMEI,String IMSI,String RSSI,String RSRP,String SINR);

        void onError(String err);
    }
}
