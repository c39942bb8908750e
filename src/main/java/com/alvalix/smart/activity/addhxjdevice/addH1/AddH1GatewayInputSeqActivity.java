/*
 * Lets the user type a gateway serial, checks it with the server, then hands off to the
 * preparation screen. A click is ignored when the trimmed field is blank. Otherwise
 * appGetDeviceState runs behind a progress dialog until its event returns. On result 0 the serial
 * prefix may replace the incoming gateway type, and the serial, lock id and type are sent to
 * AddH1GatewayMainPreActivity before this screen finishes. A non-zero result is shown as a toast
 * and the user stays to edit the serial.
 */
package com.alvalix.smart.activity.addhxjdevice.addH1;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityAddH1InputSeqBinding;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.event.AppGetDeviceStateEvent;
import com.talrilia.smart.event.BaseEvent;

public class AddH1GatewayInputSeqActivity extends BaseActivity {

    NavigationBar navigationBar;
    EditText seqEt;
    Button addH1NextTn;

    private MediaPlayer ringtone;
    /**
     * Non-zero when a gateway is added for an existing lock; it changes the title in onCreate and
     * is passed forward, where it selects the lock-binding route.
     */
    private int lockId;
    /**
     * Starts from the intent (default 2) and may be replaced by the serial prefix in
     * intentToAddParpare.
     */
    private int gatewayType;

    private void getContentView() {
        ActivityAddH1InputSeqBinding binding = ActivityAddH1InputSeqBinding.inflate(getLayoutInflater());
        navigationBar = binding.navigationBar2;
        seqEt = binding.seqEt;
        addH1NextTn = binding.addH1NextTn;
        binding.addH1NextTn.setOnClickListener(this::onViewClicked);
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        lockId = getIntent().getIntExtra("lock_id", 0);
        gatewayType = getIntent().getIntExtra("GatewayType", 2);
        if (lockId != 0) {
            navigationBar.setCenterText(getString(R.string.binding_gateway));
        }
    }

    public void onViewClicked(View view) {
        // The text is trimmed, so a field of only spaces counts as empty and sends no request.
        if (TextUtils.isEmpty(seqEt.getText().toString().trim())) {
            return;
        }
        checkGWIsAlreadyAdded(seqEt.getText().toString().trim());
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void checkGWIsAlreadyAdded(String deviceSeq) {

        // The dialog is dismissed first in the callback, whatever the result.
        showDialogNow();
        AlvalixApi.appGetDeviceState(deviceSeq, 0, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent event) {
                dismissDialog();
                // Moves on only when the result is 0 and the event is an AppGetDeviceStateEvent.
                if (event.getResult() == 0) {
                    if (event instanceof AppGetDeviceStateEvent) {
                        intentToAddParpare(deviceSeq);
                    }
                } else {
                    ToastUtil.show(ErrorMessage.getCommonToast(event));
                }

            }
        });
    }

    private void intentToAddParpare(String mDeviceSeq) {
        // Prefix mapping: "GW04" or "GW05" gives 2, "GW06" gives 3 and "GW03" gives 1, so
        // "GW06ABC" sends type 3. Any other prefix keeps the type received from the intent.
        if (mDeviceSeq.startsWith("GW04") || mDeviceSeq.startsWith("GW05")) {
            gatewayType = 2;
        } else if (mDeviceSeq.startsWith("GW06")) {
            gatewayType = 3;
        } else if (mDeviceSeq.startsWith("GW03")) {
            gatewayType = 1;
        }
        Intent intent = new Intent(AddH1GatewayInputSeqActivity.this, AddH1GatewayMainPreActivity.class);
        intent.putExtra("deviceSeq", mDeviceSeq);
        intent.putExtra("lock_id", lockId);
        intent.putExtra("GatewayType", gatewayType);
        startActivity(intent);
        // Finishing removes this screen, so going back from the preparation screen skips serial
        // entry.
        finish();
    }
}
