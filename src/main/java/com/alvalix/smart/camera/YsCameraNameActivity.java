/*
 * Edits a camera's name. The CameraInfo passed in the "cameraInfo" extra fills the text field, and
 * the navigation bar's right action sends the new name with appCameraNameModify. The reply arrives
 * in eventReturned, which on success returns RESULT_OK to the caller and closes the screen.
 */
package com.alvalix.smart.camera;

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
import com.talrilia.smart.bo.CameraInfo;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.util.StringUtil;

public class YsCameraNameActivity extends BaseActivity implements NavigationBar.OnRightClickListener, EventDataListener {

    private NavigationBar navigationBar;
    private EditTextWithCompound name_et;
    private CameraInfo cameraInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name);
        // Must be present, because initView dereferences it at once and a missing extra would
        // throw there.
        cameraInfo = (CameraInfo) getIntent().getSerializableExtra("cameraInfo");
        initView();
        initEvent();
    }

    private void initView() {
        navigationBar = findViewById(R.id.navigationBar_2);
        navigationBar.setCenterText(getString(R.string.nickname));

        name_et = findViewById(R.id.name_et);
        String cameraName = cameraInfo.getCameraName();
        if (!StringUtil.isEmpty(cameraName)) {
            name_et.setText(cameraName);
            // Puts the cursor after the last character, e.g. at index 5 for a five-letter name, so
            // typing appends to the existing name.
            name_et.setSelection(cameraName.length());
        }
    }

    private void initEvent() {
        navigationBar.setOnRightClickListener(this);
    }

    @Override
    public void onRightClick(View view) {
        String name = name_et.getText().toString();
        // An empty name only shows a toast; no request is sent and the screen stays open.
        if (StringUtil.isEmpty(name)) {
            Toast.makeText(context, R.string.camera_name_empty, Toast.LENGTH_SHORT).show();
        } else {
            showDialogDelayed(null, getString(R.string.modifying));
            AlvalixApi.appCameraNameModify(cameraInfo.getCameraKey(), name, this);
        }
    }

    @Override
    public void eventReturned(final BaseEvent event) {
        dismissDialog();
        // The method name is not checked here, so any event with result 0 closes the screen with
        // RESULT_OK.
        if (event.getResult() == 0) {
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtil.showToast(ErrorMessage.modifyYsCameraName(event.getResult(), event.getErrorMessage()));
        }
    }
}
