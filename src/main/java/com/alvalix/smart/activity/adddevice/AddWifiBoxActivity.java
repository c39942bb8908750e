/*
 * Shows the first screen for adding a gateway, with an animated picture and a link to search for
 * gateways already on the network. The int "type" extra picks the picture and the search hint: 1
 * is one variant and every other value is the default. The animation starts in initView and stops
 * in onDestroy. Next opens gateway type selection. The search link needs a Wi-Fi connection and
 * then opens the search results in "wifiBox" mode.
 */
package com.alvalix.smart.activity.adddevice;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.util.NetworkUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

/**
 * 添加网关界面
 */
public class AddWifiBoxActivity extends BaseActivity implements View.OnClickListener {

    private View preview_tv;
    private View next_btn;
    private ImageView boxWifi_iv;
    private TextView search_tv;
    /**
     * Read once in onCreate and used by initView for both the image and the hint text.
     */
    private int typeExtra;
    private AnimationDrawable animationDrawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wifi_box);
        // With no extra the value is 0, which takes the default branch below.
        typeExtra = getIntent().getIntExtra("type", 0);
        initView();
        initEvent();
    }

    @Override
    protected void setStatuBar() {
        UltimateBarX.statusBarOnly(this)
                .fitWindow(true)
                .colorRes(R.color.colorPrimary)
                .light(true)
                .lvlColorRes(R.color.colorPrimary)
                .apply();
    }

    private void initView() {
        preview_tv = findViewById(R.id.preview_tv);
        boxWifi_iv = findViewById(R.id.boxWifi_iv);
        switch (typeExtra) {
            case 1:
                boxWifi_iv.setImageResource(R.drawable.anim_box_px);
                break;
            case 0:
            default:
                boxWifi_iv.setImageResource(R.drawable.box_wifi);
                break;
        }
        // The cast needs both drawable resources to be AnimationDrawable. Any other drawable type
        // would throw ClassCastException here.
        animationDrawable = (AnimationDrawable) boxWifi_iv.getDrawable();
        animationDrawable.start();
        next_btn = findViewById(R.id.next_btn);
        search_tv = findViewById(R.id.search_tv);
        // Underlines the search link text so it reads as a link.
        search_tv.getPaint().setFlags(search_tv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Type 1 gets its own hint string, and every other type uses the general gateway hint.
        search_tv.setText(getString(typeExtra == 1 ? R.string.search_pd_gateway_tip : R.string.search_gateway_tip));

    }

    private void initEvent() {
        preview_tv.setOnClickListener(this);
        next_btn.setOnClickListener(this);
        search_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.preview_tv:
                finish();
                break;
            case R.id.next_btn:
                // This screen stays on the back stack, so returning from type selection comes back
                // here.
                startActivity(new Intent(context, AddWifiBoxTypeActivity.class));
                break;
            case R.id.search_tv:
                // Without Wi-Fi, a notice dialog is shown and the method returns without opening
                // the search.
                if (!NetworkUtil.isWifiConnected(context)) {
                    DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
                    dialogFragmentButton.setTitle(getString(R.string.no_wifi));
                    dialogFragmentButton.setContent(getString(R.string.no_wifi_tip));
                    dialogFragmentButton.show(getSupportFragmentManager(), "");
                    return;
                }
                Intent intent = new Intent(context, SearchResultActivity.class);
                // The "wifiBox" value tells the search screen to look for gateways. The timeout
                // dialog in the config screen sends the same value.
                intent.putExtra("searchType", "wifiBox");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The animation is stopped when the screen is destroyed.
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }
}
