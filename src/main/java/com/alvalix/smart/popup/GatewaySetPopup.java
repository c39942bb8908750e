/*
 * Shows a popup menu of actions for one door-lock gateway and carries each choice out. showPopup
 * stores the activity, gateway and listener, inflates the layout, sets which items are visible and
 * wires every item to onClick. A click dismisses the popup and then either starts another activity
 * or opens a DialogFragmentButton. Before a dialog opens, its kind is saved in what, so the shared
 * button callbacks know which action to run. Rename and unbind send requests through
 * AlvalixApi with the caller's eventDataListener, so their results go to that listener.
 */
package com.alvalix.smart.popup;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.gatewaymanage.GatewayDoorLockListActivity;
import com.alvalix.smart.activity.gatewaymanage.SetRingActivity;
import com.alvalix.smart.activity.gatewaymanage.TransferGatewayActivity;
import com.alvalix.smart.util.LockUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.bo.UserInfoBase;
import com.talrilia.smart.enumration.ModifyType;
import com.talrilia.smart.util.StringUtil;

public class GatewaySetPopup extends CommonPopup implements View.OnClickListener, DialogFragmentButton.OnButtonClickListener {

    /**
     * These four fields are set only by showPopup and initView, so showPopup must run before any
     * click or button callback reads them.
     */
    private BaseActivity baseActivity;
    private DoorLockGateway doorLockGateway;
    private EventDataListener eventDataListener;
    private UserInfoBase userInfoBase;

    /**
     * Dialog kinds stored in what; the button callbacks compare against WHAT_RENAME and
     * WHAT_UNBIND only.
     */
    private static final int WHAT_RENAME = 1;
    private static final int WHAT_UNBIND = 2;
    private static final int WHAT_DEVICE_INFO = 3;
    private static final int WHAT_GATEWAY_OWNER = 4;
    /**
     * Holds the kind of the dialog most recently opened from this popup, so each new dialog
     * replaces the mode of the one before.
     */
    private int what;

    /**
     * Replaced each time a dialog is opened; onRightButtonClick reads the typed name back from
     * this instance in rename mode.
     */
    private DialogFragmentButton dialogFragmentButton;

    public void showPopup(BaseActivity baseActivity, DoorLockGateway doorLockGateway, EventDataListener eventDataListener) {
        this.baseActivity = baseActivity;
        this.doorLockGateway = doorLockGateway;
        this.eventDataListener = eventDataListener;
        View view = LayoutInflater.from(baseActivity).inflate(R.layout.pop_gateway_set, null);
        // initView runs before initEvent because initEvent attaches listeners to the views that
        // initView looks up.
        initView(view);
        initEvent();
        show(view);
    }

    /**
     * topView and bottomView are the areas around the menu items; a tap on them closes the popup.
     */
    private View topView, viewSubDevices_tv, rename_tv, ringColl_tv, deviceInfo_tv, gatewayOwner_tv, unbind_tv, bottomView;

    private void initView(View view) {
        topView = view.findViewById(R.id.topView);
        viewSubDevices_tv = view.findViewById(R.id.viewSubDevices_tv);
        rename_tv = view.findViewById(R.id.rename_tv);
        ringColl_tv = view.findViewById(R.id.ringColl_tv);
        deviceInfo_tv = view.findViewById(R.id.deviceInfo_tv);
        gatewayOwner_tv = view.findViewById(R.id.gatewayOwner_tv);
        unbind_tv = view.findViewById(R.id.unbind_tv);
        bottomView = view.findViewById(R.id.bottomView);

        // Only when the gateway's owner id equals the logged-in user's id are rename and unbind
        // shown and the owner item hidden. The ring item also needs getRingColl to be non-zero, so
        // with a value of 0 it keeps its visibility from the layout. With no owner info, every
        // item keeps its layout visibility.
        userInfoBase = doorLockGateway.getUserInfoBase();
        if(userInfoBase!=null && userInfoBase.getUserId() == AlvalixApi.getUserId()) {
            rename_tv.setVisibility(View.VISIBLE);
            if(doorLockGateway.getRingColl() != 0) {
                ringColl_tv.setVisibility(View.VISIBLE);
            }
            unbind_tv.setVisibility(View.VISIBLE);
            gatewayOwner_tv.setVisibility(View.GONE);
        }
    }

