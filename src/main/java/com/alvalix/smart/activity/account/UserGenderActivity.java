/*
 * Lets the user set the account gender to 1 or 2 by tapping one of two items, matching male_csi
 * and female_csi. Each tap sends a modify request at once. On success the check marks are updated
 * and the screen closes with RESULT_OK; on failure an error toast is shown.
 */
package com.alvalix.smart.activity.account;

import android.os.Bundle;
import android.view.View;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.CommonSelectItem;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.ModifyUserInfo;

public class UserGenderActivity extends BaseActivity implements View.OnClickListener, EventDataListener {


    /**
     * Holds -1 when the caller gives no "userSex" extra. initView turns every value except 2 into
     * 1.
     */
    private int userSex = -1;
    private CommonSelectItem male_csi, female_csi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_gender);

        userSex = getIntent().getIntExtra("userSex", userSex);

        initView();
        initEvent();
    }

    private void initView() {
        male_csi = findViewById(R.id.male_csi);
        female_csi = findViewById(R.id.female_csi);

        // Example: an extra of 0, -1 or 3 becomes 1 and male_csi is checked; only 2 checks
        // female_csi.
        if (userSex == 2) {
            userSex = 2;
            male_csi.setCommonSelectImgInVisible();
            female_csi.setCommonSelectImgVisible();
        }else {
            userSex = 1;
            male_csi.setCommonSelectImgVisible();
            female_csi.setCommonSelectImgInVisible();
        }
    }

    private void initEvent() {
        male_csi.setOnClickListener(this);
        female_csi.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.male_csi:
                // userSex is changed before the request, so after a failure it keeps the new value
                // while the check marks still show the old one.
                userSex = 1;
                modifyGender();
                break;

            case R.id.female_csi:
                userSex = 2;
                modifyGender();
                break;
        }
    }

    private void modifyGender() {
        trackCustomKVEvent("修改帐号性别_发送命令");
        // Only the gender is set on the ModifyUserInfo sent to the server.
        ModifyUserInfo modifyUserInfo = new ModifyUserInfo();
        modifyUserInfo.setUserSex(userSex);
        showDialogDelayed(null, getString(R.string.modifying));
        AlvalixApi.appModifyUserInfo(modifyUserInfo, this);
    }

    @Override
    public void eventReturned(BaseEvent event) {
        // Every reply is logged with its result code, and the dialog from modifyGender is closed.
        trackCustomKVEvent("修改帐号性别_结果", event.getResult());
        dismissDialog();
        if (event.getResult() == 0) {
            if (userSex == 2) {
                male_csi.setCommonSelectImgInVisible();
                female_csi.setCommonSelectImgVisible();
            }else {
                male_csi.setCommonSelectImgVisible();
                female_csi.setCommonSelectImgInVisible();
            }
            // RESULT_OK tells the caller the change was saved.
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtil.showToast(ErrorMessage.modifyUserInfo(event.getResult(), event.getErrorMessage()));
        }
    }
}
