/*
 * Shows a full-screen overlay, added straight to the WindowManager, with a looping frame animation
 * and two tips whose quoted phrases are coloured. initLayout builds the view and its window
 * parameters once, from the constructor. showPopupWindow adds the view and starts timer-only
 * animators; dismissPopupWindow, reached from the close icon, a background tap or the back key,
 * fades the view and removes it. Both paths share isAniming and refuse further show or dismiss
 * calls until the running chain ends. The static helpers produce a blurred copy of a bitmap for
 * use as a background.
 */
package com.alvalix.smart.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alvalix.smart.R;

public class CatEyeOperatingPopupWindow {

    private Activity activity;

    public WindowManager windowManager;

    private ViewGroup rootView;

    private ViewGroup linearLayout;

    private WindowManager.LayoutParams params;

    /**
     * True from the start of a show or dismiss chain until its last animator ends; both entry
     * points skip their work while it is set.
     */
    private boolean isAniming;
    private final int animDuration = 250; //ms

    private boolean isShow;

    private ImageView exit_iv;
    private AnimationDrawable animationDrawable;
    private ImageView frame_operating_iv;
    private ScrollView mScrollView;

    private TextView cateye_operating_tip1, cateye_operating_tip3;

    private String TAG = "HINTPOPUPWINDOW";

    public CatEyeOperatingPopupWindow(Activity activity) {
        this.activity = activity;
        windowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        initLayout();
    }

    public void initLayout(){

        rootView = (ViewGroup)View.inflate(activity, R.layout.popwindow_cateye_operating, null);

        exit_iv = rootView.findViewById(R.id.exit_iv);
        frame_operating_iv = rootView.findViewById(R.id.frame_operating_iv);
        cateye_operating_tip1 = rootView.findViewById(R.id.cateye_operating_tip1);
        cateye_operating_tip3 = rootView.findViewById(R.id.cateye_operating_tip3);

        // The frame animation must be the ImageView's background from the layout; the cast fails
        // if that background is another drawable type.
        animationDrawable = (AnimationDrawable) frame_operating_iv.getBackground();

        //设置layoutParams 添加进 windowManager
        params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        // A translucent pixel format lets semi-transparent parts of the layout show the screen
        // beneath, and the view fills the window from the top-left corner.
        params.format = PixelFormat.RGBA_8888;
        params.gravity = Gravity.TOP | Gravity.LEFT;

        String tip1 = activity.getString(R.string.cateye_operating_tip1);
        // Colours the text from the first double quote through the last one, quotes included: for
        // a tip reading Press "Reset" now, start is 6 and end 13. The string must contain a quote,
        // since a missing one gives start -1, which setSpan rejects.
        int start = tip1.indexOf("\"");
        int end = tip1.lastIndexOf("\"")+1;

        Spannable span = Spannable.Factory.getInstance().newSpannable(tip1);
        span.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.blue_1)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        cateye_operating_tip1.setText(span);

