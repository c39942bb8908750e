/*
 * Lets the user edit their nickname. The current value arrives as the "nickName" extra and
 * prefills the field. The navigation bar's right button sends a non-empty name to the server
 * through appModifyUserInfo. The reply closes the screen with RESULT_OK on success, or shows the
 * error and keeps the screen open.
 */
package com.alvalix.smart.activity.account;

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
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.ModifyUserInfo;
import com.talrilia.smart.util.StringUtil;

public class UserNickNameActivity extends BaseActivity implements NavigationBar.OnRightClickListener, EventDataListener {

    private NavigationBar navigationBar;
    private EditTextWithCompound name_et;
    private String nickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name);

        //获取到从UserInfoActivity传来的昵称数据
        nickName = getIntent().getStringExtra("nickName");
        initView();
        initEvent();
    }

    private void initView() {
        navigationBar = findViewById(R.id.navigationBar_2);
        navigationBar.setCenterText(getString(R.string.nickname));
        name_et = findViewById(R.id.name_et);
        //把昵称传到输入框中
        if (!StringUtil.isEmpty(nickName)) {
            name_et.setText(nickName);
            // The caret is placed after the prefilled text so typing continues from its end.
            name_et.setSelection(nickName.length());
        }
    }

    private void initEvent() {
        navigationBar.setOnRightClickListener(this);
    }

    @Override
    public void onRightClick(View v) {
        // This local shadows the field and holds the edited text, not the value passed in.
        String nickName = name_et.getText().toString();
        // Empty input is rejected locally and no request is sent.
        if (StringUtil.isEmpty(nickName)) {
            Toast.makeText(context, R.string.user_nickname_empty, Toast.LENGTH_SHORT).show();
        } else {

            trackCustomKVEvent("修改帐号昵称_发送命令");

            ModifyUserInfo modifyUserInfo = new ModifyUserInfo();
            modifyUserInfo.setUserName(nickName);
            showDialogDelayed(null, getString(R.string.modifying));
            AlvalixApi.appModifyUserInfo(modifyUserInfo, this);
        }
    }

    @Override
    public void eventReturned(BaseEvent event) {

        trackCustomKVEvent("修改帐号昵称_结果", event.getResult());

        dismissDialog();
        if (event.getResult() == 0) {
            // RESULT_OK makes UserInfoActivity re-read the stored nickname; the Intent carries no
            // data.
            setResult(RESULT_OK);
            finish();
        } else {
            ToastUtil.showToast(ErrorMessage.modifyUserInfo(event.getResult(), event.getErrorMessage()));
        }
    }
}
