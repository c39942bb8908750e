/*
 * Start screen for a wired box, showing an animated Wi-Fi image with a close button and a search
 * button. Search opens SearchResultActivity with no extras when NetworkUtil reports a Wi-Fi
 * connection, and otherwise shows the no-Wi-Fi dialog. The animation starts in initView and is
 * stopped in onDestroy.
 */
package com.alvalix.smart.activity.adddevice;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.util.NetworkUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

public class AddWiredBoxActivity extends BaseActivity implements View.OnClickListener{

    private View close_iv;
    private ImageView boxWifi_iv;
    private View search_btn;


    private AnimationDrawable animationDrawable;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wired_box);
        initView();
        initEvent();
    }


    @Override
    protected void setStatuBar() {
        UltimateBarX.statusBarOnly(AddWiredBoxActivity.this)
                .fitWindow(true)
                .colorRes(R.color.colorPrimary)
                .light(true)
                .lvlColorRes(R.color.colorPrimary)
                .apply();
    }



    private void initView(){
        close_iv = findViewById(R.id.close_iv);
        boxWifi_iv = findViewById(R.id.boxWifi_iv);
        boxWifi_iv.setImageResource(R.drawable.box_wifi);
        // The cast holds only if box_wifi is an animation drawable. It is set on the image just
        // above, so getDrawable returns it.
        animationDrawable = (AnimationDrawable) boxWifi_iv.getDrawable();
        // Started during onCreate, so the animation runs for the screen's whole life until
        // onDestroy stops it.
        animationDrawable.start();

        search_btn = findViewById(R.id.search_btn);

    }

    private void initEvent(){
        close_iv.setOnClickListener(this);
        search_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.close_iv:
                finish();
                break;
            case R.id.search_btn:
                // The dialog has no button listener, so nothing more happens until the user
                // connects and taps search again.
                if (!NetworkUtil.isWifiConnected(context)){
                    DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
                    dialogFragmentButton.setTitle(getString(R.string.no_wifi));
                    dialogFragmentButton.setContent(getString(R.string.no_wifi_tip));
                    dialogFragmentButton.show(getSupportFragmentManager(), "");
                }else {
                    Intent intent = new Intent(context, SearchResultActivity.class);
                    // Unlike the Wi-Fi lock search in AddWifiLockActivity, no searchType extra is
                    // passed here.
                    startActivity(intent);
                }

                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check means onDestroy does not fail if the drawable was never obtained.
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }
}
