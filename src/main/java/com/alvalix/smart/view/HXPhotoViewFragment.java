/*
 * Full-screen, untitled dialog that shows one image loaded from the URL given at construction,
 * with a default avatar while loading, and closes on any touch. onCreate sets the style before the
 * dialog exists. onCreateView builds the layout and starts the Glide load, then addEvent hooks the
 * dialog window's decor view.
 */
package com.alvalix.smart.view;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.alvalix.smart.R;

public class HXPhotoViewFragment extends DialogFragment {

    public static final String TAG = "HXPhotoViewFragment";
    private ImageView imgView;
    private String imgUrl;

    public HXPhotoViewFragment() {
    }

    public HXPhotoViewFragment(String imgUrl) {
        Bundle args = new Bundle();
        args.putString("imgUrl", imgUrl);
        setArguments(args);
    }

    // 设置 style 风格模式
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imgUrl = getArguments().getString("imgUrl");
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);// 全屏
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the window content is set, so it happens
        // while the view is still being built.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题
        View root = inflater.inflate(R.layout.fragment_hx_photo_view, null);
        imgView = root.findViewById(R.id.img);
        Glide.with(getActivity())
                .load(imgUrl)
                .placeholder(R.drawable.avatar_default)
                .into(imgView);

        addEvent();
        return root;
    }

    private void addEvent() {
        getDialog().getWindow().getDecorView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.d(TAG, "点击取消弹框");
                // 触摸弹框任意位置即关闭
                getDialog().dismiss();
                return false;
            }
        });


    }
}
