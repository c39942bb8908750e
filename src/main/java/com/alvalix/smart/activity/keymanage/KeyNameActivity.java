/*
 * Lets the user rename one door-lock key. The key arrives as a serializable intent extra, and its
 * current name prefills the text field. The navigation bar's right button sends the new name to
 * the server with the key id. The reply either closes the screen with RESULT_OK, so the caller can
 * reload, or shows an error toast and keeps the screen open for another try.
 */
package com.alvalix.smart.activity.keymanage;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.EditTextWithCompound;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockKey;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.util.StringUtil;

import java.io.Serializable;

/**
 * 修改钥匙昵称
 */
public class KeyNameActivity extends BaseActivity implements NavigationBar.OnRightClickListener, EventDataListener {

    private DoorLockKey doorLockKey;

    private NavigationBar navigationBar;
    private EditTextWithCompound name_et;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name);

        // 初始化
        Serializable obj = getIntent().getSerializableExtra("doorLockKey");
        // A missing extra, or one of another type, makes the activity finish.
        if (obj == null || !(obj instanceof DoorLockKey)) {
            finish();
            return;
        } else {
            doorLockKey = (DoorLockKey) obj;
        }

        initView();
        initEvent();
    }

    private void initView() {
        navigationBar = findViewById(R.id.navigationBar_2);
        navigationBar.setCenterText(getString(R.string.key_name_title));

        name_et = findViewById(R.id.name_et);
        // Only a non-empty name is prefilled, with the cursor placed after its last character; a
        // 5-character name sets selection 5.
        if (!StringUtil.isEmpty(doorLockKey.getKeyName())) {
            name_et.setText(doorLockKey.getKeyName());
            name_et.setSelection(doorLockKey.getKeyName().length());
        }
    }

    private void initEvent() {
        navigationBar.setOnRightClickListener(this);
    }

    @Override
    public void onRightClick(View v) {
        String name = name_et.getText().toString();

        // An empty entry is refused locally with a toast and no request is sent. Any other text is
        // sent exactly as typed, with no trimming.
        if (StringUtil.isEmpty(name)) {
            Toast.makeText(context, R.string.key_name_empty_error, Toast.LENGTH_SHORT).show();
        } else {
            trackCustomKVEvent("修改钥匙昵称_发送命令");

            // The dialog opened here is closed in eventReturned, whatever the result.
            showDialogDelayed(null, getString(R.string.modifying));
            AlvalixApi.appModifyDoorLockKey(doorLockKey.getKeyId(), name, this);
        }
    }

    @Override
    public void eventReturned(BaseEvent event) {
        // Every reply is recorded as an analytics event with its result code before it is handled;
        // a result of 0 means success.
        trackCustomKVEvent("修改钥匙昵称_结果", Integer.valueOf(event.getResult()));

        dismissDialog();
        if (event.getResult() == 0) {
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtil.showToast(ErrorMessage.modifyDoorLockKey(event.getResult(), event.getErrorMessage()));
        }
    }
}
