/*
 * Shows the first step of adding a gateway. It picks an illustration from the "GatewayType" extra,
 * plays a prompt sound while the screen is visible, and offers two ways forward. The link opens
 * manual serial entry and passes on the same type. The next button asks for camera permission and,
 * once it is granted, opens the QR scanner tagged with this screen as its source. The sound
 * started in onResume is stopped in onPause, so the pair brackets the visible period.
 */
package com.alvalix.smart.activity.addhxjdevice.addH1;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.google.zxing.client.android.CaptureActivity;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.SystemPermissionsHelper;
import com.alvalix.smart.databinding.ActivityAddH1gatewayBinding;
import com.alvalix.smart.util.AlarmUtils;
import com.alvalix.smart.view.NavigationBar;

public class AddH1GatewayActivity extends BaseActivity implements SystemPermissionsHelper {

    NavigationBar navigationBar;
    ImageView gatewayIconIv;
    TextView textLink;
    Button nextBtn;
    /**
     * Gateway variant read from the launching intent, defaulting to 2 when absent; it is passed
     * unchanged to the manual-entry screen.
     */
    private int gatewayType;

    /**
     * Player returned by startAlarm in onResume and handed back to stopAlarm in onPause; it is
     * reassigned on every resume.
     */
    private MediaPlayer ringtone;

    private void getContentView() {
        ActivityAddH1gatewayBinding binding = ActivityAddH1gatewayBinding.inflate(getLayoutInflater());
        navigationBar = binding.navigationBar2;
        gatewayIconIv = binding.gatewayIconIv;
        textLink = binding.textLink;
        nextBtn = binding.nextBtn;
        // Both clickable views share onViewClicked, which dispatches on the view id.
        binding.textLink.setOnClickListener(this::onViewClicked);
        binding.nextBtn.setOnClickListener(this::onViewClicked);
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        // Types 1 and 3 have their own images; any other value, including the default 2, falls to
        // the last branch.
        gatewayType = getIntent().getIntExtra("GatewayType", 2);
        if (gatewayType == 1) {
            gatewayIconIv.setImageResource(R.drawable.new_gateway03_img);
        } else if (gatewayType == 3) {
            gatewayIconIv.setImageResource(R.drawable.wg06_saoma_img);
        } else {
            gatewayIconIv.setImageResource(R.drawable.wg04_saoma_img);
        }
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_link:
                Intent intent = new Intent(AddH1GatewayActivity.this, AddH1GatewayInputSeqActivity.class);
                intent.putExtra("GatewayType", gatewayType);
                startActivity(intent);
                break;
            case R.id.next_btn:
                // The scanner opens only from onResponse; onFailure is empty, so a refused
                // permission leaves the user on this screen.
                requestCameraPermission(this, new FunCallback() {
                    @Override
                    public void onResponse(Response response) {

                        Intent intent = new Intent(AddH1GatewayActivity.this, CaptureActivity.class);
                        // The "source" extra lets the scanner tell which screen launched it.
                        intent.putExtra("source", "AddH1GatewayActivity");
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started again on every resume, so the prompt replays when the user returns from the
        // scanner or from manual entry.
        ringtone = AlarmUtils.startAlarm(R.raw.gateway_scan, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the player started in onResume so the sound does not carry on behind the next
        // screen.
        AlarmUtils.stopAlarm(ringtone, true);
    }
}
