/*
 * Adds one lock key (fingerprint, password, card or remote, chosen by mKeyType) to a door lock
 * over BLE, then registers it with the server. The activity hosts a setup fragment and a progress
 * fragment. doAddKeyBleMethod is the entry point: it shows the progress fragment, builds the add
 * action from the key group's validity rules, authenticates through AuthManager and passes each
 * lock response to the progress fragment. When the lock reports a completed entry with a key id,
 * addKeyRestRequest posts it to the server. The activity then finishes with RESULT_OK, or for
 * fingerprints first opens a naming screen. Failures open a dialog whose retry reuses the title,
 * password and alarm flag kept in fields.
 */
package com.alvalix.smart.hxj3_0.user.key;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.AddLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.AddLockKeyResult;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.common.AuthManager;
import com.alvalix.smart.hxj3_0.user.key.addface.AddFaceKeyActivity;
import com.alvalix.smart.util.AlarmUtils;
import com.alvalix.smart.util.HxjKeyGroupUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.Type2StringName;
import com.alvalix.smart.view.DialogFragmentButton;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.ble.util.Logger;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.event.AppAddLockKeyEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.AddLockKeyParam;
import com.talrilia.smart.model.bo.KeyGroupInfo;
import com.talrilia.smart.util.TimeUtils;

import io.reactivex.disposables.Disposable;

