/*
 * Reads a cellular module's IMSI, IMEI and signal strength over BLE and hands all three to an
 * ATCallBack. It does this with a fixed chain of AT-mode requests in which each successful step
 * starts the next: enter AT mode, IMSI query, IMEI query, signal query, then an exit request whose
 * reply triggers the success callback. Every step reuses one ATConfigAction and shares the param
 * buffer, the retry counter and the collected fields, so only one sequence should run per instance
 * at a time. Any error leaves AT mode and reports through onError.
 */
package com.example.hxjblinklibrary.blinkble.profile.other;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.ATConfigAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.AtConfigResult;
import com.example.hxjblinklibrary.blinkble.profile.IHxjBleClient;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.example.hxjblinklibrary.blinkble.utils.ByteUtil;

public class ATConfigHelper<T extends IHxjBleClient> {
    private static final String TAG = "ATConfigHelper";
    /**
     * Single request object; each step overwrites its type, timeout and token before sending, and
     * exitAtConfig sends it too.
     */
    private ATConfigAction atConfigAction;
    /**
     * Static, so constructing another instance replaces the context and client used by every
     * instance.
     */
    private static Context mContext;
    private static IHxjBleClient mHxjBleClient;
    /**
     * Retry counter for the current query step; it is reset to 0 when a value parses, and the step
     * gives up once it reaches 10.
     */
    private int count;
    /**
     * When true, running out of IMSI retries restarts the whole sequence once instead of failing.
     */
    private boolean isFirst;
    /**
     * Signal value parsed from the CSQ reply; registerNb treats 0 as missing and then reports
     * nothing.
     */
    private int rssi;

    private BlinkyAuthAction mAuthAction;

    public ATConfigHelper(Context context, T hxjBleClient) {
        mContext = context;
        this.mHxjBleClient = hxjBleClient;
    }

