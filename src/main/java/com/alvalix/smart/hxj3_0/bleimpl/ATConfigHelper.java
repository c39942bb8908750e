/*
 * Reads a lock's cellular module details over Bluetooth by driving it through a chain of AT
 * exchanges. startSetting first gets authorization through AuthManager and switches the lock into
 * AT mode with type 1. It then sends AT+CIMI, AT+CGSN=1 and AT+CSQ one after another as type 3
 * commands, and each step starts the next from its own response callback. Replies can arrive in
 * chunks that build up in the shared param field; once complete they are parsed by
 * getParasedParam, and a step whose reply is unusable retries up to ten times. After the signal
 * value is read the lock leaves AT mode with type 2 and the three values go to ATCallBack, while
 * any failure leaves AT mode and reports onError.
 */
package com.alvalix.smart.hxj3_0.bleimpl;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.ATConfigAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.AtConfigResult;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.utils.ByteUtil;
import com.alvalix.smart.hxj3_0.common.AuthManager;
import com.talrilia.smart.bo.DoorLockInfo;

/*设置AT蓝牙或获取AT相关*/
public class ATConfigHelper {

    private static final String TAG = "ATConfigHelper";
    /**
     * These three fields are static, so every getInstance call overwrites them and all helper
     * instances share the context, client and lock of the latest call.
     */
    private static Context mContext;
    private static HxjImplBleManage hxjBleClient;
    private static DoorLockInfo mDoorLockInfo;
    /**
     * Holds the hex text of a multi-part reply; each step clears it before sending its command.
     */
    private String param;

    private String  imsi,imei;
    private int     rssi;
    /**
     * Retry counter shared by the three query steps; it is reset to 0 after a step succeeds, so
     * the next step starts with a full ten tries.
     */
    private int     count;
    /**
     * Stays null until authorization succeeds; returnErr relies on that to skip leaving AT mode
     * when it was never entered.
     */
    private ATConfigAction atConfigAction;

    public static ATConfigHelper getInstance(Context context, DoorLockInfo doorlockinfo){
        mContext = context;
        mDoorLockInfo = doorlockinfo;
        hxjBleClient = HxjImplBleManage.getInstance(context.getApplicationContext());
        return new ATConfigHelper();
    }

