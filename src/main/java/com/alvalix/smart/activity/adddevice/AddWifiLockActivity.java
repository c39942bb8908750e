/*
 * Entry screen for adding a Wi-Fi lock, with two ways forward. The next button opens
 * AddWifiBoxWifiActivity with a source of "addWifiLock". The underlined search link opens
 * SearchResultActivity with a "wifiLock" search type, but only when NetworkUtil reports a Wi-Fi
 * connection. The back label simply finishes the screen.
 */
package com.alvalix.smart.activity.adddevice;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.util.NetworkUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.zackratos.ultimatebarx.ultimatebarx.java.UltimateBarX;

public class AddWifiLockActivity extends BaseActivity implements View.OnClickListener {

    private View preview_tv;
    private View next_btn;
    private TextView search_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wifi_lock);
        initView();
        initEvent();
    }

    @Override
    protected void setStatuBar() {
        UltimateBarX.statusBarOnly(AddWifiLockActivity.this)
                .fitWindow(true)
                .colorRes(R.color.colorPrimary)
                .light(true)
                .lvlColorRes(R.color.colorPrimary)
                .apply();
    }

    private void initView(){
        preview_tv = findViewById(R.id.preview_tv);
        next_btn = findViewById(R.id.next_btn);
        search_tv = findViewById(R.id.search_tv);
        // Underlining the label's paint makes it read as a link.
        search_tv.getPaint().setFlags(search_tv.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    private void initEvent(){
        preview_tv.setOnClickListener(this);
        next_btn.setOnClickListener(this);
        search_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.next_btn:
                // This screen is not finished before the next one starts, so it stays on the back
                // stack and backing out of the next step returns here.
                Intent intent = new Intent(context, AddWifiBoxWifiActivity.class);
                intent.putExtra("source", "addWifiLock");
                startActivity(intent);
                break;
            case R.id.preview_tv:
                finish();
                break;
            case R.id.search_tv:
                // Searching needs a Wi-Fi connection. Without one, a dialog with the no-Wi-Fi
                // title and tip is shown and nothing is launched.
                if (!NetworkUtil.isWifiConnected(context)){
                    DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
                    dialogFragmentButton.setTitle(getString(R.string.no_wifi));
                    dialogFragmentButton.setContent(getString(R.string.no_wifi_tip));
                    dialogFragmentButton.show(getSupportFragmentManager(), "");
                }else {
                    Intent intent1 = new Intent(context, SearchResultActivity.class);
                    // The "wifiLock" search type sets this search apart from the wired-box search
                    // in AddWiredBoxActivity, which starts SearchResultActivity with no extra.
                    intent1.putExtra("searchType", "wifiLock");
                    startActivity(intent1);
                }
                break;
        }
    }
}