    private void initEvent() {
        // All eight views share this one listener, and onClick tells them apart by view id.
        topView.setOnClickListener(this);
        viewSubDevices_tv.setOnClickListener(this);
        rename_tv.setOnClickListener(this);
        ringColl_tv.setOnClickListener(this);
        deviceInfo_tv.setOnClickListener(this);
        gatewayOwner_tv.setOnClickListener(this);
        unbind_tv.setOnClickListener(this);
        bottomView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topView:
            case R.id.bottomView:
                dismiss();
                break;
            case R.id.viewSubDevices_tv:
                dismiss();
                // Passes the whole gateway object under the "doorLockGateway" key; the receiving
                // activity must read that same key.
                Intent intent = new Intent(baseActivity, GatewayDoorLockListActivity.class);
                intent.putExtra("doorLockGateway", doorLockGateway);
                baseActivity.startActivity(intent);
                break;
            case R.id.rename_tv:
                // what is set before the dialog is built so the later button callback takes the
                // rename branch. The edit field starts with the current gateway name.
                what = WHAT_RENAME;
                dismiss();
                dialogFragmentButton = new DialogFragmentButton();
                dialogFragmentButton.setTitle(baseActivity.getString(R.string.rename));
                dialogFragmentButton.setEditText(doorLockGateway.getGatewayName());
                dialogFragmentButton.setLeftButtonText(baseActivity.getString(R.string.cancel));
                dialogFragmentButton.setOnButtonClickListener(this);
                dialogFragmentButton.show(baseActivity.getSupportFragmentManager(), "");
                break;
            case R.id.ringColl_tv:
                dismiss();
                Intent intent1 = new Intent(baseActivity, SetRingActivity.class);
                // Only the gateway id is passed here, not the whole gateway object.
                intent1.putExtra("gatewayId", doorLockGateway.getGatewayId());
                baseActivity.startActivity(intent1);
                break;
            case R.id.deviceInfo_tv:
                what = WHAT_DEVICE_INFO;
                dismiss();
                dialogFragmentButton = new DialogFragmentButton();
                dialogFragmentButton.setTitle(LockUtil.getGateyayName(baseActivity, doorLockGateway));
                // Builds three labelled lines: the hardware version, the firmware version (taken
                // from getSoftwareVersion) and the MAC address.
                String content = baseActivity.getString(R.string.hardware_version_label) + doorLockGateway.getHardwareVersion() + "\n" + baseActivity.getString(R.string.firmware_version_label) +
                        doorLockGateway.getSoftwareVersion() + "\n" + baseActivity.getString(R.string.mac_label) + doorLockGateway.getGatewayMac();
                dialogFragmentButton.setContent(content);
                dialogFragmentButton.setOnButtonClickListener(this);
                dialogFragmentButton.show(baseActivity.getSupportFragmentManager(), "");
                break;
            case R.id.gatewayOwner_tv:
                what = WHAT_GATEWAY_OWNER;
                dismiss();
                dialogFragmentButton = new DialogFragmentButton();
                dialogFragmentButton.setTitle(baseActivity.getString(R.string.wangguan_suoyouzhe));
                // Without owner info the dialog shows only its title.
                if(userInfoBase!=null) {
                    dialogFragmentButton.setContent(userInfoBase.getUserName());
                }
                dialogFragmentButton.setOnButtonClickListener(this);
                dialogFragmentButton.show(baseActivity.getSupportFragmentManager(), "");
                break;
            case R.id.unbind_tv:
                what = WHAT_UNBIND;
                dismiss();
                dialogFragmentButton = new DialogFragmentButton();
                // A three-button choice: cancel on the left, unbind only in the center, and
                // transfer admin on the right.
                dialogFragmentButton.setTitle(baseActivity.getString(R.string.transer_admin_title));
                dialogFragmentButton.setContent(baseActivity.getString(R.string.transer_admin_content));
                dialogFragmentButton.setLeftButtonText(baseActivity.getString(R.string.cancel));
                dialogFragmentButton.setCenterButtonText(baseActivity.getString(R.string.just_unbind));
                dialogFragmentButton.setRightButtonText(baseActivity.getString(R.string.transer_admin));
                dialogFragmentButton.setOnButtonClickListener(this);
                dialogFragmentButton.show(baseActivity.getSupportFragmentManager(), "");
                break;
        }
    }

    /**
     * No action is taken for the left (cancel) button in any mode.
     */
    @Override
    public void onLeftButtonClick(View view) {

    }

    @Override
    public void onRightButtonClick(View view) {
        // Rename mode: an empty name shows a toast and sends no request. Otherwise a delayed
        // progress dialog opens and the new name is sent with ModifyType.MODIFY.
        if(what == WHAT_RENAME) {
            String gatewayName = dialogFragmentButton.getEditText();
            if(StringUtil.isEmpty(gatewayName)) {
                Toast.makeText(baseActivity, R.string.gateway_name_empty, Toast.LENGTH_SHORT).show();
            } else {
                baseActivity.showDialogDelayed(null, baseActivity.getString(R.string.modifying));
                AlvalixApi.appModifyGateway(doorLockGateway.getGatewayId(), gatewayName, ModifyType.MODIFY, eventDataListener);
            }
        } else if(what == WHAT_UNBIND) {
            // Unbind mode: the right button transfers the gateway by opening
            // TransferGatewayActivity with its id, and no request is sent from here. In
            // device-info and owner modes nothing in this method runs.
            Intent intent = new Intent(baseActivity, TransferGatewayActivity.class);
            intent.putExtra("gatewayId", doorLockGateway.getGatewayId());
            baseActivity.startActivity(intent);
        }
    }

    @Override
    public void onCenterButtonClick(View view) {
        // The center button is only set up in the unbind dialog. It clears the gateway's binding
        // through appGatewayChangeEmpty, and the result goes to eventDataListener.
        if(what == WHAT_UNBIND) {
            baseActivity.showDialogDelayed(null, baseActivity.getString(R.string.unbinding));
            AlvalixApi.appGatewayChangeEmpty(doorLockGateway.getGatewayId(), eventDataListener);
        }
    }
}
