/*
 * Runs the screen that adds a face credential to a lock: the user either takes a photo with the
 * in-app camera or picks one from the album and crops it. Both paths leave one image in
 * tempFaceImageBytes. On "next", the user chooses a send channel from a list built from the lock's
 * capabilities. CompressFaceImageHelper then checks and compresses the image. A BLE or gateway
 * helper sends the result and reports phase and progress into a progress fragment. When the final
 * phase is reached, the key detail screen opens and this activity finishes; closing the progress
 * view or leaving cancels the helpers.
 */
package com.alvalix.smart.hxj3_0.user.key.addface;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Outline;
import android.graphics.Rect;
import android.media.MediaActionSound;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.camera.view.PreviewView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.databinding.ActivityAddFaceKeyBinding;
import com.alvalix.smart.hxj3_0.user.key.KeyDetialActivity;
import com.alvalix.smart.interfaces.IHXSuccessListener;
import com.alvalix.smart.interfaces.IHXSuccessTListener;
import com.alvalix.smart.interfaces.StatusReasonTUCallback;
import com.alvalix.smart.util.LockTypeUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.ViewUtil;
import com.alvalix.smart.util.selectphoto.CropParams;
import com.alvalix.smart.util.selectphoto.CropPhotoContract;
import com.alvalix.smart.util.selectphoto.SelectPhotoContract;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.SelectDialog;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.model.bo.KeyGroupInfo;
import com.talrilia.smart.model.bo.Keys;
import com.talrilia.smart.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加人脸权限界面
 * */
public class AddFaceKeyActivity extends BaseActivity {
    public static final String TAG = "AddFaceKeyActivity";
    private DoorLockInfo doorLockInfo;
    private KeyGroupInfo keyGroupObj;
    /**
     * The one image that gets sent, whether it came from the camera or the album. The retake
     * button sets it back to null.
     */
    private byte[] tempFaceImageBytes;
    private UploadDataProgressViewFragment progressView;
    private BLESendFaceDataHelper bleSendHelper;
    private GatewaySendFaceDataHelper gatewaySendHelper;
    private CompressFaceImageHelper compressFaceImageHelper;
    private CameraHelper cameraHelper;
    /**
     * Built lazily the first time and then reused, so the channel list is fixed for the life of
     * the activity.
     */
    private List<String> sendNameActions;
    /**
     * Starts empty, so no label comparison matches until the user picks an item in the send
     * dialog. After that, it decides both the send route and how retry behaves.
     */
    private String lastClickActionName = "";
    //是否是公寓锁
    private boolean isApartmentLock;
    private MediaActionSound shutterSound;

    private ActivityResultLauncher selectPhotoLaunch;
    private ActivityResultLauncher corpPhotoLaunch;

    //相机视图组件
    PreviewView previewView;
    //拍照图片视图组件
    ImageView getPhotoImgView;
    //拍照按钮组件
    Button getPhotoBtn;
    //从相册选择按钮组件
    Button albumBtn;
    //重拍按钮组件
    Button rephotographBtn;
    //下一步按钮组件
    Button nextBtn;
    //从相册选择的图片视图组件
    ImageView selectImgView;

