/*
 * Shows a camera's live stream and drives its controls: definition (video level) switching,
 * push-to-talk, snapshot and recording, pause and resume, and the jumps to playback and settings.
 * Playback begins in onResume through realPlay, which first obtains a token or the device info
 * when either is missing; results come back as messages to handleMessage, which goes on to
 * startRealPlay and, on success, enables the controls. mStatus is the shared play state (1
 * starting, 3 playing, 2 stopped or failed), and every start, stop and UI toggle checks or sets
 * it. Voice talk runs alongside the stream and is ended before the stream stops in onStop, or when
 * the screen turns landscape.
 */
package com.alvalix.smart.camera;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Lifecycle;

import com.alvalix.smart.R;
import com.alvalix.smart.data.Global;
import com.alvalix.smart.util.NetworkUtil;
import com.alvalix.smart.util.PopupWindowUtil;
import com.alvalix.smart.util.ScreenUtils;
import com.alvalix.smart.util.YsCameraUtil;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.dao.CameraInfoDao;
import com.talrilia.smart.util.StringUtil;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.bean.EZCameraInfo;

import java.util.List;

public class YsCameraRealPlayActivity extends YsCameraBaseActivity implements NavigationBar.OnRightClickListener {

	/* 清晰度**/
	private TextView definition;
	private TextView definitionLS;
	private View definitionPopView;
	private PopupWindow mDefinitionPopupWindow;
	/**
	 * Current video level; it stays null until device info arrives or a level is set, and while it
	 * is null setDefinitionUI leaves the labels untouched.
	 */
	private EZConstants.EZVideoLevel mCurrentDefinitionMode;
	
	/* 对讲**/
	private ImageView talk;
	private TextView talkText;
	private PopupWindow mTalkPopupWindow;
	private ImageButton mTalkBackControlIV = null;
	/**
	 * Set only when the talk-start message arrives and cleared on the talk-end message, so it
	 * still reads false while a talk request is pending.
	 */
	private boolean mIsOnTalk = false;
	private TextView talkingTV;
	
	/* 抓拍，录像提示, 回放**/
	private TextView photoText;
	private TextView recordText;
	private View playbackLL;
	