    public void startSetting(final ATCallBack atback){
        // The callback has to be stored before any step runs, because returnErr and registerNb
        // read it.
        mAtCallBack = atback;
        Log.i(TAG,"startSetting");

        AuthManager authManager = new AuthManager();
        authManager.getAuth(mDoorLockInfo, (new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction action) {
                // This one action object is reused for every later step; each step changes its
                // type, timeout and token before sending.
                atConfigAction = new ATConfigAction();
                atConfigAction.setBaseAuthAction(action);
                atConfigAction.setAtType(1);
                atConfigAction.setAtModeTimeOut(255);
                hxjBleClient.setATConfig(atConfigAction, new FunCallback<AtConfigResult>() {
                    @Override
                    public void onResponse(Response<AtConfigResult> response) {
                        if (response.isSuccessful()) {
                            //模式设置成功
                            startGetCardNUm(atConfigAction);
                        } else {
                            //模式设置错误
                            returnErr(com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode.parse(response.code(), mContext));
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        //模式设置错误
                        returnErr(t.getMessage());
                    }
                });
            }

            @Override
            public void onAuthFail(String msg, int errId) {
                // 获取不到权限 ，错误
                returnErr(msg);
            }
        }));
    }

    //获取卡号
    private void startGetCardNUm(final ATConfigAction atConfigAction){
        Log.i(TAG,"startGetCardNUm-->");
        atConfigAction.setAtType(3);
        atConfigAction.setAtModeTimeOut(255);
        // The IMSI query ends in CRLF like the other commands; its reply line has no prefix to
        // strip, which is why the empty replaceStr is passed below.
        atConfigAction.setAtToken("AT+CIMI\r\n");
        param = "";
        hxjBleClient.setATConfig(atConfigAction, new FunCallback<AtConfigResult>() {
            @Override
            public void onResponse(Response<AtConfigResult> response) {
                if (response.isSuccessful()) {
                    if(response.body() != null){
                        // While numParam is below totalParam only part of the reply has arrived,
                        // so the chunk is appended and parsing waits for the last one.
                        if (response.body().getNumParam() < response.body().getTotalParam()) {
                            //成功，命令未设置完成
                            param += response.body().getParam();
                        } else {
                            //命令设置完成
                            param += response.body().getParam();
                            String s = getParasedParam("", param);
                            Log.e(TAG, "onResponse() called with: startGetCardNUm = [" + s + "]");
                            // The IMSI is accepted only if it starts with one of these two
                            // prefixes; any other value counts as a failed read and is retried.
                            if (s.startsWith("46") || s.startsWith("52")) {
                                imsi = s;
                                //获取IMEI号
                                startGetIMEINUm(atConfigAction);
                                count = 0;
                            } else {
                                count++;
                                // Up to ten reads are tried, 20 ms apart, through a Handler on the
                                // current thread's looper; after the tenth failure an error built
                                // from the response code is reported.
                                if (count < 10) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            startGetCardNUm(atConfigAction);
                                        }
                                    }, 20);
                                } else {
                                    returnErr(com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode.parse(response.code(), mContext));
                                }
                            }
                            }
                        }else {
                        returnErr(com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode.parse(response.code(), mContext));
                    }
                } else {
                    returnErr(com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode.parse(response.code(), mContext));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                returnErr(t.getMessage());
            }
        });
    }

    //获取IMEI号
    private void startGetIMEINUm(final ATConfigAction atConfigAction) {
        Log.i(TAG,"startGetIMEINUm-->");
        atConfigAction.setAtType(3);
        atConfigAction.setAtModeTimeOut(255);
        atConfigAction.setAtToken("AT+CGSN=1\r\n");
        param = "";
        hxjBleClient.setATConfig(atConfigAction, new FunCallback<AtConfigResult>() {
            @Override
            public void onResponse(Response<AtConfigResult> response) {
                if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getNumParam() < response.body().getTotalParam()) {
                            //成功，命令未设置完成
                            param += response.body().getParam();
                        } else {
                            //命令设置完成
                            param += response.body().getParam();
                            // The accumulated reply text is parsed here, with the "+CGSN:"
                            // prefix, quotes and spaces removed; an empty result triggers another
                            // read 10 ms later.
                            String param = getParasedParam("+CGSN:", ATConfigHelper.this.param);
                            if ( !TextUtils.isEmpty(param)){
                                Log.d(TAG, "onResponse() called with: IMEI response = [" + param + "]");
                                imei = param;
                                startGetCSQNUm(atConfigAction);
                                count = 0;
                            }else {
                                count++;
                                if (count < 10) {

                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            startGetIMEINUm(atConfigAction);
                                        }
                                    }, 10);
                                } else {
                                    returnErr(com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode.parse(response.code(), mContext));
                                }
                            }

                        }
                } else {
                    returnErr(com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode.parse(response.code(), mContext));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                returnErr(t.getMessage());
            }
        });
    }

    //获取信号强度
    private void startGetCSQNUm(final ATConfigAction atConfigAction) {
        atConfigAction.setAtType(3);
        atConfigAction.setAtModeTimeOut(255);
        atConfigAction.setAtToken("AT+CSQ\r\n");
        param = "";
        hxjBleClient.setATConfig(atConfigAction, new FunCallback<AtConfigResult>() {
            @Override
            public void onResponse(Response<AtConfigResult> response) {
                if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getNumParam() < response.body().getTotalParam()) {
                            //成功，命令未设置完成
                            param += response.body().getParam();
                        } else {
                            //命令设置完成
                            param += response.body().getParam();
                            //获取当前信号值
                            String rsrpStr = getParasedParam("+CSQ:", param).split(",")[0];

                            Log.e(TAG, "onResponse() called with: startGetCSQNUm = [" + rsrpStr + "]");
                            if (!TextUtils.isEmpty(rsrpStr)) {
                                rssi = Integer.parseInt(rsrpStr);
                                // AT mode is left with isSuccess true only after all three values
                                // have been read, and only that path lets registerNb deliver them.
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
                                    }, 50);
                                } else {
                                    returnErr(com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode.parse(response.code(), mContext));
                                }
                            }
                        }
                } else {
                    returnErr(com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode.parse(response.code(), mContext));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                returnErr(t.getMessage());
            }
        });
    }

    //蓝牙退出AT
    private void exitAtConfig(final ATConfigAction atConfigAction, final boolean isSuccess){
        // Type 2 leaves AT mode, with a timeout of 60 rather than the 255 used by the other steps.
        atConfigAction.setAtType(2);
        atConfigAction.setAtModeTimeOut(60);
        param = "";
        hxjBleClient.setATConfig(atConfigAction, new FunCallback<AtConfigResult>() {
            @Override
            public void onResponse(Response<AtConfigResult> response) {
                // An unsuccessful or empty exit response is reported only when this exit follows
                // a successful read.
                if (response.isSuccessful()){
                    if (response.body() != null){
                        //退出AT模式成功
                        // 出错后的退出不再上报错误，错误已由returnErr上报
                        if (isSuccess) {
                            registerNb();
                        }
                    } else if (isSuccess) {
                        returnErr(com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode.parse(response.code(), mContext));
                    }
                } else if (isSuccess) {
                    returnErr(com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode.parse(response.code(), mContext));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                if (isSuccess) {
                    returnErr(t.getMessage());
                }
            }
        });
    }

    /**
     * Leaves AT mode first when it may have been entered, then reports the message; the exit runs
     * with isSuccess false, so it neither reports again nor delivers results.
     */
    private void returnErr(String msg){
        // 鉴权失败时还未进入AT模式，无需退出
        if (atConfigAction != null) {
            exitAtConfig(atConfigAction,false);
        }
        if (mAtCallBack != null){
            mAtCallBack.onError(msg);
        }
    }

    private String getParasedParam(String replaceStr,String param){
        String[] paramStrs = ByteUtil.bytesToString(ByteUtil.hexStr2Byte(param)).split("\r\n");
        for(int i = 0;i < paramStrs.length;i++){
            Log.e(TAG, "test————  getParasedParam: replaceStr = [" + replaceStr + "], param = [" + param + "]");
            if(i == 1){
                if(paramStrs[1].contains(replaceStr)) {
                    String replacedNb = paramStrs[i].replace(replaceStr, "");
                    Log.e(TAG, "getParasedParam: " + replacedNb);
                    // Quotes and every space are stripped after the prefix is removed; with an
                    // empty replaceStr the contains check always matches, and the whole second
                    // line is returned.
                    return replacedNb.replace("\"", "").replace(" ", "");
                }else{
                    return "";
                }
            }
        }
        return "";
    }

    private void registerNb(){
        if (mAtCallBack != null){
            // No callback fires when either string is empty, so the flow then ends
            // without onAtGetSuccess or onError.
            if (imsi.isEmpty() || imei.isEmpty()){
                return;
            }
            mAtCallBack.onAtGetSuccess(rssi, imsi, imei);
        }
    }

    /**
     * Set by startSetting; both result paths check it for null before use.
     */
    ATCallBack mAtCallBack;
    /**
     * onAtGetSuccess fires only after the exit response on the success path, while onError can
     * come from any step, including authorization failure.
     */
    public interface ATCallBack {
        void onAtGetSuccess(int rssi, String imsi, String imei);
        void onError(String msg);
    }

}