    /**
     * Stores the callback and authorization, then sends a fresh request with type 1 and timeout
     * 255. A successful reply moves on to the IMSI query; an error code is turned into a message
     * by StatusCode.parse.
     */
    public void startSetting(BlinkyAuthAction authAction, ATCallBack mAtCallBack) {
        this.mAtCallBack = mAtCallBack;
        mAuthAction = authAction;
        count = 0;
        Log.i(TAG, "startSetting");
        atConfigAction = new ATConfigAction();
        atConfigAction.setBaseAuthAction(authAction);
        atConfigAction.setAtType(1);
        atConfigAction.setAtModeTimeOut(255);
        mHxjBleClient.setATConfig(atConfigAction, new FunCallback<AtConfigResult>() {
            @Override
            public void onResponse(Response<AtConfigResult> response) {
                if (response.isSuccessful()) {
                    //发送成功开始发送查询卡的命令
                    startGetCardNUm(atConfigAction);
                } else {
                    returnErr(StatusCode.parse(response.code(), mContext));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                returnErr(t.getMessage());

            }
        });
    }

    private ATCallBack mAtCallBack;

    /**
     * Sends AT+CIMI and collects a reply that may span several frames: while getNumParam is below
     * getTotalParam each frame's hex text is appended, and the last frame triggers parsing. Code
     * 35 is accepted here as well as success. A value starting with 46 or 52 becomes imsi and the
     * IMEI step starts; otherwise it retries after 20 ms, and the tenth failure goes to
     * returnErrRetry. A null body is ignored without retry or error.
     */
    private void startGetCardNUm(ATConfigAction atConfigAction) {
        Log.i(TAG, "startGetCardNUm-->");
        atConfigAction.setAtType(3);
        atConfigAction.setAtModeTimeOut(255);
        atConfigAction.setAtToken("AT+CIMI\r\n");
        // Cleared so leftover frames from an earlier step or attempt are not prepended to this
        // reply.
        param = "";
        mHxjBleClient.setATConfig(atConfigAction, new FunCallback<AtConfigResult>() {
            @Override
            public void onResponse(Response<AtConfigResult> response) {
                if (response.isSuccessful() || response.code() == 35) {
                    if (response.body() != null) {
                        if (response.body().getNumParam() < response.body().getTotalParam()) {
                            //IMSI分帧,需要累积
                            param += response.body().getParam();
                        } else {
                            //IMSI传输完毕,开始解析
                            param += response.body().getParam();
                            // An empty prefix matches any line, so this is just the second
                            // CRLF-separated line with quotes and spaces removed.
                            String parasedParam = getParasedParam("", param);
                            Log.d(TAG, "onResponse() called with: startGetCardNUm = [" + parasedParam + "]");
                            if (parasedParam.startsWith("46") || parasedParam.startsWith("52")) {
                                //拿到正确的sim卡编号
                                imsi = parasedParam;
                                //开始获取imei编号
                                startGetIMEINUm(atConfigAction);
                                count = 0;

                            } else {
                                //请求重试
                                count++;
                                if (count < 10) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            startGetCardNUm(atConfigAction);
                                        }
                                    }, 20);
                                } else {
                                    returnErrRetry(parasedParam);
                                }

                            }
                        }
                    }
                } else {
                    returnErr(StatusCode.parse(response.code(), mContext));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                returnErr(t.getMessage());
            }
        });
    }

    /**
     * If isFirst is set, clears it and the counter, asks the device to leave AT mode and reruns
     * startSetting after 8 seconds, so at most one restart happens; otherwise the unparsed text
     * goes to onError.
     */
    private void returnErrRetry(String parasedParam) {
        if (isFirst) {
            count = 0;
            isFirst = false;
            exitAtConfig(atConfigAction, false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startSetting(mAuthAction, mAtCallBack);
                }
            }, 8000);

        } else {
            returnErr(parasedParam);
        }
    }

    /**
     * Same framing and retry pattern as the IMSI step, but with AT+CGSN=1 and a 10 ms delay. The
     * reply line must contain +CGSN:, which is stripped. A non-empty result becomes imei and the
     * CSQ step starts; the tenth empty result reports the response code as an error.
     */
    private void startGetIMEINUm(ATConfigAction atConfigAction) {
        Log.i(TAG, "startGetIMEINUm-->");
        atConfigAction.setAtType(3);
        atConfigAction.setAtModeTimeOut(255);
        atConfigAction.setAtToken("AT+CGSN=1\r\n");
        param = "";
        mHxjBleClient.setATConfig(atConfigAction, new FunCallback<AtConfigResult>() {
            @Override
            public void onResponse(Response<AtConfigResult> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getNumParam() < response.body().getTotalParam()) {
                        //IMEI分帧,需要累积
                        param += response.body().getParam();
                    } else {
                        //IMEI传输完毕,开始解析
                        param += response.body().getParam();
                        Log.d(TAG, "onResponse() called with: response = [" + param + "]");
                        String parasedParam = getParasedParam("+CGSN:", param);
                        if (!TextUtils.isEmpty(parasedParam)) {
                            Log.d(TAG, "parasedParam = [" + parasedParam + "]");
                            imei = parasedParam;
                            startGetCSQNUm(atConfigAction);
                            count = 0;
                        } else {
                            //请求重试
                            count++;
                            if (count < 10) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        startGetIMEINUm(atConfigAction);
                                    }
                                }, 10);
                            } else {
                                returnErr(StatusCode.parse(response.code(), mContext));

                            }
                        }
                    }
                } else {
                    returnErr(StatusCode.parse(response.code(), mContext));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                returnErr(t.getMessage());

            }
        });
    }

    /**
     * Sends AT+CSQ and parses the part before the first comma as rssi. For example, the line +CSQ:
     * 20,99 becomes 20,99 and then 20. After that it leaves AT mode with reporting enabled.
     */
    private void startGetCSQNUm(ATConfigAction atConfigAction) {
        Log.i(TAG, "startGetCSQ-->");
        atConfigAction.setAtType(3);
        atConfigAction.setAtModeTimeOut(255);
        atConfigAction.setAtToken("AT+CSQ\r\n");
        param = "";
        mHxjBleClient.setATConfig(atConfigAction, new FunCallback<AtConfigResult>() {
            @Override
            public void onResponse(Response<AtConfigResult> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getNumParam() < response.body().getTotalParam()) {
                        //CSQ分帧,需要累积
                        param += response.body().getParam();
                    } else {
                        //CSQ传输完毕,开始解析
                        param += response.body().getParam();
                        String rsq = getParasedParam("+CSQ:", param);
                        String parasedParam = rsq.split(",")[0];
                        Log.d(TAG, "onResponse() called with: startGetCSQNUm = [" + parasedParam + "]");
                        if (!TextUtils.isEmpty(parasedParam)) {
                            rssi = Integer.parseInt(parasedParam);
                            //退出AT
                            exitAtConfig(atConfigAction, true);
                            count = 0;

                        } else {
                            count++;
                            if (count < 10) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        startGetCSQNUm(atConfigAction);
                                    }
                                }, 20);
                            } else {
                                returnErr(StatusCode.parse(response.code(), mContext));

                            }
                        }

                    }
                } else {
                    returnErr(StatusCode.parse(response.code(), mContext));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                returnErr(t.getMessage());

            }
        });
    }

    /**
     * Sends type 2 with timeout 60 to leave AT mode. Only when isSuccess is true and a successful reply
     * has a body does it call registerNb. Failures are ignored, so an exit on the error path never
     * raises a second onError.
     */
    private void exitAtConfig(ATConfigAction atConfigAction, boolean isSuccess) {
        atConfigAction.setAtType(2);
        atConfigAction.setAtModeTimeOut(60);
        param = "";
        mHxjBleClient.setATConfig(atConfigAction, new FunCallback<AtConfigResult>() {
            @Override
            public void onResponse(Response<AtConfigResult> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        //退出AT
                        if (isSuccess) {
                            //回调获取到的结果
                            registerNb();
                        }

                    }
                }

            }

            @Override
            public void onFailure(Throwable t) {

            }
        });
    }

    /**
     * Every error path ends here: it first asks the device to leave AT mode without reporting,
     * then passes msg on if a callback is set.
     */
    private void returnErr(String msg) {
        exitAtConfig(atConfigAction, false);
        if (mAtCallBack != null)
            mAtCallBack.onError(msg);
    }

    /**
     * imsi and imei hold the results of their steps; param is the hex text accumulated across the
     * frames of the current reply.
     */
    private String imsi;
    private String imei;
    private String param;

    /**
     * Converts param from hex to bytes to a string, splits it on CRLF and looks only at the second
     * piece. For example, the decoded text AT+CGSN=1, CRLF, +CGSN: "123" yields 123. If that piece
     * lacks replaceStr, or there is no second piece, the result is empty.
     */
    private String getParasedParam(String replaceStr, String param) {
        String[] ss = ByteUtil.bytesToString(ByteUtil.hexStr2Byte(param)).split("\r\n");
        for (int i = 0; i < ss.length; i++) {

            if (i == 1){
                if (ss[1].contains(replaceStr)) {
                    String s = ss[i].replace(replaceStr, "");
                    Log.e(TAG, "getParasedParam: " + s  );
                    return s.replace("\"", "").replace(" ", "");
                } else {
                return "";
            }

            }}
        return "";

    }

    /**
     * Reports only when a callback is set, rssi is non-zero and both imsi and imei are non-empty;
     * otherwise the sequence ends silently.
     */
    private void registerNb() {
        if (mAtCallBack != null && rssi != 0 && !imsi.isEmpty() && !imei.isEmpty()) {
            mAtCallBack.onAtGetSuccess(rssi, imsi, imei);
        }
    }

    public interface ATCallBack {

        void onAtGetSuccess(int rssi, String imsi, String imei);

        void onError(String msg);

    }
}
