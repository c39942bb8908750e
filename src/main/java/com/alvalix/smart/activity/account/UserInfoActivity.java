/*
 * Shows the signed-in user's profile from the local UserInfoDao record: avatar, account, nickname,
 * gender and server area. Each row leads to its own edit flow. To change the avatar, the photo
 * popup starts the camera or gallery, and onActivityResult passes the picture to Crop for a square
 * cut into the clip directory. The cropped file is then uploaded with a Qiniu upload token, and
 * the resulting key is saved through appModifyUserInfo. Nickname and gender are edited in child
 * activities, and when those return the rows are re-read from the DAO. Logout and account deletion
 * call the server API and send the user to LoginActivity when they succeed.
 */
package com.alvalix.smart.activity.account;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.SystemPermissionsHelper;
import com.alvalix.smart.activity.accountnew.ChangePasswordActivity;
import com.alvalix.smart.activity.accountnew.LoginActivity;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.data.Global;
import com.alvalix.smart.popup.PhotoSelectPopup;
import com.alvalix.smart.util.BuildTypeUtils;
import com.alvalix.smart.util.PopupWindowUtil;
import com.alvalix.smart.util.SystemResource;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.UserInfoUtil;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.CommonItemWithoutArrow;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.NavigationBar;
import com.alvalix.smart.view.ProgressDialogFragment;
import com.alvalix.smart.view.UserInfoItem;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.UserInfo;
import com.talrilia.smart.dao.UserInfoDao;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.event.CommonUploadTokenEvent;
import com.talrilia.smart.model.bo.ModifyUserInfo;
import com.talrilia.smart.sharedpreference.ServerAreaCache;
import com.talrilia.smart.util.PhoneUtil;
import com.talrilia.smart.util.StringUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Acts as its own click listener and as the listener for the logout confirmation dialog. It also
 * receives server replies for logout, the upload token and profile changes, and eventReturned
 * tells these apart by event method name.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, EventDataListener,
		DialogFragmentButton.OnButtonClickListener, ProgressDialogFragment.OnCancelClickListener, SystemPermissionsHelper {

	private static final String TAG = "UserInfoActivity";
	private NavigationBar navigationBar;
	private UserInfoItem userInfoItem;
	private CommonItemWithoutArrow account_ci;
	private CommonItem auth_magage_ci;
	private CommonItem nickname_ci;
	private CommonItem gender_ci;
	private View logout_btn;
	private View finish_btn;
	private CommonItem modifyPassword_ci;
	private CommonItem server_area_ci;
	private CommonItem delete_account_ci;

	/**
	 * Set from the "isForceJump" extra. When true the screen works as a must-complete step: logout
	 * is hidden, a finish button is shown and account deletion is never offered.
	 */
	private boolean isForceJump;

	private PhotoSelectPopup photoSelectPopup;

	/**
	 * Request codes for startActivityForResult. They must stay distinct from each other and from
	 * Crop.REQUEST_CROP, because onActivityResult dispatches on the code alone.
	 */
	private final int REQUEST_CODE_TAKE_PHOTO = 0;
	private final int REQUEST_CODE_PHOTO_ALBUM = 1;
	private final int REQUEST_CODE_CLIP_COMPLETE = 2;

	private final int REQUEST_CODE_NICKNAME = 3;
	private final int REQUEST_CODE_GENDER = 4;

	/**
	 * Content URI of the file the camera writes to. It is set just before the camera starts and
	 * read when REQUEST_CODE_TAKE_PHOTO returns.
	 */
	private Uri imageUri;
	private String photoSaveName;
	private String photoSaveDir;
	private String photoClipDir;
	/**
	 * Name of the crop output file inside photoClipDir. It is chosen when Crop starts and reused
	 * on Crop.REQUEST_CROP to rebuild the path, so it must not change between the two.
	 */
	private String clipSaveName;

	private UploadManager uploadManager;
	/**
	 * Absolute path of the last cropped avatar. uploadPhoto sends this file, and the success
	 * branch of eventReturned loads it into the avatar view.
	 */
	private String clippath;
	/**
	 * Value of the "userInfoType" extra, 0 if absent. It is only consulted in forced mode, where 1
	 * selects the personal-profile title and any other value selects the complete-your-details
	 * title and the photo prompt.
	 */
	private int IntType;

	/**
	 * Cached DAO record for the current user. It is re-read after each edit so the extras passed
	 * to the child screens stay current.
	 */
	private UserInfo userInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo);

		// Both extras are read before initView because it branches on them.
		isForceJump = getIntent().getBooleanExtra("isForceJump", false);

		IntType = getIntent().getIntExtra("userInfoType",0);

		initView();
		initUserInfo();
		initEvent();
		initOther();

		if(!BuildTypeUtils.isHxjAPP()){
			auth_magage_ci.setVisibility(View.GONE);
		}
		if(PhoneUtil.isAegisConnectApp()){
			userInfoItem.setVisibility(View.GONE);
		}
	}

	private void initView() {
		navigationBar = findViewById(R.id.navigationBar_2);
		userInfoItem = findViewById(R.id.userInfoItem);
		account_ci = findViewById(R.id.account_ci);
		nickname_ci = findViewById(R.id.nickname_ci);
		gender_ci = findViewById(R.id.gender_ci);
		auth_magage_ci = findViewById(R.id.auth_magage_ci);
		logout_btn = findViewById(R.id.logout_btn);
		finish_btn = findViewById(R.id.finish_btn);
		if(isForceJump) {
			if(IntType == 1){
				navigationBar.setCenterText(getString(R.string.personal_profile));
			}else {
				navigationBar.setCenterText(getString(R.string.please_complete_material));
				userInfoItem.setFirstText(R.string.please_set_photo);
			}
			logout_btn.setVisibility(View.GONE);
			finish_btn.setVisibility(View.VISIBLE);
		}
		modifyPassword_ci = findViewById(R.id.modifyPassword_ci);

		String serverArea = ServerAreaCache.getServerArea();
		// The server area row stays hidden, and server_area_ci stays null, unless the cache holds
		// a non-empty value other than the literal "${serverArea}" text.
		if(!StringUtil.isEmpty(serverArea) && !serverArea.equals("${serverArea}")) {
			server_area_ci = findViewById(R.id.server_area_ci);
			server_area_ci.setVisibility(View.VISIBLE);
			server_area_ci.setRightText(serverArea);
		}

		// delete_account_ci is looked up only outside forced mode, so in forced mode it stays
		// null; initEvent checks for null before attaching the listener.
		if(!isForceJump){
			delete_account_ci = findViewById(R.id.delete_account_ci);
			delete_account_ci.setVisibility(View.VISIBLE);
		}
	}

	private void initUserInfo() {
		// Looks up the stored profile by the API's current user id. If no record is found, the
		// avatar and account rows keep their defaults, and the nickname and gender lookups receive
		// null.
		userInfo = UserInfoDao.selUserInfoByUserId(AlvalixApi.getUserId());
		if (userInfo != null) {
			Glide.with(context)
					.load(userInfo.getUserPhoto())
					.placeholder(R.drawable.avatar_default)
					.into(userInfoItem.getUserInfoImageView());
			String email = userInfo.getEmail();
			// The email is shown as the account when present; otherwise the phone number is shown.
			if (TextUtils.isEmpty(email)) {
				account_ci.setRightText(userInfo.getPhoneNo());
			} else {
				account_ci.setRightText(email);
			}
		}
		nickname_ci.setRightText(UserInfoUtil.getUserName(context, userInfo));
		gender_ci.setRightText(UserInfoUtil.getUserSex(context, userInfo));
	}

	private void initEvent() {
		userInfoItem.setOnClickListener(this);
		nickname_ci.setOnClickListener(this);
		gender_ci.setOnClickListener(this);
		logout_btn.setOnClickListener(this);
		finish_btn.setOnClickListener(this);
		modifyPassword_ci.setOnClickListener(this);
		auth_magage_ci.setOnClickListener(this);
		if(delete_account_ci != null)
			delete_account_ci.setOnClickListener(this);
	}

	private void initOther() {

		// Both the camera and crop directories sit under the app's disk cache dir. They are
		// created up front so FileProvider URIs for new files in them can be built later.
		String cacheDir = SystemResource.getDiskCacheDir(AlvaLixApplication.getAppContext());

		photoSaveDir = cacheDir + "/Alvalix/takePhoto/";
		File saveDirFile = new File(photoSaveDir);
		if (!saveDirFile.exists()) {
			saveDirFile.mkdirs();
		}

		photoClipDir = cacheDir + "/Alvalix/clip/";
		File clipDirFile = new File(photoClipDir);
		if (!clipDirFile.exists()) {
			clipDirFile.mkdirs();
		}

		uploadManager = new UploadManager();

		// The anonymous popup subclass supplies the three avatar actions: camera capture, gallery
		// pick and full-size preview.
		photoSelectPopup = new PhotoSelectPopup() {
			@Override
			public void takePhoto() {
				// The camera starts only from the permission callback's success path; on failure
				// nothing happens.
				requestCameraPermission(UserInfoActivity.this, new FunCallback() {
					@Override
					public void onResponse(Response response) {
						// A millisecond-timestamp name gives each capture its own file in
						// photoSaveDir.
						photoSaveName = System.currentTimeMillis() + ".png";
						// 启动相机
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						imageUri = null;
						// The camera app writes to this FileProvider URI via EXTRA_OUTPUT, which
						// is why the TAKE_PHOTO branch of onActivityResult reads imageUri rather
						// than the result Intent.
						imageUri = FileProvider.getUriForFile(UserInfoActivity.this.context, "com.alvalix.smart.fileprovider", new File(photoSaveDir, photoSaveName));
						intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
						intent.putExtra("orientation", 0);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
						UserInfoActivity.this.startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
					}

					@Override
					public void onFailure(Throwable throwable) {

					}
				});
			}

			@Override
			public void album() {
				// 启动相册
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");

				// The gallery intent starts only if some activity can handle it; otherwise the tap
				// does nothing.
				if (intent.resolveActivity(UserInfoActivity.this.getPackageManager()) != null) {
					UserInfoActivity.this.startActivityForResult(intent, REQUEST_CODE_PHOTO_ALBUM);
				}
			}

			@Override
			public void lookPhoto() {
				// Re-reads the record so the preview shows the latest photo URL, which may have
				// changed since onCreate.
				userInfo = UserInfoDao.selUserInfoByUserId(AlvalixApi.getUserId());
				PopupWindowUtil.showPhotoPop(UserInfoActivity.this, userInfoItem, userInfo.getUserPhoto(), R.drawable.avatar_default);
			}
		};

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.userInfoItem:
				if (null != photoSelectPopup) {
					photoSelectPopup.showPopup(UserInfoActivity.this);
				}
				break;
			case R.id.nickname_ci:
				Intent intent = new Intent(context, UserNickNameActivity.class);
				// The current nickname is passed as an extra so the edit screen can prefill it;
				// with no record the screen opens empty.
				if (userInfo != null) {
					//点击修改昵称,把昵称传到UserNickNameActivity
					intent.putExtra("nickName", userInfo.getUserName());
				}
				startActivityForResult(intent, REQUEST_CODE_NICKNAME);
				break;
			case R.id.gender_ci:
				Intent intent1 = new Intent(context, UserGenderActivity.class);
				if (userInfo != null) {
					//点击修改性别,把性别传到UserGenderActivity中
					intent1.putExtra("userSex", userInfo.getUserSex());
				}
				startActivityForResult(intent1, REQUEST_CODE_GENDER);
				break;
			case R.id.logout_btn:
				// Only the cancel text is set here. Confirming reaches this activity's
				// onRightButtonClick, which performs the logout.
				DialogFragmentButton dialog = new DialogFragmentButton();

				dialog.setTitle(getString(R.string.logout));
				dialog.setContent(getString(R.string.logout_tip));
				dialog.setLeftButtonText(getString(R.string.cancel));
				dialog.setOnButtonClickListener(this);
				dialog.show(getSupportFragmentManager(), "");
				break;
			case R.id.modifyPassword_ci:
				startActivity(new Intent(this, ChangePasswordActivity.class));
				break;
			case R.id.finish_btn:
				finish();
				break;
			case R.id.auth_magage_ci:
				startActivity(new Intent(this, AuthManageActivity.class));
				break;
			case R.id.delete_account_ci:
				showDeleteAccountDialog();
				break;
		}
	}

	/**
	 * First step of deletion is a warning dialog. Its right button asks the server for a deletion
	 * code and, on success, moves on to the code entry dialog.
	 */
	private void showDeleteAccountDialog() {
		DialogFragmentButton dialog = new DialogFragmentButton();
		dialog.setTitle(getString(R.string.delete_account));
		dialog.setContent(getString(R.string.Localizable_DeleteAccountTips));
		dialog.setRightButtonText(getString(R.string.Localizable_ContinueToDelete));
		dialog.setLeftButtonText(getString(R.string.cancel));
		dialog.setRightTextColor(getResources().getColor(R.color.red_warning));

		dialog.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
			@Override
			public void onLeftButtonClick(View v) {
			}

			@Override
			public void onCenterButtonClick(View v) {
			}

			@Override
			public void onRightButtonClick(View v) {
				showDialogDelayed();
				AlvalixApi.getDeleteAccountCode(new EventDataListener() {
					@Override
					public void eventReturned(BaseEvent event) {
						dismissDialog();
						// A result of 0 means success, as in every server reply this class
						// handles.
						if (event.getResult() == 0) {
							showDeleteAccountInputCodeView();
						} else {
							ToastUtil.show(ErrorMessage.getCommonToast(event));
						}
					}
				});
			}
		});
		dialog.show(getSupportFragmentManager(), "");
	}

	/**
	 * Second step prompts for the verification code and names the account it was sent to: the
	 * phone number if set, else the email, else an empty string.
	 */
	private void showDeleteAccountInputCodeView() {
		userInfo = UserInfoDao.selUserInfoByUserId(AlvalixApi.getUserId());
		String account = "";
		if (userInfo.getPhoneNo()!=null && userInfo.getPhoneNo().length() > 0) {
			account = userInfo.getPhoneNo();
		} else if (userInfo.getEmail()!=null && userInfo.getEmail().length() > 0) {
			account = userInfo.getEmail();
		}

		String content = getString(R.string.Localizable_ConfirmDeleteAccountTips, account);
		DialogFragmentButton dialog = new DialogFragmentButton();
		dialog.setTitle(getString(R.string.Localizable_safetyVerification));
		dialog.setContent(content);
		dialog.setRightButtonText(getString(R.string.Localizable_ConfirmDeleteAccount));
		dialog.setEditText("");
		dialog.setEditPlaceholder(getString(R.string.verify_hint));
		dialog.setEditTextNumKeyboard();
		dialog.setLeftButtonText(getString(R.string.cancel));
		dialog.setRightTextColor(getResources().getColor(R.color.red_warning));

		dialog.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
			@Override
			public void onLeftButtonClick(View v) {
			}

			@Override
			public void onCenterButtonClick(View v) {
			}

			@Override
			public void onRightButtonClick(View v) {
				String code = dialog.getEditText();
				// An empty code shows a toast and reopens the dialog, so the user stays in this
				// loop until entering a code or cancelling.
				if (code.length()==0) {
					ToastUtil.show(getString(R.string.verify_empty_error));
					showDeleteAccountInputCodeView();
				} else {
					// On success the user is sent to LoginActivity and this screen closes. On
					// failure the error is toasted and the dialog is shown again for another try.
					AlvalixApi.deleteAccount(code, new EventDataListener() {
						@Override
						public void eventReturned(BaseEvent event) {
							if (event.getResult() == 0) {
								Intent intent = new Intent(context, LoginActivity.class);
								startActivity(intent);
								finish();
								ToastUtil.show(getString(R.string.Localizable_DeleteAccountSuccess));
							} else {
								ToastUtil.show(ErrorMessage.getCommonToast(event));
								showDeleteAccountInputCodeView();
							}
						}
					});
				}
			}
		});
		dialog.show(getSupportFragmentManager(), "");
	}

	//<editor-fold desc="logout">
	@Override
	public void onLeftButtonClick(View v) {

	}

	@Override
	public void onCenterButtonClick(View v) {

	}

	@Override
	public void onRightButtonClick(View v) {
		// The server reply to this logout request arrives in eventReturned under method
		// "appLoginOut".
		trackCustomKVEvent("退出帐号");
		showDialogDelayed(null, getString(R.string.logouting));
		AlvalixApi.appLoginOut(this);
	}

	@Override
	public void onCancelClick(View view) {

	}//</editor-fold>

	@Override
	public void eventReturned(BaseEvent event) {
		//退出账号
		if ("appLoginOut".equals(event.getMethod())) {
			// Any appLoginOut reply, whatever its result, closes the progress dialog and returns
			// to LoginActivity.
			dismissDialog();
			startActivity(new Intent(context, LoginActivity.class));
			finish();
		} else if ("commonUploadToken".equals(event.getMethod())) {
			if (event.getResult() == 0) {
				CommonUploadTokenEvent uploadTokenEvent = (CommonUploadTokenEvent) event;
				if (!StringUtil.isEmpty(uploadTokenEvent.getUptoken())) {
					// The token is cached in Global.UPTOKEN so later crops skip the token request
					// and upload directly.
					Global.UPTOKEN = uploadTokenEvent.getUptoken();
					uploadPhoto(uploadTokenEvent.getUptoken());
				} else {
					dismissDialog();
					Toast.makeText(context, R.string.obtain_uptoken_failed, Toast.LENGTH_SHORT).show();
				}
			} else {
				dismissDialog();
				Toast.makeText(context, R.string.obtain_uptoken_failed, Toast.LENGTH_SHORT).show();
			}
		} else if ("appModifyUserInfo".equals(event.getMethod())) {

			trackCustomKVEvent("修改帐号头像_结果", event.getResult());

			dismissDialog();
			// On success the avatar view is reloaded from the local cropped file at clippath, not
			// from the server.
			if (event.getResult() == 0) {
				Toast.makeText(context, R.string.modify_photo_success, Toast.LENGTH_SHORT).show();
				Glide.with(context)
						.load(clippath)
						.placeholder(R.drawable.avatar_default)
						.into(userInfoItem.getUserInfoImageView());
			} else {
				ToastUtil.showToast(ErrorMessage.modifyUserInfo(event.getResult(), event.getErrorMessage()));
			}
		}
	}

	/**
	 * Uploads the cropped file at clippath with the given token under a fresh random UUID key. On
	 * HTTP 200 that key is sent as the new userPhoto through appModifyUserInfo, whose reply comes
	 * back to eventReturned. The progress dialog stays open until that reply or an upload failure.
	 */
	private void uploadPhoto(String data) {
		trackCustomKVEvent("修改帐号头像_发送命令");
		String key = UUID.randomUUID().toString();
		uploadManager.put(clippath, key, data, new UpCompletionHandler() {
			@Override
			public void complete(String key, ResponseInfo info, JSONObject response) {
				if (info.statusCode == HttpURLConnection.HTTP_OK) {
					ModifyUserInfo modifyUserInfo = new ModifyUserInfo();
					modifyUserInfo.setUserPhoto(key);
					AlvalixApi.appModifyUserInfo(modifyUserInfo, UserInfoActivity.this);
				} else {
					dismissDialog();
					Toast.makeText(context, R.string.uptoken_failed, Toast.LENGTH_SHORT).show();
				}
			}
		}, new UploadOptions(null, null, false,
				new UpProgressHandler() {
					@Override
					public void progress(String key, double percent) {
					}
				}, new UpCancellationSignal() {
			@Override
			public boolean isCancelled() {
				// The cancellation signal always answers false, so an upload is never cancelled
				// from here.
				return false;
			}
		}));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any child activity that returns without RESULT_OK, including a cancelled crop, is
		// ignored without touching state.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case REQUEST_CODE_PHOTO_ALBUM:

				if (data == null) {
					return;
				}

				Uri uri = data.getData();

				// Crop writes its result to a new timestamped file in the clip directory.
				// clipSaveName must keep this value until Crop.REQUEST_CROP comes back.
				clipSaveName = "clip_" + System.currentTimeMillis() + ".png";
				Uri clipUri = FileProvider.getUriForFile(context, "com.alvalix.smart.fileprovider", new File(photoClipDir, clipSaveName));

				if (uri == null || clipUri == null) {
					ToastUtil.show(getString(R.string.take_photo_fail));
					return;
				}

				// Crop returns to this activity with Crop.REQUEST_CROP.
				Crop.of(uri, clipUri).asSquare().start(this);
				break;
			case REQUEST_CODE_TAKE_PHOTO:

				// The camera branch crops the file at the URI saved before launch; the result
				// Intent is not used.
				clipSaveName = "clip_" + System.currentTimeMillis() + ".png";
				Uri outUri = FileProvider.getUriForFile(context, "com.alvalix.smart.fileprovider", new File(photoClipDir, clipSaveName));

				if (imageUri == null || outUri == null) {
					ToastUtil.show(getString(R.string.take_photo_fail));
					return;
				}

				Crop.of(imageUri, outUri).asSquare().start(this);
				break;
			case Crop.REQUEST_CROP:
				if (data == null) {
					return;
				}
				// The path is rebuilt from photoClipDir and clipSaveName, so it names the same
				// file as the URI given to Crop.
				String tempFileName = new File(photoClipDir, clipSaveName).getAbsolutePath();
				clippath = tempFileName;
				showDialogDelayed(this, getString(R.string.modifying_photo));
				// With no cached token, one is fetched first and eventReturned continues with
				// uploadPhoto; otherwise the upload starts at once.
				if (StringUtil.isEmpty(Global.UPTOKEN)) {
					AlvalixApi.commonUploadToken(this);
				} else {
					uploadPhoto(Global.UPTOKEN);
				}
				break;
			case REQUEST_CODE_NICKNAME:
				// The result carries no data, so the row is refreshed by re-reading the DAO
				// record.
				userInfo = UserInfoDao.selUserInfoByUserId(AlvalixApi.getUserId());
				nickname_ci.setRightText(UserInfoUtil.getUserName(context, userInfo));
				break;
			case REQUEST_CODE_GENDER:
				userInfo = UserInfoDao.selUserInfoByUserId(AlvalixApi.getUserId());
				gender_ci.setRightText(UserInfoUtil.getUserSex(context, userInfo));
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cropped images are removed when the screen is destroyed.
		deleteClipFiles();
	}

	/**
	 * 删除裁剪的图片
	 */
	private void deleteClipFiles() {
		// Deletes only the files directly inside the clip folder under the app's cache directory;
		// the folder itself and any subfolders stay.
		File file = new File(AlvaLixApplication.getAppContext().getCacheDir(), "Alvalix/clip");
		if (file.exists()) {
			File files[] = file.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					files[i].delete();
				}
			}
		}
	}
}
