/*
 * Collects a feedback description and an optional phone number, sends them with the app's version
 * name through AlvalixApi.appUserFeedback, and reports the outcome. Tapping the navigation
 * bar's right button starts the submission. The API then calls back this activity's eventReturned,
 * which closes the progress dialog and either leaves the screen or shows an error.
 */
package com.alvalix.smart.activity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.alvalix.smart.R;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.util.StringUtil;

public class FeedbackActivity extends BaseActivity implements
        NavigationBar.OnRightClickListener, EventDataListener {
    private NavigationBar navigationBar;
    private EditText phoneNumber;
    private EditText description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initView();
        initEvent();
    }

    private void initView() {
        navigationBar = findViewById(R.id.navigationBar_2);
        phoneNumber = findViewById(R.id.phoneNumber);
        description = findViewById(R.id.description);
    }

    private void initEvent() {
        navigationBar.setOnRightClickListener(this);
    }

    @Override
    public void onRightClick(View view) {
        String phoneNumberString = phoneNumber.getText().toString();
        String descriptionStrng = description.getText().toString();

        // Only the description is required. An empty one shows the hint as a toast and sends
        // nothing, while an empty phone number is still sent as it is.
        if (StringUtil.isEmpty(descriptionStrng)) {
            ToastUtil.show(getString(R.string.feedback_description_hint));
        } else {
            String message = getString(R.string.sending);
            showDialogDelayed(null, message);

            // The version name stays null when the package lookup fails, and the request is then
            // sent with a null version.
            String versionName = null;
            try {
                versionName = context.getPackageManager().getPackageInfo(
                        "com.alvalix.smart", 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
            }

            AlvalixApi.appUserFeedback(phoneNumberString, descriptionStrng, versionName, this);
        }
    }

    @Override
    public void eventReturned(BaseEvent baseEvent) {
        dismissDialog();

        // A result of 0 counts as success. Any other code is turned into user text by
        // ErrorMessage, together with the server's error message.
        if (baseEvent.getResult() == 0) {
            Toast.makeText(context, R.string.feedback_success, Toast.LENGTH_SHORT)
                 .show();
            // Leaving goes through the overridden onBackPressed, so the keyboard is hidden before
            // the activity closes.
            onBackPressed();
        } else {
            String message = ErrorMessage.appUserFeedback(baseEvent
                    .getResult(), baseEvent.getErrorMessage());
            ToastUtil.showToast(message);
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the soft keyboard using the description field's window token before the default
        // back handling closes the activity.
        InputMethodManager imm =  (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(description.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        super.onBackPressed();
    }
}
