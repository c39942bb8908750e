/*
 * Help screen for a door lock that shows the project's service hotline and an entry to the user
 * guide. It takes a DoorLockInfo from the "doorLockInfo" extra. The hotline row is hidden when the
 * lock has no phone number, and the guide row is hidden for one specific account email. Tapping
 * the hotline opens a confirmation dialog whose right button opens the dialer with the number
 * filled in. Tapping the guide opens UserGuideActivity with the lock's project content URL.
 */
package com.alvalix.smart.activity.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.databinding.ActivityHelperInfoBinding;
import com.alvalix.smart.view.CommonItem;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.UserInfo;
import com.talrilia.smart.dao.UserInfoDao;
import com.talrilia.smart.util.StringUtil;

public class HelperInfoActivity extends BaseActivity {

    NavigationBar navigationBar;

    CommonItem hotLineCi;
    CommonItem userGuideCi;

    private DoorLockInfo doorLockInfo;


    /**
     * Inflates the layout through view binding, copies the views into fields and sends both item
     * clicks to onViewClicked. onCreate must call it before it touches hotLineCi or userGuideCi.
     */
    private void getContentView() {
        ActivityHelperInfoBinding binding = ActivityHelperInfoBinding.inflate(getLayoutInflater());
        navigationBar = binding.navigationBar2;
        hotLineCi = binding.hotLineCi;
        userGuideCi = binding.userGuideCi;

        binding.hotLineCi.setOnClickListener(this::onViewClicked);
        binding.userGuideCi.setOnClickListener(this::onViewClicked);
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();

        // The code below reads from this object with no null check, so callers must always pass
        // the extra.
        doorLockInfo = (DoorLockInfo) getIntent().getSerializableExtra("doorLockInfo");
        if(!TextUtils.isEmpty(doorLockInfo.getProjectPhone())){
            hotLineCi.setRightText(doorLockInfo.getProjectPhone());
        }else{
            hotLineCi.setVisibility(View.GONE);
        }
        UserInfo userInfo = UserInfoDao.selUserInfoByUserId(AlvalixApi.getUserId());
        // The email comparison ignores case. The guide row stays visible when there is no local
        // user record or it has no email.
        if(userInfo != null&&userInfo.getEmail()!=null){
            if (userInfo.getEmail().equalsIgnoreCase("guide-hidden@mail.example")){
                userGuideCi.setVisibility(View.GONE);
            }
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.hotLine_ci:
                onCLickhotLine();
                break;
            case R.id.userGuide_ci:
                Intent intent = new Intent(this,UserGuideActivity.class);
                intent.putExtra("projectContentUrl",doorLockInfo.getProjectContentUrl());
                startActivity(intent);
                break;
        }
    }

    private void onCLickhotLine() {
        // An empty number shows a short "no hotline" toast instead of the dialog.
        if(!StringUtil.isEmpty(doorLockInfo.getProjectPhone())){
            final DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
            dialogFragmentButton.setTitle(doorLockInfo.getProjectPhone());

            dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
            dialogFragmentButton.setRightButtonText(getString(R.string.call_hot_line));

            dialogFragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                @Override
                public void onRightButtonClick(View v) {
                    // Records a custom analytics event before the dialer opens.
                    trackCustomKVEvent("拨打售后服务电话");

                    Intent dialIntent = new Intent();
                    dialIntent.setData(Uri.parse("tel:" + doorLockInfo.getProjectPhone()));
                    // ACTION_DIAL only opens the dialer with the number filled in and does not
                    // place the call, so no call permission is needed.
                    dialIntent.setAction(Intent.ACTION_DIAL);
                    startActivity(dialIntent);
                }

                @Override
                public void onCenterButtonClick(View v) {

                }

                @Override
                public void onLeftButtonClick(View view) {
                }
            });

            dialogFragmentButton.show(getSupportFragmentManager(),"");


        }else{
            Toast.makeText(context,R.string.no_hot_line,Toast.LENGTH_SHORT).show();
        }

    }
}