        String tip3 = activity.getString(R.string.cateye_operating_tip3);
        start = tip3.indexOf("\"");
        end = tip3.lastIndexOf("\"")+1;
        Spannable span3 = Spannable.Factory.getInstance().newSpannable(tip3);
        span3.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.blue_1)), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        cateye_operating_tip3.setText(span3);

        exit_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });

        // A tap anywhere on the overlay that no child handles closes it, just as the close icon
        // does.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPopupWindow();
            }
        });
        rootView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(keyCode == KeyEvent.KEYCODE_BACK)
                {
                    dismissPopupWindow();
                }
                // Every key is reported as handled, not only back. Back triggers
                // dismissPopupWindow on both key down and key up, and the second call does nothing
                // because isAniming is already set.
                return true;
            }
        });
    }


    public void showPopupWindow(){

        //开启帧动画
        animationDrawable.start();

        // The frame animation restarts on every call, even when this guard then skips adding the
        // view.
        if(!isAniming){

            isAniming = true;

            try{
                // Fetched again before adding the view; the later removal uses this same instance.
                windowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);

                //弹框
                rootView.setAlpha(1);
                windowManager.addView(rootView, params);
                isShow = true;
                // showAnim only measures time: it runs 250 ms, chains an 83 ms run, then clears
                // isAniming, so a dismiss is accepted about 333 ms after showing.
                showAnim(rootView,0, 1,250,true);


                //必须加上这四行，否则back监听无法使用
                rootView.setFocusable(true);
                rootView.setFocusableInTouchMode(true);
                rootView.requestFocus();
                rootView.requestFocusFromTouch();

            } catch (Exception e){
                e.printStackTrace();
                isAniming = false;
            }
        }

    }

    /**
     * 将view转换成bitmap的方法
     * wh 一定不能为0 否则无法创建
     * **/

    public static Bitmap getBitmapByView(View v) {
        // Uses the measured size rather than the laid-out size, and draws the view's current state
        // from its own origin into a new ARGB_8888 bitmap.
        Bitmap b = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        v.draw(c);
        return b;
    }



    /**
     * 设置背景为模糊
     *
     * @param background
     */
    private void setBlurBackground(Bitmap background) {
        // Blurring a copy shrunk to a third, e.g. 1080 by 1920 down to 360 by 640, processes a
        // ninth of the pixels. Stretched back as the background, the result spreads the blur
        // wider. The false argument turns off filtering during the shrink.
        Bitmap overlay = Bitmap.createScaledBitmap(background, background.getWidth() / 3,
                background.getHeight() / 3, false);


        // blurBitmap recycles overlay, the shrunk copy, while the background bitmap passed in is
        // left untouched.
        Bitmap blurBitmap = getBlurBitmap(activity,overlay, 3);

        // Alpha starts at 0 so that the new background and the whole overlay fade in together over
        // 250 ms.
        rootView.setAlpha(0);
        rootView.setBackgroundDrawable(new BitmapDrawable(blurBitmap));
        alphaAnim(rootView, 0, 1, 250);
    }

    /**
     * 模糊图片
     *
     * @param context
     * @param bitmap
     * @param radius  (注：取值:1-25)
     */
    public static Bitmap getBlurBitmap(Context context, Bitmap bitmap, int radius) {
        // Delegates unchanged, so the bitmap passed in is recycled here as well.
        return blurBitmap(context, bitmap, radius);
    }

    /**
     * RenderScipt模糊图片
     *
     * @param context
     * @param bitmap
     * @param radius
     */
    public static Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        //Let's create an empty bitmap with the same size of the bitmap we want to blur
        Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        //Instantiate a new Renderscript
        RenderScript rs = RenderScript.create(context);

        //Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));

        //Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
        // Both allocations wrap equally sized 4-byte-per-pixel bitmaps, matching the U8_4 element
        // the script was created with.
        Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);

        //Set the radius of the blur
        blurScript.setRadius(radius);

        //Perform the Renderscript
        blurScript.setInput(allIn);
        // forEach writes every output pixel from neighbours read through the input set just above,
        // so setInput must come first.
        blurScript.forEach(allOut);

        //Copy the final bitmap created by the out Allocation to the outBitmap
        allOut.copyTo(outBitmap);

        //recycle the original bitmap
        bitmap.recycle();

        //After finishing everything, we destroy the Renderscript.
        rs.destroy();

        // The input bitmap is recycled by now, so callers must keep only the returned one.
        return outBitmap;


    }


    public void dismissPopupWindow(){

        //停止帧动画
        if(animationDrawable.isRunning()){
            animationDrawable.stop();
        }

        // The frame animation is stopped even when a running chain makes the rest of this call do
        // nothing.
        if(!isAniming){

            isAniming = true;

            isShow = false;

            // The first phase animates 1 to 1 for 83 ms, a pure delay. Its end starts a 250 ms
            // fade to transparent alongside a second 250 ms timer, whose end removes the view and
            // clears isAniming, about 333 ms in all.
            goneAnim(rootView, 1,1,83,true);
        }
    }


    public WindowManager.LayoutParams getLayoutParams()
    {
        // Every addView uses this same object, so changes made through it apply from the next
        // show.
        return params;
    }

    public ViewGroup getLayout()
    {
        return linearLayout;
    }

    public boolean isShow() {
        return isShow;
    }


    /**
     * 渐现渐隐动画
     * @param view
     * @param from
     * @param to
     * @param duration
     */
    private void alphaAnim(final View view, int from, int to, int duration) {
        // The int bounds become floats, so alpha moves smoothly between them, e.g. 0 to 1 over 250
        // ms.
        ValueAnimator animator = ValueAnimator.ofFloat(from, to).setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float val = (float) animation.getAnimatedValue();
                view.setAlpha(val);
            }
        });
        animator.start();
    }


    /**
     * 显示出来的动画
     */
    private void showAnim(final View view, float start, final float end, int duration, final boolean isWhile) {

        // The update listener is empty: the animator serves only as a timer whose end either
        // chains one more run from end to 1 over 83 ms or, on that second run, releases isAniming.
        ValueAnimator animator = ValueAnimator.ofFloat(start, end).setDuration(duration);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if(isWhile){
                    showAnim(view, end, 1, 83, false);
                }else{
                    isAniming = false;
                }
            }


        });
        animator.start();
    }


    /**
     * 退出的动画
     */
    public void goneAnim(final View view, float start, final float end, int duration, final boolean isWhile) {

        ValueAnimator animator = ValueAnimator.ofFloat(start, end).setDuration(duration);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {


            @Override
            public void onAnimationEnd(Animator animation) {

                if(isWhile){
                    alphaAnim(rootView, 1, 0, 250);
                    goneAnim(view, end, 0, 250, false);
                }else{
                    try{
                        // removeViewImmediate detaches the view synchronously; any failure is only
                        // printed, and isAniming is still cleared below so later calls can
                        // proceed.
                        windowManager.removeViewImmediate(rootView);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    isAniming = false;
                }

            }
        });
        animator.start();
    }

}
