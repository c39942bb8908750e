/*
 * Shows a list of gateway and network-box options and sends each tap to the matching setup screen.
 * getContentView inflates the layout, keeps some views in fields and routes every card's click to
 * onViewClicked. onViewClicked first drops repeated taps through antiShake, then switches on the
 * view id. The gw03 and H1 gateway cards first need at least one lock from
 * DoorLockInfoDao.selMyOwnerDoorLockInfos with an RF module type of 0, 12 or 255. If there is
 * none, a dialog offers to add a lock instead. Otherwise each card decides the GatewayType or type
 * extra that is passed on.
 */
package com.alvalix.smart.activity.addhxjdevice;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.adddevice.AddWifiBoxActivity;
import com.alvalix.smart.activity.addhxjdevice.addH1.AddH1GatewayActivity;
import com.alvalix.smart.activity.addhxjdevice.addH1.AddH1GatewayMainPreActivity;
import com.alvalix.smart.activity.addhxjdevice.addHxj01.AddHxj01BleLockActivityInit;
import com.alvalix.smart.databinding.ActivitySelectGatewayTypeBinding;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;

import java.util.Iterator;
import java.util.List;

/**
 * 选择网关页面
 */
public class SelectGatewayTypeActivity extends BaseActivity {

    /**
     * View references filled from the binding in getContentView; they are null until onCreate has
     * run.
     */
    NavigationBar navigationBar;
    CardView selectH1GatewayCv;
    //选择Wi-Fi配网盒子
    CardView selectWifiBoxCv;
    //选择SmLink配网盒子
    CardView selectPdGwCv;
    ImageView gw07ImgView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
    }
    private void getContentView() {
        com.alvalix.smart.databinding.ActivitySelectGatewayTypeBinding viewBinding = com.alvalix.smart.databinding.ActivitySelectGatewayTypeBinding.inflate(getLayoutInflater());
        navigationBar = viewBinding.navigationBar2;
        selectH1GatewayCv = viewBinding.selectH1GatewayCv;
        selectWifiBoxCv = viewBinding.apSetCv;
        selectPdGwCv = viewBinding.smlinkSetCl;
        gw07ImgView = viewBinding.gw07Iv;
        // All five cards share one handler, so only the id switch in onViewClicked tells them
        // apart.
        viewBinding.selectH1GatewayCv.setOnClickListener(v -> onViewClicked(v));
        viewBinding.apSetCv.setOnClickListener(v -> onViewClicked(v));
        viewBinding.smlinkSetCl.setOnClickListener(v -> onViewClicked(v));
        viewBinding.selectGw03GatewayCv.setOnClickListener(v -> onViewClicked(v));
        viewBinding.gw07Cv.setOnClickListener(v -> onViewClicked(v));
        setContentView(viewBinding.getRoot());
    }
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        // When antiShake.check reports true for this id, the tap is ignored and nothing below
        // runs.
        if (antiShake.check(view.getId())) {
            return;
        }
        switch (view.getId()){
            // The gw03 and H1 cards fall through into the same lock check; only gatewayType
            // differs after it.
            case R.id.select_gw03_gateway_cv:
            case R.id.select_h1_gateway_cv:
                // A null list skips both the filtering and the empty-list dialog, so setup goes
                // straight on to AddH1GatewayActivity.
                List<DoorLockInfo> doorLockInfos = DoorLockInfoDao.selMyOwnerDoorLockInfos();
                if (doorLockInfos != null) {

                    // Iterator.remove lets items be dropped during the walk without a
                    // ConcurrentModificationException; it changes the list returned by the DAO in
                    // place.
                    Iterator<DoorLockInfo> iterator = doorLockInfos.iterator();
                    while (iterator.hasNext()) {
                        DoorLockInfo doorLockInfo = iterator.next();
                        int rfModuleType = doorLockInfo.getRFModuleType();
                        // 只保留RF模块类型为0、12、255的锁
                        if (rfModuleType != 0 &&
                                rfModuleType != 12 &&
                                rfModuleType != 255) {
                            iterator.remove();
                        }
                    }
                }

                // Example: locks with types 0, 5 and 12 leave two, so setup continues; locks with
                // types 5 and 7 leave none, so the dialog shows.
                if (doorLockInfos != null && doorLockInfos.size() < 1) {//弹出
                    DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
                    dialogFragmentButton.setContent(getString(R.string.first_to_add_hxj01));
                    dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
                    dialogFragmentButton.setRightButtonText(getString(R.string.add_doorlock));
                    dialogFragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
                        @Override
                        public void onLeftButtonClick(View view) {
                            // Cancel only closes the dialog; this screen stays open.
                            dialogFragmentButton.dismiss();
                        }
                        @Override
                        public void onRightButtonClick(View view) {
                            Intent intent = new Intent(SelectGatewayTypeActivity.this,
                                    AddHxj01BleLockActivityInit.class);
                            startActivity(intent);
                            // The screen is finished after opening the lock flow, so Back from
                            // there does not return here.
                            finish();
                        }
                        @Override
                        public void onCenterButtonClick(View view) {
                        }
                    });
                    dialogFragmentButton.show(getSupportFragmentManager(), "");
                    // Returning keeps the gateway screen from opening while the dialog is up.
                    return;
                }
                // The gw03 card gives 1 and the H1 card gives 2; the initial 1 is always
                // overwritten.
                int gatewayType = 1;
                if (view.getId()== R.id.select_gw03_gateway_cv){
                    gatewayType = 1;
                }else {
                    gatewayType = 2;
                }
                Intent intent = new Intent(this, AddH1GatewayActivity.class);
                intent.putExtra("GatewayType", gatewayType);
                startActivity(intent);
                break;
            case R.id.ap_set_cv://Wi-Fi网络配网
                // The Wi-Fi box gets no type extra; the SmLink card below opens the same activity
                // with type 1.
                startActivity(new Intent(this, AddWifiBoxActivity.class));
                break;
            case R.id.smlink_set_cl://SmLink网络配网
                // This reuses the intent variable declared in the gateway case, which is legal
                // because all cases share one switch block and it is assigned before use.
                intent = new Intent(this, AddWifiBoxActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.gw07_cv:
                // The gw07 card skips the lock check entirely and opens the pre-screen with
                // GatewayType 4.
                intent = new Intent(this, AddH1GatewayMainPreActivity.class);
                intent.putExtra("GatewayType", 4);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
