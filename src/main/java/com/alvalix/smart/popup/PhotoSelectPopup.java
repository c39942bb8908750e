/*
 * Shows a photo menu with three choices: take a photo, pick from the album, or view the photo.
 * Each choice closes the popup first and then calls its own public hook. The hooks are empty here,
 * so a subclass or anonymous instance supplies the behaviour. Taps on the areas above and below
 * the menu only close it.
 */
package com.alvalix.smart.popup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alvalix.smart.R;

public class PhotoSelectPopup extends CommonPopup implements View.OnClickListener {

    private View topView, bottomView;
    private TextView takePhoto_tv, album_tv, lookPhoto_tv;

    public void showPopup(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_select_photo, null);
        initView(view);
        initEvent();
        show(view);
    }

    /**
     * Looks up the views here; initEvent then needs all five to be present in the layout.
     */
    private void initView(View view) {
        topView = view.findViewById(R.id.topView);
        bottomView = view.findViewById(R.id.bottomView);

        takePhoto_tv = view.findViewById(R.id.takePhoto_tv);
        album_tv = view.findViewById(R.id.album_tv);
        lookPhoto_tv = view.findViewById(R.id.lookPhoto_tv);
    }

    private void initEvent() {
        topView.setOnClickListener(this);
        bottomView.setOnClickListener(this);

        takePhoto_tv.setOnClickListener(this);
        album_tv.setOnClickListener(this);
        lookPhoto_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topView:
            case R.id.bottomView:
                dismiss();
                break;
            // Dismiss comes before each hook, so a hook that opens the camera or gallery starts
            // with the popup already closed.
            case R.id.takePhoto_tv:
                dismiss();
                takePhoto();
                break;
            case R.id.album_tv:
                dismiss();
                album();
                break;
            case R.id.lookPhoto_tv:
                dismiss();
                lookPhoto();
                break;
        }
    }

    /**
     * Empty by default; override takePhoto, album and lookPhoto to handle each choice.
     */
    public void takePhoto() {

    }

    public void album() {

    }

    public void lookPhoto() {

    }
}