public class HXJKeyCtrlActivity extends BaseActivity
        implements KeyAddFragment.OnListFragmentInteractionListener,
                    KeyAddAnotherFragment.OnListFragmentInteractionListener, KeyAddingFragment.OnListFragmentInteractionListener {

    private static final String TAG = "KeyCtrlActivity";

    private long mLockId;
    private DoorLockInfo mDoorLockInfo;
    private KeyAddFragment mkeyAddFragment;
    private KeyAddingFragment mkeyAddingFragment;
    private int mKeyType;
    private String mMacAdd;
    /**
     * Holds the setup fragment at 0 and the progress fragment at 1. currentTabIndex is the index
     * shown now and index is the one requested; both start at 0.
     */
    private Fragment[] fragments;
    private int currentTabIndex;
    private int index;
    private HxjImplBleManage hxjBleClient;
    private Disposable mdDisposable;
    private KeyGroupInfo mKeyDetailGroupInfo;
    /**
     * Inputs of the latest add attempt. They are kept so the error dialog's retry can repeat the
     * call, and they are cleared in onDestroy.
     */
    private String mTrimPassTitle;
    private String mPassword;
    private int mIsAlarmKey;
    /**
     * Plays the success or failure tone. onPause stops it.
     */
    private MediaPlayer mediaPlayer;
    private boolean isApartmentLock = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.key_ctrl_activity);
        // Extras are read on every start. When the activity is recreated from saved state, the
        // restored fragments are replaced by new ones, so the add starts over.
        mLockId = getIntent().getLongExtra("lockId", 0);
        mKeyType = getIntent().getIntExtra("keyType", 0);
        mDoorLockInfo = (DoorLockInfo) getIntent().getSerializableExtra("doorlockinfo");
        // The doorlockinfo extra is dereferenced directly, so callers must always supply it.
        mMacAdd = mDoorLockInfo.getLockMac();
        mKeyDetailGroupInfo = (KeyGroupInfo) getIntent().getSerializableExtra("keyDetailGroupInfo");
        isApartmentLock = getIntent().getBooleanExtra("apartment_lock",false);
        hxjBleClient = HxjImplBleManage.getInstance(this);
        // Picks the first fragment: 0 for setup and 1 for progress. Any other value leaves the
        // container empty.
        int nextIndex = getIntent().getIntExtra("nextIndex",0);
        initFragments(nextIndex);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends any pending subscription and drops the stored retry inputs along with the screen.
        if (mdDisposable != null) mdDisposable.dispose();
        mTrimPassTitle = null;
        mPassword = null;
        mIsAlarmKey = 0;
    }

    private void initFragments(int nextIndex) {
        mkeyAddFragment = KeyAddFragment.newInstance(mLockId, mKeyType, mMacAdd,mKeyDetailGroupInfo,isApartmentLock);
        mkeyAddingFragment = KeyAddingFragment.newInstance(mLockId, mKeyType, mMacAdd);
        fragments = new Fragment[] {
                mkeyAddFragment, mkeyAddingFragment
        };
        if (nextIndex == 0){
            // commitNow applies the replace synchronously, so the fragment is attached before
            // onCreate returns.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, mkeyAddFragment).commitNow();
        }
        else if (nextIndex == 1){
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, mkeyAddingFragment).commitNow();
        }
    }

    private void changeFragmentIndex(int index) {
        this.index = index;
        switchFragment();
    }

    /**
     * Hides the current fragment, adds the target only on first use, then shows it. Both instances
     * stay alive and keep their state between switches. commit is asynchronous, so the switch
     * takes effect after this call returns.
     */
    private void switchFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragments[currentTabIndex]);
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.container, fragments[index]);
        }
        transaction.show(fragments[index]).commit();
        currentTabIndex = index;
    }

    @Override
    public void onBackPressed() {
        // Back never calls super. The lock's running command is aborted first, which needs an auth
        // action. Then the activity closes after 300 ms, even if auth fails.
        AuthManager.getAuth(mDoorLockInfo, new AuthManager.AuthAction() {
            @Override
            public void onAuth(final BlinkyAuthAction action) {
                BlinkyAction blinkyAction = new BlinkyAction();
                blinkyAction.setBaseAuthAction(action);
                HXJKeyCtrlActivity.this.hxjBleClient.abortCurrentCmd(blinkyAction,null);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },300);
            }

            @Override
            public void onAuthFail(String msg, int code) {
                ToastUtil.show(msg);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                },300);
            }
        });

    }

    /**
     * Called by the hosted fragments to switch between setup (0) and progress (1). fromUid is
     * ignored.
     */
    @Override
    public void onChangePosition(int position, boolean fromUid) {
        changeFragmentIndex(position);
    }

    @Override
    public void onLockKeyIdReturn(int lockKeyId) {

    }

    @Override
    public void onAddPassToReturn(int keyType,String title,String password,boolean isAlarmKey) {
    }

    /**
     * Calling finish removes this screen, so leaving the face entry screen does not come back
     * here.
     */
    public void pushToAddFaceActivity(KeyGroupInfo addedKeyGroupInfo){
        Log.d(TAG, "跳转到添加人脸页面");
        Intent intent = new Intent(this, AddFaceKeyActivity.class);
        intent.putExtra("LockInfo",mDoorLockInfo);
        intent.putExtra("KeyGroupInfo",addedKeyGroupInfo);
        startActivity(intent);
        finish();
    }

    /**
     * Runs one add attempt and is also the retry path from the error dialog. Every outcome ends in
     * the progress fragment's UI, a server submission, a toast or the error dialog.
     */
    public void doAddKeyBleMethod(final KeyGroupInfo addedKeyGroupInfo, final String trimPassTitle, final String password, final int isAlarmKey) {
        // A null key group returns silently, with no dialog or toast.
        if (addedKeyGroupInfo == null) return;
        mKeyDetailGroupInfo = addedKeyGroupInfo;
        // Password keys stay on the current fragment. Other types switch to the progress fragment
        // unless it is already shown.
        if (mKeyType != 2 && currentTabIndex != 1){
            changeFragmentIndex(1);
        }
        // The 100 ms delay lets the asynchronous fragment switch settle before the BLE exchange
        // begins and responses reach mkeyAddingFragment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Stored only when the delayed task runs, so a retry started from the dialog gets
                // exactly these values back.
                mTrimPassTitle = trimPassTitle;
                mPassword = password;
                mIsAlarmKey = isAlarmKey;
                final AddLockKeyAction blinkyAction = new AddLockKeyAction();
                blinkyAction.setAddedKeyType(mKeyType);
                blinkyAction.setPassword(password);
                blinkyAction.setAddedKeyGroupId(addedKeyGroupInfo.getKeyGroupId());
                blinkyAction.setLocalRemoteMode(1);
                // Current time in whole seconds since the epoch, narrowed to int.
                blinkyAction.setModifyTimestamp((int) (TimeUtils.getNowMills()/1000));
                blinkyAction.setVaildNumber(255);
                // Key group type 1 uses valid mode 0 with a start and end date. Type 2 uses valid
                // mode 1 and adds weekdays and a daily time window. Any other type is permanent:
                // start 0 and end -1.
                if (addedKeyGroupInfo.getKeyGroupType() == 1) { //按小时
                    blinkyAction.setVaildMode(0);
                    blinkyAction.setValidStartTime(addedKeyGroupInfo.getBeginDate());//开始时间
                    blinkyAction.setValidEndTime(addedKeyGroupInfo.getEndDate());//结束时间
                } else if (addedKeyGroupInfo.getKeyGroupType() == 2) { //按天
                    blinkyAction.setVaildMode(1);
                    blinkyAction.setValidStartTime(addedKeyGroupInfo.getBeginDate());//开始时间
                    blinkyAction.setValidEndTime(addedKeyGroupInfo.getEndDate());//结束时间
                    blinkyAction.setWeek(addedKeyGroupInfo.getWeeks());
                    //每天的开始时间,为一天中的第几个小时的分钟数
                    blinkyAction.setDayStartTimes(HxjKeyGroupUtil.dayStrToMinute(addedKeyGroupInfo.getDayStartTimes())); // 0-1439 从凌晨开始，一天中的第几分钟算起
                    blinkyAction.setDayEndTimes(HxjKeyGroupUtil.dayStrToMinute(addedKeyGroupInfo.getDayEndTimes())); // 0-1439 从凌晨开始，一天中的第几分钟算起
                } else { //永久的
                    blinkyAction.setVaildMode(0);
                    blinkyAction.setValidStartTime(0L);
                    blinkyAction.setValidEndTime(-1L);
                }
                // Fingerprint, card and remote get author mode 0 and password gets 1. Any other
                // key type keeps the key type set above and no author mode.
                switch (mKeyType) {
                    case 1: //指纹
                        blinkyAction.setAuthorMode(0);
                        blinkyAction.setAddedKeyType(1); //如果是指纹，类型为1
                        break;
                    case 2: //普通密码
                        blinkyAction.setAuthorMode(1);
                        blinkyAction.setAddedKeyType(2); //如果是密码，类型为2
                        // The 6-12 length check only adds a log line. The password set earlier
                        // stays on the action either way.
                        if(password != null && password.length()>= 6 && password.length() <=12){
                            blinkyAction.setPassword(password);
                        }else{
                            Logger.d("密码长度不对");
                        }
                        break;
                    case 4: //卡
                        blinkyAction.setAuthorMode(0);
                        blinkyAction.setAddedKeyType(4); //如果是卡，类型为4
                        break;
                    case 8: //遥控器
                        blinkyAction.setAuthorMode(0);
                        blinkyAction.setAddedKeyType(8); //如果是遥控器，类型为8
                        break;
                }
                // The loading dialog is shown before auth, and every auth or BLE outcome below
                // dismisses it.
                showBleLoading(mDoorLockInfo.getLockId(), mDoorLockInfo.getBleActiveTimes() ,"");
                AuthManager.getAuth(mDoorLockInfo, new AuthManager.AuthAction() {
                    @Override
                    public void onAuth(BlinkyAuthAction action1) {
                        blinkyAction.setBaseAuthAction(action1);
                        hxjBleClient.addLockKey(blinkyAction, new FunCallback<AddLockKeyResult>() {
                            @Override
                            public void onResponse(final Response<AddLockKeyResult> response) {
                                dismissDialog();
                                Log.w(TAG, "onResponse() called with: response = [" + response.code() + "]");
                                // Code 16 is passed to the progress fragment as well, but it never
                                // leads to a server submission.
                                if(response.code() == 16){
                                    mkeyAddingFragment.initPrepareAddUIx(response.body(),response.isSuccessful());
                                }else if (response.isSuccessful()) {
                                    mkeyAddingFragment.initPrepareAddUIx(response.body(),response.isSuccessful());
                                    // Submits only when the lock reports a non-zero key id and
                                    // authorTimes/authorNum equals 1 in integer division. The
                                    // authorNum check avoids dividing by zero. With authorNum 3:
                                    // authorTimes 2 gives 0 and only refreshes the UI, while 3, 4
                                    // or 5 give 1 and submit.
                                    if (response.body().getAuthorNum() != 0 && response.body().getAuthorTimes()/response.body().getAuthorNum() == 1 && response.body().getLockKeyId() != 0){
                                        // Only fingerprint and card entries play the success tone.
                                        // A tone failure is logged and the submission still goes
                                        // ahead.
                                        if (mKeyType == 1 || mKeyType == 4){
                                            try {
                                                mediaPlayer = AlarmUtils.startAlarm(R.raw.input_success, true);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        AddLockKeyParam.Builder builder = new AddLockKeyParam.Builder();
                                        // The lock id is narrowed to int. The key name and alarm
                                        // flag come from the stored fields set for this attempt.
                                        builder.lockId((int) mLockId)
                                                .keyGroupId(addedKeyGroupInfo.getKeyGroupId())
                                                .lockKeyId(response.body().getLockKeyId())
                                                .keyType(mKeyType)
                                                .keyName(mTrimPassTitle)
                                                .isAlarmKey(mIsAlarmKey);
                                        // For timed groups, authorMode is finally set to the key
                                        // group type (1 or 2), replacing the constant set first.
                                        // Dates, daily times and weeks are sent as given, not
                                        // converted to minutes.
                                        if (addedKeyGroupInfo.getKeyGroupType() == 1) { //按小时
                                            builder.authorMode(1)
                                                    .validStartTime(addedKeyGroupInfo.getBeginDate())
                                                    .validEndTime(addedKeyGroupInfo.getEndDate())
                                                    .dayStartTimes(addedKeyGroupInfo.getDayStartTimes())
                                                    .dayEndTimes(addedKeyGroupInfo.getDayEndTimes())
                                                    .authorMode(addedKeyGroupInfo.getKeyGroupType())
                                                    .weeks(addedKeyGroupInfo.getWeeks());
                                        } else if (addedKeyGroupInfo.getKeyGroupType() == 2) { //按天
                                            builder.authorMode(2)
                                                    .validStartTime(addedKeyGroupInfo.getBeginDate())
                                                    .validEndTime(addedKeyGroupInfo.getEndDate())
                                                    .dayStartTimes(addedKeyGroupInfo.getDayStartTimes())
                                                    .dayEndTimes(addedKeyGroupInfo.getDayEndTimes())
                                                    .authorMode(addedKeyGroupInfo.getKeyGroupType())
                                                    .weeks(addedKeyGroupInfo.getWeeks());
                                        } else { //永久的
                                            // Permanent keys send 0 to 0xFFFFFFFF (4294967295) to
                                            // the server, whereas the lock action above got -1.
                                            builder.validStartTime(0L);
                                            builder.validEndTime(0xFFFFFFFFL);
                                        }
                                        addKeyRestRequest(builder);
                                    }
                                } else {
                                    // Fingerprint, card and remote failures show the error dialog
                                    // with a tone. Password and other types only get a toast.
                                    if (mKeyType == 4 || mKeyType == 1 || mKeyType == 8){
                                        String errormsg = StatusCode.parse(response.code(), context);
                                        // Response code 0xFF05 with no parsed message falls back
                                        // to the BLE-disconnected text.
                                        if (TextUtils.isEmpty(errormsg) && response.code() == StatusCode.DISCONNECTED) {
                                            errormsg = getString(R.string.ble_is_disconnected);
                                        }
                                        showErrorDialog(response.code(),errormsg);
                                    }
                                    else {
                                        ToastUtil.show(StatusCode.parse(response.code(), context));
                                        dismissDialog();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(Throwable e) {
                                // A transport failure shows the exception message and leaves the
                                // current fragment in place.
                                dismissDialog();
                                ToastUtil.show(e.getMessage());
                            }
                        });

                    }

                    @Override
                    public void onAuthFail(String msg, int code) {
                        dismissDialog();
                        ToastUtil.show(msg);
                    }
                });

            }}, 100);
    }

    /**
     * Plays the failure tone, then shows a dialog whose buttons depend on the lock's result code.
     */
    private void showErrorDialog(final int result,String content){
        try {
            mediaPlayer = AlarmUtils.startAlarm(R.raw.input_failed, true);
        } catch(Exception e) {
            e.printStackTrace();
        }
        DialogFragmentButton errorDialog = new DialogFragmentButton();
        // The message may contain a format placeholder, which is filled with the key type's
        // display name.
        errorDialog.setTitle(String.format(content, Type2StringName.keyType2tsr(mKeyType)));
        // Result 1 offers retry and a help button. Result 7 shows the duplicate-key text with a
        // confirm button. Every other code gets confirm only.
        if (result == 1){
            errorDialog.setRightButtonText(getString(R.string.retry));
            errorDialog.setLeftButtonText(getString(R.string.how_to_resolve));
        }else if (result == 7){
            errorDialog.setContent(getString(R.string.add_key_repeat_error_msg, Type2StringName.keyType2tsr(mKeyType), Type2StringName.keyType2tsr(mKeyType)));
            errorDialog.setRightButtonText(getString(R.string.confirm));
        }else {
            errorDialog.setRightButtonText(getString(R.string.confirm));
        }
        errorDialog.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
            @Override
            public void onRightButtonClick(View v) {
                // For 1 and 7 the right button retries with the stored group, title, password and
                // alarm flag. Any other code returns to the setup fragment.
                if (result == 1 || result == 7){
                    doAddKeyBleMethod(mKeyDetailGroupInfo,mTrimPassTitle,mPassword,mIsAlarmKey);
                }else {
                    changeFragmentIndex(0);
                }
                dismissDialog();
            }

            @Override
            public void onCenterButtonClick(View v) {

            }

            @Override
            public void onLeftButtonClick(View v) {
                howToResolve();
            }
        });
        // Showing after the state has been saved throws IllegalStateException. The exception is
        // swallowed, so no dialog appears then.
        try {
            errorDialog.show(getSupportFragmentManager(),"");
        } catch(IllegalStateException e) {
        }
    }

    /**
     * Explains how to leave add mode on the lock.
     */
    private void howToResolve(){
        DialogFragmentButton errorDialog = new DialogFragmentButton();
        errorDialog.setTitle(getString(R.string.how_to_resolve));
        errorDialog.setContent(getString(R.string.ble_exit_add, Type2StringName.keyType2tsr(mKeyType)));
        errorDialog.setRightButtonText(getString(R.string.confirm));
        errorDialog.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
            @Override
            public void onRightButtonClick(View v) {
                // Confirming goes through onBackPressed, so the lock command is aborted before the
                // activity closes.
                onBackPressed();
            }

            @Override
            public void onCenterButtonClick(View v) {

            }

            @Override
            public void onLeftButtonClick(View v) {

            }
        });
        errorDialog.show(getSupportFragmentManager(),"");
    }

    public final static int REQUEST_CODE_ADD_OTHER = 1001;
    /**
     * Posts the built key to the server. The loading dialog is dismissed on every reply.
     */
    public void addKeyRestRequest(AddLockKeyParam.Builder builder) {//提交添加
        AddLockKeyParam addLockKeyParam = builder.build();
        showDialogDelayed();
        AlvalixApi.appAddLockKey(addLockKeyParam, new EventDataListener(){
            @Override
            public void eventReturned(BaseEvent baseEvent){
                dismissDialog();
                // Result 0 means success. The next step is delayed by 1000 ms.
                if (baseEvent.getResult() == 0){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Fingerprints continue to the naming screen, and onActivityResult
                            // finishes once that screen returns OK. Other types finish here with
                            // RESULT_OK.
                            if (mKeyType == 1){
                                //录入完指纹跳去设置指纹名称
                                Intent intent = new Intent(HXJKeyCtrlActivity.this, KeyDetailSettingActivity.class);
                                intent.putExtra("keyType",mKeyType);
                                intent.putExtra("keyGroupId",mKeyDetailGroupInfo.getKeyGroupId());
                                intent.putExtra("lockId",(int)mLockId);
                                intent.putExtra("mac_add",mMacAdd);
                                // A successful reply is cast to AppAddLockKeyEvent to read the
                                // server's key id.
                                intent.putExtra("key_id",((AppAddLockKeyEvent)baseEvent).getKeyId());
                                startActivityForResult(intent,REQUEST_CODE_ADD_OTHER);
                            }
                            else {
                                ToastUtil.show(getString(R.string.add_success));
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    },1000);
                }
                else {
                    // Non-zero results show a common error toast. The screen stays open so the
                    // user can act.
                    ToastUtil.show(ErrorMessage.getCommonToast(baseEvent.getResult(),baseEvent.getErrorMessage()));
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the foreground stops whichever tone is playing.
        AlarmUtils.stopAlarm(mediaPlayer, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the naming screen closes this activity with success. A cancelled
        // naming screen leaves it open.
        if (requestCode == REQUEST_CODE_ADD_OTHER && resultCode == RESULT_OK){
            ToastUtil.show(getString(R.string.add_success));
            setResult(RESULT_OK);
            finish();
        }
    }
}