    /**
     * Caches the bound views in fields before setContentView, because every later step works on
     * these fields rather than on the binding.
     */
    private void getContentView(){
        ActivityAddFaceKeyBinding inflate = ActivityAddFaceKeyBinding.inflate(getLayoutInflater());
        previewView = inflate.previewCamera;
        getPhotoImgView = inflate.imgGetPhoto;
        getPhotoBtn = inflate.btnGetPhoto;
        albumBtn = inflate.btnChooseFromAlbum;
        rephotographBtn = inflate.btnRephotograph;
        nextBtn = inflate.btnNext;
        selectImgView = inflate.imgSelect;
        setContentView(inflate.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the views must exist before initFirst's callbacks and initView touch
        // them, and initEvent attaches listeners to those same fields.
        getContentView();
        initFirst();
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        releaseData();
        if(shutterSound != null){
            shutterSound.release();
            shutterSound = null;
        }
        super.onDestroy();
    }

    private void initFirst(){
        // Both this lock and keyGroupObj are read again later, for the compression request, the
        // send helpers and the detail screen's extras.
        doorLockInfo = (DoorLockInfo) getIntent().getSerializableExtra("LockInfo");
        if(getIntent().getSerializableExtra("KeyGroupInfo") != null){
            keyGroupObj = (KeyGroupInfo) getIntent().getSerializableExtra("KeyGroupInfo");
        }
        isApartmentLock = getIntent().getBooleanExtra("apartment_lock", false);

        //获取裁剪图片结果回调
        try{
            // Registration is wrapped so a failure only shows a toast, and the screen still opens
            // for camera capture.
            corpPhotoLaunch = registerForActivityResult(new CropPhotoContract(),
                    new ActivityResultCallback<Uri>() {
                        @Override
                        public void onActivityResult(Uri result) {
                            // A null Uri, or a Uri that cannot be decoded into a bitmap, returns
                            // early and leaves the current state as it is.
                            if(null != result){
                                //根据相片Uri 获取 Bitmap
                                Bitmap bitmap = CompressFaceImageHelper.uriToBitmap(result,
                                        context.getContentResolver());
                                if(bitmap == null){
                                    return;
                                }

                                // The cropped image is shown in its own view, separate from the
                                // captured-photo view. It then replaces tempFaceImageBytes, the
                                // live preview is paused, and the buttons switch to retake/next
                                // mode.
                                selectImgView.setVisibility(View.VISIBLE);
                                selectImgView.setImageBitmap(bitmap);

                                //将位图转为字节流
                                tempFaceImageBytes = CompressFaceImageHelper.bitmapToBytes(bitmap);
                                //暂停相机，因为已经有图片用来判断预览了
                                cameraHelper.pause();
                                //隐藏选择图片按钮
                                showGetPhotoBtn(false);
                            }
                        }
                    });
        }catch (Exception e){
            ToastUtil.show(getString(R.string.not_support_the_crop_action));
        }

        //获取图片结果回调
        selectPhotoLaunch = registerForActivityResult(new SelectPhotoContract(),
                new ActivityResultCallback<Uri>() {
                    @Override
                    public void onActivityResult(Uri result) {
                        // The chosen picture is never used directly; its Uri is always passed to
                        // the crop contract, and only the crop result is stored.
                        if(result != null){
                            CropParams cropParams = new CropParams();
                            cropParams.uri = result;
                            corpPhotoLaunch.launch(cropParams);
                        }else{
                            Log.d(TAG,"没有选择任何图片");
                        }
                    }
                }
        );
    }

    private void initView() {
        setPreviewViewToOval();
    }

    /**
     * Posted so that it runs after layout, when the preview has real width and height. The
     * CameraHelper is also created inside this runnable, so cameraHelper stays null until the post
     * has run.
     */
    private void setPreviewViewToOval() {
        previewView.post( new Runnable() {
            @Override
            public void run() {
                Outline outline = new Outline();
                int dWidth = previewView.getWidth();
                int dHeight = previewView.getHeight();
                // The corner radius is 30 dp converted to pixels; at a density of 3.0, for
                // example, that is 90 px.
                float cornerRadius = 30 * getResources().getDisplayMetrics().density;
                outline.setRoundRect(new Rect(0, 0, dWidth, dHeight), cornerRadius);

                ViewOutlineProvider vop = new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline viewOutline) {
                        viewOutline.set(outline);
                    }
                };
                previewView.setOutlineProvider(vop);
                previewView.setClipToOutline(true);

                cameraHelper = new CameraHelper(AddFaceKeyActivity.this, previewView);
                cameraHelper.setupCamera();
            }
        });
    }

    /**
     * 初始化事件
     */
    public void initEvent() {
        //拍照按钮
        getPhotoBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //播放快门声
                if(shutterSound == null){
                    shutterSound = new MediaActionSound();
                }
                // The shutter sound plays as soon as the button is tapped, before the capture
                // callback returns.
                shutterSound.play(MediaActionSound.SHUTTER_CLICK);

                cameraHelper.getCurrentPhoto(new CameraHelper.GetImageListener() {
                    @Override
                    public void onCallback(byte[] value,int imageRotationDegrees) {
                        // An empty or null capture is ignored: the camera keeps running and
                        // tempFaceImageBytes keeps its earlier value.
                        if((value != null) && (value.length > 0)){
                            // The raw bytes are mirrored horizontally using the preview's size and
                            // the reported rotation, so the stored image matches the on-screen
                            // preview.
                            tempFaceImageBytes = CompressFaceImageHelper.imageLeftMirrored(value,
                                    previewView.getWidth(), previewView.getHeight(), imageRotationDegrees);

                            //设置拍照图片
                            showGetPhotoImageView(tempFaceImageBytes);

                            cameraHelper.pause();
                        }
                    }
                });

                // This runs right after the capture request and does not wait for the callback, so
                // the buttons switch to retake/next at once.
                showGetPhotoBtn(false);
            }
        });

        rephotographBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG,"点击重拍按钮");
                //清空之前获取的人脸特征数据和压缩图片数据
                tempFaceImageBytes = null;
                // Both the raw bytes and the helper's earlier compressed image and feature data
                // are cleared, so a later "next" can't send stale results.
                getCompressFaceImageHelper().clearAllData();

                // The camera is restarted and both preview images are hidden or reset, which
                // brings back the capture/album buttons.
                cameraHelper.start();

                selectImgView.setVisibility(View.GONE);
                showGetPhotoBtn(true);
            }
        });

        nextBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG,"点击下一步按钮");
                onNextBtn();
            }
        });

        albumBtn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG,"点击从系统相册选择图片按钮");
                // An ACTION_PICK intent with a null data type is passed to SelectPhotoContract,
                // whose result then goes on to cropping.
                Intent pickIntent = new Intent(Intent.ACTION_PICK, null);
                selectPhotoLaunch.launch(pickIntent);
            }
        });
    }

    //选好照片之后，点击下一步要做的事情
    private void onNextBtn(){
        String selectText = context.getString(R.string.Localizable_SelectSendType);
        // The list is filled before the dialog opens; the dialog position indexes directly into
        // sendNameActions.
        setDialogNameActions();
        ViewUtil.showDialog(this, sendNameActions, new SelectDialog.SelectDialogListener() {
            @Override
            public void onItemClick(int position) {
                // The position is checked against the list size before use, so an out-of-range
                // index is silently ignored.
                if(sendNameActions.size() > position){
                    lastClickActionName = sendNameActions.get(position);
                    preSendImageData();
                }
            }
        }, selectText, null).setItemColor(R.color.text_red, R.color.text_red);
    }

    /**
     * The loading dialog stays up until compression reports back; only a status of 0 moves on to
     * sending.
     */
    private void preSendImageData(){
        //显示加载动画
        showGetImageLoadingView();
        // The image is compressed against this lock's id. The callback gives an image URL string
        // and a feature string, but the send helpers later read imageUrlBase64Str and
        // faceFeatureBase64Str from compressFaceImageHelper itself.
        getCompressFaceImageHelper().detectAndCompressImage(tempFaceImageBytes,
                doorLockInfo.getLockId(), new StatusReasonTUCallback<String, String>() {
                    @Override
                    public void onRequestResult(int statusCode, String reason, String imageUrlStr,
                                                String faceFeatureStr) {
                        dismissDialog();
                        // The route is chosen by matching the stored label against localized
                        // strings: gateway uses auth type 1, Cat1 uses 8, NB uses 4, and BLE uses
                        // the BLE helper. On failure, the reason is shown as a toast.
                        if(statusCode == 0){
                            if(lastClickActionName.equals(context.getString(R.string.gw_send))){
                                gatewaySendImageData(1);
                            }else if(lastClickActionName.equals(context.getString(R.string.cat1_send))){
                                gatewaySendImageData(8);
                            }else if(lastClickActionName.equals(context.getString(R.string.nb_send))){
                                gatewaySendImageData(4);
                            }else if(lastClickActionName.equals(context.getString(R.string.ble_send))){
                                bleSendImageData();
                            }
                        }else{
                            ToastUtil.show(reason);
                        }
                    }
                });
    }

    //蓝牙发送数据
    private void bleSendImageData(){
        showProgressView(new IHXSuccessListener() {
            @Override
            public void onSuccess() {
                // The BLE helper is created once but gets the lock and key group again on every
                // send, before start is called with both the compressed image and the face
                // feature.
                if(bleSendHelper == null){
                    bleSendHelper = new BLESendFaceDataHelper();
                }
                bleSendHelper.updateData(doorLockInfo, keyGroupObj);
                bleSendHelper.start(compressFaceImageHelper.imageUrlBase64Str,
                        compressFaceImageHelper.faceFeatureBase64Str,
                        new SendBigKeyDataCallback() {
                            @Override
                            public void onCallback(int statusCode, String reason, int curPhase, double progress) {
                                // For example, progress 0.456 becomes (int)45.6 = 45, shown as
                                // "45%" on top and as 45 on the bar. The helper's reason text goes
                                // in the bottom line.
                                Log.d(TAG,String.format("statusCode = %d, reason = %s, " +
                                        "phase = %d, progress = %f",statusCode, reason, curPhase, progress));
                                //进度显示
                                progressView.updateTopTips(String.format("%d%%",
                                        (int)(progress * 100)));
                                progressView.updateProgress((int)(progress * 100));

                                //提示文字
                                progressView.updateBottomTips(reason);
                                // Phase 3 is checked before the status code, so reaching it always
                                // opens the detail page. Otherwise, any non-zero status stops the
                                // spinner and shows retry.
                                if(curPhase == 3){
                                    //直接发送数据到门锁成功之后跳转到钥匙详情页面
                                    pushKeyDetailsActivity(bleSendHelper.keyObj);
                                }else if(statusCode != 0){
                                    //派发失败后进入重试模式
                                    progressView.indicatorViewStartAnimating(false);
                                    progressView.showRetryBtn(true);
                                }
                            }
                        });
            }
        });
    }

    private void gatewaySendImageData(int authSendType){
        showProgressView(new IHXSuccessListener() {
            @Override
            public void onSuccess() {
                // Unlike the BLE path, lock and key group data are passed to the gateway helper
                // only when it is first created.
                if(gatewaySendHelper == null){
                    gatewaySendHelper = new GatewaySendFaceDataHelper();
                    gatewaySendHelper.updateData(doorLockInfo, keyGroupObj);
                }
                String imageBase64Str = compressFaceImageHelper.imageUrlBase64Str;
                // Only the compressed image string is sent here, not the face feature.
                // authSendType tells apart the gateway, Cat1 and NB routes that share this helper.
                gatewaySendHelper.addAuth(imageBase64Str, authSendType, new SendBigKeyDataCallback() {
                    @Override
                    public void onCallback(int statusCode, String reason, int curPhase, double progress) {
                        //具体进度, -1代表不是真实进度, 不用做处理
                        if(progress != -1){
                            // A progress of -1 skips the percentage update, but the reason text
                            // and phase checks below still run.
                            progressView.updateTopTips(String.format("%d%%",
                                    (int)(progress * 100)));
                            progressView.updateProgress((int)(progress * 100));
                        }

                        //提示语
                        progressView.updateBottomTips(reason);
                        // Phase 4 ends the gateway flow. For NB, the user must confirm a dialog
                        // before leaving; the other gateway routes go straight to the detail page.
                        if(curPhase == 4){
                            progressView.indicatorViewStartAnimating(false);
                            if(lastClickActionName.equals(context.getString(R.string.nb_send))){
                                //发送方式是nb方式，提示等待NB下发
                                String waitNBSend = context.getString(R.string.Localizable_TheFaceIsUploadedSuccessfullywaitForNBSend);

                                DialogFragmentButton dialogNbSend = new DialogFragmentButton();
                                dialogNbSend.setTitle(context.getString(R.string.Localizable_FaceAuthorizationToBeEffective));
                                dialogNbSend.setContent(waitNBSend);
                                dialogNbSend.setRightButtonText(context.getString(R.string.confirm));
                                dialogNbSend.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                                    @Override
                                    public void onLeftButtonClick(View view) {
                                    }

                                    @Override
                                    public void onRightButtonClick(View view) {
                                        // keyObj is read from the helper when the button is
                                        // clicked, after the upload has finished.
                                        Keys key = gatewaySendHelper.keyObj;
                                        pushKeyDetailsActivity(key);
                                    }

                                    @Override
                                    public void onCenterButtonClick(View view) {
                                    }
                                });
                                dialogNbSend.show(getSupportFragmentManager(),"");
                            }else{
                                Keys key = gatewaySendHelper.keyObj;
                                pushKeyDetailsActivity(key);
                            }
                        }else if(statusCode != 0){
                            //失败重试模式切换
                            progressView.indicatorViewStartAnimating(false);
                            progressView.showRetryBtn(true);
                        }
                    }
                });
            }
        });
    }

    //人脸权限添加成功后跳到Key详情页面
    private void pushKeyDetailsActivity(Keys keyObj){
        // The detail screen receives the lock id and MAC, a keyType of 64, the group id and the
        // key object. Then the helpers are cancelled and this activity is finished, so the user
        // can't come back to it.
        Intent intent = new Intent(this, KeyDetialActivity.class);
        intent.putExtra("lockId", doorLockInfo.getLockId());
        intent.putExtra("keyType", 64);
        intent.putExtra("keyGroupId", keyGroupObj.keyGroupId);
        intent.putExtra("lockMac", doorLockInfo.getLockMac());
        intent.putExtra("KeyInfo", keyObj);
        startActivity(intent);
        releaseData();
        finish();
    }

    /**
     * Created lazily on first use. The BLE and gateway paths read compressFaceImageHelper directly
     * and depend on this having run during preSendImageData.
     */
    private CompressFaceImageHelper getCompressFaceImageHelper(){
        if(compressFaceImageHelper == null){
            compressFaceImageHelper = new CompressFaceImageHelper();
        }
        return compressFaceImageHelper;
    }

    /**
     * The channel order is gateway, then NB, then Cat1, then BLE, which is always added last so
     * the list is never empty.
     */
    private void setDialogNameActions(){
        if (sendNameActions == null) {
            sendNameActions = new ArrayList<>();
            doorLockInfo.getGatewayId();
            // The gateway channel is offered only when the lock type check passes and the lock is
            // not an apartment lock.
            if (LockTypeUtil.isHXJ01BLEWithGWOnline(doorLockInfo) && !isApartmentLock) {
                //一二代自带GW，而且不是公寓锁才能使用网关发送数据
                sendNameActions.add(context.getString(R.string.gw_send));
            }

            // NB and Cat1 each need their module type to match and bit 0x40 of the RF module
            // function value to be set.
            if (LockTypeUtil.isHXJNBIoTType(doorLockInfo.getRFModuleType())) {
                //只有NB模组支持大数据权限发送才显示
                if ((doorLockInfo.getRfMoudleFunction() & 0x40) == 0x40) {
                    sendNameActions.add(context.getString(R.string.nb_send));
                }
            }
            if (LockTypeUtil.isHXJCat1Type(doorLockInfo.getRFModuleType())) {
                //只有Cat1模组支持大数据权限发送才显示
                if ((doorLockInfo.getRfMoudleFunction() & 0x40) == 0x40) {
                    sendNameActions.add(context.getString(R.string.cat1_send));
                }
            }
            sendNameActions.add(context.getString(R.string.ble_send));
        }
    }

    /**
     * The fragment and its button callback are created once and reused for every send and retry.
     */
    private void initProgressView(){
        if(progressView == null){
            progressView = new UploadDataProgressViewFragment();
            //注册事件回调
            progressView.addCallback(new UploadDataProgressViewFragment.ProgressFragmentEventCallback() {
                @Override
                public void onBottomBtn(int tag) {
                    // Tag 1 is retry. Gateway and BLE labels retry through their helpers. Any
                    // other label, including Cat1 and NB, just dismisses the progress view.
                    if(tag == 1){
                        Log.d(TAG,"点击重试按钮");
                        if(lastClickActionName.equals(context.getString(R.string.gw_send))){
                            progressView.indicatorViewStartAnimating(true);
                            gatewaySendHelper.retry();
                        }else if(lastClickActionName.equals(context.getString(R.string.ble_send))){
                            // A BLE failure in phase 0 with status -100003 does not retry. It
                            // closes the progress view and returns to capture mode, so the user
                            // can supply a new image.
                            if((bleSendHelper.curPhase == 0)
                                    && (bleSendHelper.lastStatusCode == -100003)){
                                //检测失败就跳回拍照界面
                                progressView.dismiss();
                                cameraHelper.start();
                                showGetPhotoBtn(true);
                            }else{
                                progressView.indicatorViewStartAnimating(true);
                                bleSendHelper.retry();
                            }
                        } else{
                            progressView.dismiss();
                        }
                    }else if(tag == 2){
                        // Tag 2 is close, which cancels whichever helpers exist. Screen state is
                        // left unchanged.
                        Log.d(TAG,"点击关闭按钮");
                        releaseData();
                    }
                }
            });
        }
    }

    /**
     * Sending is started from the fragment's on-show callback, so progress updates always reach a
     * view that is already displayed.
     */
    private void showProgressView(IHXSuccessListener successListener){
        initProgressView();
        showFragment(progressView, "progress");
        progressView.addOnShowCallback(new IHXSuccessTListener<UploadDataProgressViewFragment>() {
            @Override
            public void onSuccess(UploadDataProgressViewFragment uploadDataProgressViewFragment) {
                uploadDataProgressViewFragment.indicatorViewStartAnimating(true);
                if(successListener != null){
                    successListener.onSuccess();
                }
            }
        });
    }

    /**
     * Either helper may be null if that channel was never used; only the helpers that exist are
     * cancelled.
     */
    private void releaseData(){
        if(bleSendHelper != null){
            bleSendHelper.cancel();
        }
        if(gatewaySendHelper != null){
            gatewaySendHelper.cancel();
        }
    }

    private void showGetImageLoadingView(){
        String message = context.getString(R.string.Localizable_ImageProcessing);
        showDialogNow(message);
    }

    /**
     * true means capture mode: capture and album buttons shown, retake and next hidden, photo view
     * hidden. false means the reverse, and it also clears the photo view's bitmap.
     */
    private void showGetPhotoBtn(boolean flag){
        getPhotoBtn.setVisibility(flag ? View.VISIBLE : View.GONE);
        albumBtn.setVisibility(flag ? View.VISIBLE : View.GONE);
        rephotographBtn.setVisibility(flag ? View.GONE : View.VISIBLE);
        nextBtn.setVisibility(flag ? View.GONE : View.VISIBLE);
        if(flag){
            getPhotoImgView.setVisibility(View.GONE);
        }else{
            getPhotoImgView.setVisibility(View.VISIBLE);
            getPhotoImgView.setImageBitmap(null);
        }
    }

    private void showGetPhotoImageView(byte[] imageBytes){
        Log.d(TAG,"准备设置拍照图片 " + TimeUtils.getNowString());
        // The stored bytes are decoded again to show exactly what will be sent, which is the
        // mirrored image rather than the raw capture.
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        getPhotoImgView.setVisibility(View.VISIBLE);
        getPhotoImgView.setImageBitmap(bitmap);
        Log.d(TAG,"完成设置拍照图片 " + TimeUtils.getNowString());
    }
}