	/**
	 * True from startRealPlay until stopRealPlay; a play-success message that arrives after a stop
	 * is ignored because of this flag.
	 */
	private boolean isStartRealPlay;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ys_realplay);
		initCommonData();
		initView();
	}

	private void initView() {
		initCommonView();
		
		definition = findViewById(R.id.tool_definition);
		definition.setOnClickListener(this);
		// Stays disabled until handleRealPlaySuccess enables it; disableControl turns it off again
		// on stop.
		definition.setEnabled(false);
		
		definitionLS = findViewById(R.id.definitionLS);
		definitionLS.setOnClickListener(this);
		definitionLS.setEnabled(false);
		
		definitionPopView = View.inflate(this, R.layout.ys_definition_pop, null);
		int width = getResources().getDimensionPixelSize(R.dimen.ys_camera_definition_width);
		// Measured up front so openQualityPopupWindow can read the popup's measured height before
		// it has ever been shown.
		definitionPopView.measure(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		mDefinitionPopupWindow = new PopupWindow(definitionPopView, width, ViewGroup.LayoutParams.WRAP_CONTENT);
		PopupWindowUtil.initPopup(mDefinitionPopupWindow, new BitmapDrawable());
		
		talk = findViewById(R.id.talk);
		talk.setOnClickListener(this);
		talk.setEnabled(false);
		
		talkText = findViewById(R.id.talkText);
		talkText.setEnabled(false);
		
		photoText = findViewById(R.id.photoText);
		photoText.setEnabled(false);
		
		recordText = findViewById(R.id.recordText);
		recordText.setEnabled(false);
		
		playbackLL = findViewById(R.id.playbackLL);
		playbackLL.setOnClickListener(this);
		
		titleBar.setOnRightClickListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Reloaded from the local store by key on every resume, so the title follows the stored
		// record; if the record is gone the screen closes before any playback is tried.
		cameraInfo = CameraInfoDao.selCameraInfoByCameraKey(cameraInfo.getCameraKey());
		if (cameraInfo == null) {
			finish();
			return;
		}
		titleBar.setCenterText(YsCameraUtil.getCameraName(context, cameraInfo));
		
		// The last saved frame sits behind the surface as a placeholder until video arrives;
		// handleRealPlaySuccess clears it.
		Bitmap localBitmap = getLastFrame();
		if (localBitmap != null) {
			mPlaySv.setBackgroundDrawable(new BitmapDrawable(localBitmap));
		}

		realPlay();
	}
	
	private void startRealPlay() {
		if (ezDeviceInfo == null) {
			return;
		}
		// 1: 正在开始, 3: 正在播放
		if(mStatus == 1 || mStatus == 3){
			return;
		}
		if(!NetworkUtil.isNetworkEnable(context)) {
			Toast.makeText(context, context.getString(R.string.net_disconnect), Toast.LENGTH_SHORT).show();
            return;
        }

		// Set to starting before the player is built, so a second call made in the meantime
		// returns at the check above.
		mStatus = 1;

		// The player is created once and reused across stops and restarts; when no EZCameraInfo is
		// found the channel defaults to 1.
		if (mEZPlayer == null) {
			EZCameraInfo cameraInfo = getEZCameraInfo();
			if (cameraInfo == null) {
				mEZPlayer = mEZOpenSDK.createPlayer(this.cameraInfo.getCameraSeq(), 1);
			} else {
				mEZPlayer = mEZOpenSDK.createPlayer(this.cameraInfo.getCameraSeq(),cameraInfo.getCameraNo());
			}
		}
		
		// Encrypted devices get the camera's verification code before the stream starts.
		if (ezDeviceInfo.getIsEncrypt() == 1) {  
			mEZPlayer.setPlayVerifyCode(this.cameraInfo.getCameraCheckNo());
		}
		
		// Player events are delivered to mHandler and end up in handleMessage.
		mEZPlayer.setHandler(mHandler);
		mEZPlayer.setSurfaceHold(mPlaySh);
		isStartRealPlay = true;
		mEZPlayer.startRealPlay();
		updateLoadingProgress(10);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Any talk session is ended before the stream each time the screen stops.
		if (mIsOnTalk) {
			stopVoiceTalk();
		}
		stopRealPlay();
	}
	
	private void stopRealPlay() {
		if (mEZPlayer == null) {
			return;
		}
		isStartRealPlay = false;
		// Only a true return from the player moves the UI to the stopped state; on false, mStatus
		// keeps its old value.
		if (mEZPlayer.stopRealPlay()) {
			handleStopPlaySuccess();
		}
	}
	
	private void handleStopPlaySuccess() {
		// 2 is the stopped state, and the pause button checks for it to decide whether to resume.
		mStatus = 2;

		pause.setImageResource(R.drawable.camera_play_selector);
		pauseLS.setImageResource(R.drawable.camera_play_selector);
		loadingPause();
		
		stopUpdateTimer();
		disableControl();
		
		// The frame returned by saveLastFrame is shown over the surface so the paused view is not
		// blank.
		Bitmap localBitmap = saveLastFrame();
		if (localBitmap != null) {
			mPlaySv.setBackgroundDrawable(new BitmapDrawable(localBitmap));
		}
	}
	
	private void disableControl() {
		sound.setEnabled(false);
		soundLS.setEnabled(false);

		definition.setEnabled(false);
		definitionLS.setEnabled(false);

		talk.setEnabled(false);
		
		talkText.setEnabled(false);
		photo.setEnabled(false);
		photoLS.setEnabled(false);
		photoText.setEnabled(false);

		record.setEnabled(false);
		recordLS.setEnabled(false);
		recordText.setEnabled(false);
		
		// INVISIBLE hides the flow counters but keeps their layout space, so nearby views do not
		// shift.
		flow.setVisibility(View.INVISIBLE);
		flowLS.setVisibility(View.INVISIBLE);
	}
	
	@Override
	protected void onOrientationChanged() {
		// The definition popup closes on every rotation. In landscape the playback entry is hidden
		// and any talk session ends along with its popup.
		PopupWindowUtil.dismissPopup(mDefinitionPopupWindow);
		super.onOrientationChanged();
		if(mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
			playbackLL.setVisibility(View.GONE);
			if (mIsOnTalk) {
				PopupWindowUtil.dismissPopup(mTalkPopupWindow);
				stopVoiceTalk();
			}
		} else {
			playbackLL.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public boolean handleMessage(Message msg) {
		// Messages are ignored while the screen is not resumed. The method returns false in every
		// case, so it never marks a message as consumed.
		if(!isResumed) {
			return false;
		}
		// Messages every camera screen shares go to the base class first; the switch then handles
		// the codes for this screen.
		handleCommonMessage(msg.what);
		switch (msg.what) {
		case 102: { // 播放成功
			// A success that arrives after stopRealPlay has cleared the flag is dropped, so a
			// stopped screen does not turn its controls back on.
			if (isStartRealPlay) {
				handleRealPlaySuccess();
			}
			break;
		}
		case 103: { // 播放失败
			String info = "";
			// The error code is appended in brackets; for example, code 400 gives the failure text
			// followed by "[400]". An obj that is not an ErrorInfo gives the bare text.
			if (msg.obj instanceof ErrorInfo) {
				info = "[" + ((ErrorInfo) msg.obj).errorCode + "]";
			}
			info = getString(R.string.video_play_failed) + info;
			handleRealPlayFailed(info);
			break;
		}
		case 300: { // 刷新计时
			updateTimerUI();
			break;
		}
		case 113: { // 对讲开始成功
			handleVoiceTalkSucceed();
			break;
		}
		case 114: { // 对讲开始失败
			String error = "";
			if (msg.obj != null) {
				// A non-null obj is cast to ErrorInfo; its description and bracketed code form the
				// toast text.
				ErrorInfo mErrorInfo = (ErrorInfo) msg.obj;
                error = mErrorInfo.description + "[" + mErrorInfo.errorCode + "]";
			}
			handleVoiceTalkFailed(error);
			break;
		}
		case 115: { // 对讲结束
			handleVoiceTalkStopped();
			break;
		}
		case 302: { // 获取设备信息成功
			handleGetEZDeviceSuccess();
			break;
		}
		default:
			break;
		}
		return false;
	}
	
	private void handleRealPlaySuccess() {
		// Enables all controls and starts the timer. It records the player's current stream flow
		// as lastStreamFlow, then sets mStatus to 3 and restores sound to match the saved
		// preference.
		loading_rl.setVisibility(View.GONE);

		definition.setEnabled(true);
		definitionLS.setEnabled(true);
		
		pause.setEnabled(true);
		pause.setImageResource(R.drawable.camera_pause_selector);
		pauseLS.setEnabled(true);
		pauseLS.setImageResource(R.drawable.camera_pause_selector);
		
		sound.setEnabled(true);
		soundLS.setEnabled(true);
		
		talk.setEnabled(true);
		talkText.setEnabled(true);
		photo.setEnabled(true);
		photoLS.setEnabled(true);
		photoText.setEnabled(true);
		record.setEnabled(true);
		recordLS.setEnabled(true);
		recordText.setEnabled(true);
		startUpdateTimer();

		flow.setVisibility(View.VISIBLE);
		flowLS.setVisibility(View.VISIBLE);
		
        if (mEZPlayer != null) {
    		lastStreamFlow = mEZPlayer.getStreamFlow();
        }
		
		setDefinitionUI();
		mStatus = 3;
		// Removes the placeholder frame so the live surface shows through.
		mPlaySv.setBackgroundResource(0);
    	if (mLocalInfo.isSoundOpen()) {
    		openSound();
    	} else {
    		closeSound();
    	}
	}
	
	private void handleRealPlayFailed(String info) {
		handleLoadingFailed(info);
		mStatus = 2;
		pause.setImageResource(R.drawable.camera_play_selector);
		pauseLS.setImageResource(R.drawable.camera_play_selector);
	}
	
	private void handleGetEZDeviceSuccess() {
		if (ezDeviceInfo != null) {
			// The first channel's video level sets the definition label before playback starts.
			List<EZCameraInfo> cameraList = ezDeviceInfo.getCameraInfoList();
			if (cameraList != null && cameraList.size() != 0) {
				mCurrentDefinitionMode = cameraList.get(0).getVideoLevel();
			}
		}
		Bitmap localBitmap = getLastFrame();
		if (localBitmap != null) {
			mPlaySv.setBackgroundDrawable(new BitmapDrawable(localBitmap));
		}
		// Shows the last frame and then starts playback, which completes the realPlay path that
		// had to fetch device info first.
		startRealPlay();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.pauseLS:
			case R.id.tool_pause:
				// Any state other than stopped (2) is stopped, including a start still in
				// progress; only the stopped state resumes.
				if (mStatus != 2) {	
					stopRealPlay();
				} else {
					realPlay();
				}
				break;
			case R.id.tool_definition:
				openQualityPopupWindow(definition);
				break;
			case R.id.definitionLS:
				openQualityPopupWindow(definitionLS);
				break;
			case R.id.definitionHigh:
				setDefinitionMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_HD);
				break;
			case R.id.definitionNormal:
				setDefinitionMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED);
				break;
			case R.id.definitionLow:
				setDefinitionMode(EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET);
				break;
			case R.id.talkback_close_btn:
				PopupWindowUtil.dismissPopup(mTalkPopupWindow);
				stopVoiceTalk();
				break;
			case R.id.talk:
				startVoiceTalk();
				break;

			case R.id.recordLS:
			case R.id.record:
				if (mIsRecording) {
					stopRecord(true, recordText);
				} else {
					startRecord(true, recordText);
				}
				break;
			case R.id.loadingResult_iv:
			    // The tag holds a status set elsewhere; only the values 1 and 3 retry playback,
			    // and any other value does nothing.
			    int status = (Integer) loadingResult_iv.getTag();
			    if (status == 1 || status == 3) {
			        realPlay();
			    }
			    break;
			case R.id.playbackLL:
				Intent intent = new Intent(context, YsCameraPlayBackActivity.class);
				intent.putExtra("cameraInfo", cameraInfo);
				startActivity(intent);
				break;
			default:
				break;
		}
	}
	
	private void openQualityPopupWindow(View anchor){
		((TextView)definitionPopView.findViewById(R.id.definitionHigh)).setOnClickListener(this);
		((TextView)definitionPopView.findViewById(R.id.definitionNormal)).setOnClickListener(this);
		((TextView)definitionPopView.findViewById(R.id.definitionLow)).setOnClickListener(this);
		
		// Centers the popup over its anchor; for example, an anchor 100 px wide and a popup 160 px
		// wide give an offset of -30.
		int xOff = (anchor.getMeasuredWidth() - mDefinitionPopupWindow.getWidth()) / 2;
		// A negative y offset lifts the popup from below the anchor to above it, by the popup's
		// height plus the anchor's height plus a margin.
		int height = definitionPopView.getMeasuredHeight() + anchor.getMeasuredHeight() + getResources().getDimensionPixelSize(R.dimen.margin_x2);
		mDefinitionPopupWindow.showAsDropDown(anchor, xOff, -height);
	}
	
	private void setDefinitionMode(final EZConstants.EZVideoLevel mode) {
		// The popup closes first, even when the network check below fails.
		mDefinitionPopupWindow.dismiss();
		if(!NetworkUtil.isNetworkEnable(context)) {
			Toast.makeText(context, context.getString(R.string.net_disconnect), Toast.LENGTH_SHORT).show();
            return;
        }
		// The level is set over the network, so off the main thread; the result is handled back on it.
		new Thread() {
			@Override
			public void run() {
				try {
					EZCameraInfo cameraInfo = getEZCameraInfo();

					// The channel defaults to 1 when no EZCameraInfo is found, the same fallback
					// startRealPlay uses.
					mEZOpenSDK.setVideoLevel(YsCameraRealPlayActivity.this.cameraInfo.getCameraSeq(), cameraInfo==null?1:cameraInfo.getCameraNo(), mode.getVideoLevel());
					mCurrentDefinitionMode = mode;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							handleSetVideoMode(true,0);
						}
					});
				} catch (BaseException e) {
					// On failure the stored level falls back to FLUNET, but the labels are left as they
					// were.
					mCurrentDefinitionMode = EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET;
					final int errorCode = e.getErrorCode();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							handleSetVideoMode(false,errorCode);
						}
					});
				}
			}
		}.start();
	}

	private void handleSetVideoMode(boolean success, int errorCode) {
		if (success) {
			setDefinitionUI();
			// A running stream is stopped and restarted 500 ms later so the new level is requested
			// again, unless the screen has stopped meanwhile; onResume then plays it.
			if (mStatus == 3) {
				stopRealPlay();
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
							realPlay();
						}
					}
				}, 500);
			}
		} else {
			// The error code goes into the resource string's placeholder as text.
			String error = String.format(getString(R.string.set_video_mode_failed), "" + errorCode);
			Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
		}
	}
	
	private void setDefinitionUI() {
		if(mCurrentDefinitionMode == null) return;
		// Compares by integer level. A level matching none of the three branches leaves the labels
		// unchanged.
		if(mCurrentDefinitionMode.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_FLUNET.getVideoLevel()) {
			definition.setText(R.string.quality_flunet);
			definitionLS.setText(R.string.quality_flunet);
		} else if(mCurrentDefinitionMode.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_BALANCED.getVideoLevel()) {
			definition.setText(R.string.quality_balanced);
			definitionLS.setText(R.string.quality_balanced);
		}else if(mCurrentDefinitionMode.getVideoLevel() == EZConstants.EZVideoLevel.VIDEO_LEVEL_HD.getVideoLevel()) {
			definition.setText(R.string.quality_hd);
			definitionLS.setText(R.string.quality_hd);
		}
	}
	
	private void startVoiceTalk() {
	    if (mEZPlayer == null) {
            return;
        }

		// Rotation is locked from the request until talk fails or ends; both of those paths turn
		// it back on.
		mScreenOrientationHelper.disableSensorOrientation();

	    showDialogNow(null, getString(R.string.camera_talk_requesting));
	    // Disabled to block repeat requests until the success or failure message arrives.
	    talk.setEnabled(false);
	    
	    // Live sound is muted before talk starts, and the icon changes only when closeSound
	    // reports success; handleVoiceTalkStopped reopens the sound later.
	    if (mEZPlayer.closeSound()) {
	    	sound.setImageResource(R.drawable.camera_mute_selector);
			soundLS.setImageResource(R.drawable.camera_mute_selector);
		}
	    
	    mEZPlayer.startVoiceTalk();
	}
	
	private void handleVoiceTalkSucceed() {
		dismissDialog();
		mIsOnTalk = true;
		mScreenOrientationHelper.disableSensorOrientation();

		sound.setEnabled(false);
		soundLS.setEnabled(false);
		talk.setEnabled(true);

		openTalkPopupWindow();
	}
	
	private void handleVoiceTalkFailed(String error) {
		dismissDialog();
		Toast.makeText(context, error, Toast.LENGTH_LONG).show();
		talk.setEnabled(true);
		mScreenOrientationHelper.enableSensorOrientation();
	}

	private void openTalkPopupWindow() {
		LayoutInflater lay = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    ViewGroup wnd = (ViewGroup)lay.inflate(R.layout.realplay_talkback_wnd, null, true);
	    wnd.setFocusable(true);
	    wnd.setFocusableInTouchMode(true);
	    
	    // 返回
        ImageButton close = wnd.findViewById(R.id.talkback_close_btn);
        close.setOnClickListener(this);
	    
	    // 点击开始对讲
	    mTalkBackControlIV = wnd.findViewById(R.id.talkback_control_iv);
	    // The button works by press and hold; mOnTouchListener turns talk on and off with the
	    // touch.
	    mTalkBackControlIV.setOnTouchListener(mOnTouchListener);
	    
	    // 控制对讲状态展示
	    talkingTV = wnd.findViewById(R.id.talkingTV);
	    
	    // Height of a 16:9 area at full screen width; for example, 1080 px wide gives 607 px.
	    int metrics = getResources().getDisplayMetrics().widthPixels * 9 / 16;
	    // The popup sits under operate1 and fills the rest of the screen: screen height minus the
	    // status bar, 48 dp, the 16:9 area and operate1's own height.
	    mTalkPopupWindow = new PopupWindow(wnd,
	            ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight(context) - ScreenUtils.getStatusHeight(context) - ScreenUtils.dp2px(context, 48.0F) - metrics - operate1.getHeight(), true);
	    mTalkPopupWindow.setAnimationStyle(R.style.popup_anim);
	    // Focus granted in the constructor is taken away here, and touches outside do not close
	    // the popup; only the close button or a turn to landscape dismisses it.
	    mTalkPopupWindow.setFocusable(false);
	    mTalkPopupWindow.setOutsideTouchable(false);
		mTalkPopupWindow.showAsDropDown(operate1);
		mTalkPopupWindow.update();
	}
	
	private void stopVoiceTalk() {
		if (mEZPlayer == null) {
            return;
        }
		// Only requests the stop; flags and buttons are reset when the talk-end message reaches
		// handleVoiceTalkStopped.
		mEZPlayer.stopVoiceTalk();
	}
	
	private void handleVoiceTalkStopped() {
		mIsOnTalk = false;
		mScreenOrientationHelper.enableSensorOrientation();

		talk.setEnabled(true);
		sound.setEnabled(true);
		soundLS.setEnabled(true);
		
		// Sound reopens only if the stream is still playing and the saved preference has sound on.
		if (mStatus == 3 && mEZPlayer != null && mLocalInfo.isSoundOpen()) {
			if (mEZPlayer.openSound()) {
				sound.setImageResource(R.drawable.camera_sound_selector);
				soundLS.setImageResource(R.drawable.camera_sound_selector);
			}
		}
	}
	
    /**
     * Press turns the talk channel on and release turns it off, swapping the hint text each time.
     * Returning false leaves the button's own touch handling in place.
     */
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 按下开始对讲
                    if (v.getId() == R.id.talkback_control_iv) {
                        if (mEZPlayer != null) {
                            mEZPlayer.setVoiceTalkStatus(true);
                            talkingTV.setText(R.string.release_to_finish);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // 松开结束对讲
                    if (v.getId() == R.id.talkback_control_iv) {
                        if (mEZPlayer != null) {
                            mEZPlayer.setVoiceTalkStatus(false);
                            talkingTV.setText(R.string.press_to_talk);
                        }
                    }
                    break;
			    default:
				    break;
            }
            return false;
        }
    };
	
	@Override
	public void onRightClick(View v) {
		Intent intent = new Intent(this, YsCameraSettingActivity.class);
		if (ezDeviceInfo != null) {
			// The device version is passed only once device info has loaded.
			intent.putExtra("version", ezDeviceInfo.getDeviceVersion());
		}
		EZCameraInfo info = getEZCameraInfo();
		// Passes channel 1 when no EZCameraInfo is found, the same fallback startRealPlay uses.
		intent.putExtra("cameraNo", info == null ? 1 : info.getCameraNo());
		intent.putExtra("cameraInfo", cameraInfo);
		startActivity(intent);
	}

	private void realPlay() {
		// Takes one of three paths. With no token, the token is requested with this activity as
		// listener. With known device info, an offline status (2) posts 304 and any other status
		// starts playback. With no device info, the info is fetched, and the 302 message then
		// starts playback in handleGetEZDeviceSuccess.
		startLoadingUI();
		if (StringUtil.isEmpty(Global.ysAccessToken)) {
			AlvalixApi.appCameraToken(this);
		}else if (ezDeviceInfo != null) {
			if (ezDeviceInfo.getStatus() == 2) {
				// 设备离线
				mHandler.sendEmptyMessage(304);
			} else {
				startRealPlay();
			}
        } else {
            getEZDeviceInfo();
        }
	}
	
	@Override
	public void onBackPressed() {
		// A recording made in portrait is stopped before leaving the screen.
		if(mIsRecording && mOrientation == Configuration.ORIENTATION_PORTRAIT){
			stopRecord(true, recordText);
		}
		super.onBackPressed();
	}

}
