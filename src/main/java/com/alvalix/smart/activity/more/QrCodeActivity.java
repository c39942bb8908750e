/*
 * Shows a QR code for one door lock and lets the user share it to WeChat, save it to the album or
 * open a scanner. The DoorLockInfo passed in the intent supplies both the QR payload and the share
 * transaction name. initView sizes the code to the screen and calls createQRImage. That call fills
 * the shared bitmap and url fields, which the click handlers later read, so every share and save
 * acts on that one rendered bitmap. onClick dispatches the three actions behind a common
 * anti-shake check.
 */
package com.alvalix.smart.activity.more;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.byl.clipheadphoto.clip.ImageTools;
import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.SystemPermissionsHelper;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.util.AntiShake;
import com.alvalix.smart.util.BuildTypeUtils;
import com.alvalix.smart.util.CommonUtils;
import com.alvalix.smart.util.ScreenUtils;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.util.PhoneUtil;
import com.talrilia.smart.util.StringUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.Serializable;
import java.util.Hashtable;

public class QrCodeActivity extends BaseActivity implements View.OnClickListener,SystemPermissionsHelper {
    private TextView mShareToWechat,mShareToScan,mShareToSave;
    private ImageView qr_iv;
    /**
     * The one rendered QR image, drawn in createQRImage and read by the WeChat share and album
     * save; it stays null if encoding fails and is cleared in onDestroy.
     */
    private Bitmap bitmap;
    /**
     * Holds the encoded payload once createQRImage accepts it; the save action treats an empty
     * value as "no code generated".
     */
    private String url;
    private AntiShake antiShake ;
    /**
     * Starting size only: initView overwrites both dimensions with half the screen width before
     * any encoding happens.
     */
    private int QR_WIDTH = 400 ;
    private int QR_HEIGHT = 400;//二维码图片大小
    private DoorLockInfo doorLockInfo ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code) ;
        Intent intent = getIntent();
        Serializable extra = intent.getSerializableExtra("doorLockInfo");
        // A missing extra, or one of another type, finishes the screen; otherwise the lock info is
        // kept for the payload and the share transaction.
        if (extra==null ||!(extra instanceof DoorLockInfo)){
            finish();
            return;
        }else {
          doorLockInfo = (DoorLockInfo) extra;
        }
        antiShake = new AntiShake() ;
        initView();
        initEvent();
    }

    private void initView(){
        qr_iv = findViewById(R.id.qr_iv);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        // A square code half the screen wide, e.g. a 1080-pixel-wide screen gives 540 x 540.
        QR_WIDTH = screenWidth*1 / 2;
        QR_HEIGHT = screenWidth*1 / 2;
        // The payload is the fixed prefix, a "|" separator and the lock's getDesLockId value.
        createQRImage(qr_iv,"hxj.addLock.com|" + doorLockInfo.getDesLockId());
        mShareToWechat = findViewById(R.id.tv_share_wechat);
        mShareToScan = findViewById(R.id.tv_share_scan);
        mShareToSave = findViewById(R.id.tv_share_save);
        // WeChat sharing is shown only when both the CN check and the Hxj build check pass;
        // INVISIBLE still reserves its space in the layout.
        if (PhoneUtil.isCN(this)&& BuildTypeUtils.isHxjAPP()){
             //大陆版本才显示微信分享
            mShareToWechat.setVisibility(View.VISIBLE);
        }else {
            mShareToWechat.setVisibility(View.INVISIBLE);
        }

    }
    private void initEvent(){
        mShareToWechat.setOnClickListener(this);
        mShareToScan.setOnClickListener(this);
        mShareToSave.setOnClickListener(this);

    }

     @Override
    public void onClick(View v) {
        // When antiShake.check returns true, the click is dropped before any action runs.
        if (antiShake.check(R.id.button_title2)) {return;}
        switch (v.getId()){
            case R.id.tv_share_wechat ://分享到微信
                wechatShare(bitmap);
                break;
            case R.id.tv_share_scan ://扫一扫
                // The scanner opens only from onResponse; onFailure is empty, so a failed
                // permission request just leaves the user on this screen.
                requestCameraPermission(QrCodeActivity.this, new FunCallback() {
                    @Override
                    public void onFailure(Throwable throwable) {
                    }

                    @Override
                    public void onResponse(Response response) {
                        Intent openCameraIntent = new Intent(QrCodeActivity.this, CaptureActivity.class);
                        startActivity(openCameraIntent);
                    }
                });

                break;
            case R.id.tv_share_save ://保存图片
                // url is assigned only inside createQRImage, so an empty url means the code was
                // never generated and there is nothing to save.
                if (!StringUtil.isEmpty(url)){
                    String imgName = System.currentTimeMillis()+".png";
                    // A mutable ARGB_8888 copy is handed to the album saver so the displayed
                    // bitmap is not passed on. The file name is the current epoch milliseconds
                    // plus ".png".
                    ImageTools.savePhotoToAlbum(bitmap.copy(Bitmap.Config.ARGB_8888, true), imgName, null);
                }
                break;
        }
    }

    // 根据内容生成二维码
    private void createQRImage(ImageView imageView,String url) {
        try {
            // 判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1) {
                return;
            }

            this.url = url;
            Hashtable hints = new Hashtable();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            BitMatrix bitMatrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            // One ARGB int per pixel in row-major order: with width 540, the module at x=3, y=2
            // lands at index 2*540+3 = 1083.
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    // Set matrix bits become opaque black and clear bits opaque white, so the
                    // image has no transparent pixels.
                    if (bitMatrix.get(x, y)) {
                        pixels[(y * QR_WIDTH + x)] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }

            // Width and height must match the encoded matrix, because setPixels uses QR_WIDTH as
            // the row stride.
            bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            imageView.setImageBitmap(bitmap);

        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信分享
     * @param bitmap 发送的图片信息
     */
    private void wechatShare(Bitmap bitmap) {
        if (bitmap != null){
            //初始化WXImageObject和WXMediaMessage对象
            WXImageObject imgObj = new WXImageObject(bitmap);
            WXMediaMessage mediaMessage = new WXMediaMessage();
            mediaMessage.mediaObject = imgObj;
            // 设置缩略图数据
            mediaMessage.thumbData = CommonUtils.bmpToByteArray(
                    Bitmap.createScaledBitmap(bitmap, 120, 120, true), true);
            final SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The lock name plus the current milliseconds give each request its own transaction
            // string.
            req.transaction = "img" + doorLockInfo.getLockName() + System.currentTimeMillis();
            req.message = mediaMessage;
            // WXSceneSession sends the image to a chat conversation rather than another WeChat
            // scene.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            //调用api接口，发送数据到微信
            AlvaLixApplication.getApi().sendReq(req);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this activity's reference to the QR bitmap when the screen goes away.
        bitmap = null ;
    }
}
