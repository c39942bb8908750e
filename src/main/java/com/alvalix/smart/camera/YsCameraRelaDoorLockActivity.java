/*
 * Lets the user link a camera to one of the user's own door locks, or remove the link. The list
 * always begins with a blank DoorLockInfo entry that stands for no link, followed by the locks
 * from the local store, and the adapter is given the currently linked desLockId to mark. A tap
 * marks the item, shows a progress dialog and sends the request. eventReturned closes the dialog
 * and, on success, either opens the main screen or returns RESULT_OK before finishing.
 */
package com.alvalix.smart.camera;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.adapter.YsCameraRelaDoorLockAdapter;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.hxj3_0.MainActivity;
import com.alvalix.smart.util.ToastUtil;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.enumration.RelatedType;
import com.talrilia.smart.event.BaseEvent;

import java.util.ArrayList;
import java.util.List;

public class YsCameraRelaDoorLockActivity extends BaseActivity implements AdapterView.OnItemClickListener, EventDataListener {
    /* View**/
    private ListView ysCameraRelaDoorLock_lv;

    /* Adapter**/
    private YsCameraRelaDoorLockAdapter ysCameraRelaDoorLockAdapter;

    /* Param**/
    private List<DoorLockInfo> doorLockInfos = new ArrayList<DoorLockInfo>();
    private String cameraKey;
    private String relaDesLockId;
    private boolean isSuccessJump;  // 关联成功后是否跳转到首页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ys_camera_rela_door_lock);

        // Extras are read before refresh because the adapter is built with relaDesLockId.
        cameraKey = getIntent().getStringExtra("cameraKey");
        relaDesLockId = getIntent().getStringExtra("relaDesLockId");
        isSuccessJump = getIntent().getBooleanExtra("isSuccessJump", false);

        initView();
        initEvent();
        refresh();
    }

    private void initView() {
        ysCameraRelaDoorLock_lv = findViewById(R.id.ysCameraRelaDoorLock_lv);
        View emptyView = findViewById(R.id.commonEmpty_lv);
        ysCameraRelaDoorLock_lv.setEmptyView(emptyView);
    }

    private void initEvent() {
        ysCameraRelaDoorLock_lv.setOnItemClickListener(this);
    }

    private void refresh() {
        // Position 0 is always the blank entry, and onItemClick relies on that to send a cancel.
        doorLockInfos.clear();
        DoorLockInfo otherDes = new DoorLockInfo();
        doorLockInfos.add(otherDes);
        List<DoorLockInfo> info = DoorLockInfoDao.selMyOwnerDoorLockInfos();
        if (info != null && info.size() != 0) {
            doorLockInfos.addAll(info);
        }

        if (ysCameraRelaDoorLockAdapter == null) {
            ysCameraRelaDoorLockAdapter = new YsCameraRelaDoorLockAdapter(context, doorLockInfos, relaDesLockId);
            ysCameraRelaDoorLock_lv.setAdapter(ysCameraRelaDoorLockAdapter);
        } else {
            ysCameraRelaDoorLockAdapter.setSelected(relaDesLockId);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DoorLockInfo doorLockInfo = (DoorLockInfo) ysCameraRelaDoorLockAdapter.getItem(position);
        // The item is marked before the server replies; a failed request restores the previous
        // mark and shows a toast.
        ysCameraRelaDoorLockAdapter.setSelected(doorLockInfo.getDesLockId());

        if (position == 0) {
            showDialogDelayed(null, getString(R.string.not_relating));
            // Position 0 cancels the link using the blank entry's desLockId. Every other position
            // sends a related request with the extra argument 2.
            AlvalixApi.appCameraLockRela(cameraKey, doorLockInfo.getDesLockId(), RelatedType.CANCEL_RELATED, null, this);
        } else {
            showDialogDelayed(null, getString(R.string.relating));
            AlvalixApi.appCameraLockRela(cameraKey, doorLockInfo.getDesLockId(), RelatedType.RELATED, 2, this);
        }
    }

    @Override
    public void eventReturned(BaseEvent event) {
        dismissDialog();
        // The dialog closes for every event, but only appCameraLockRela results are acted on, with
        // a result of 0 treated as success.
        if ("appCameraLockRela".equals(event.getMethod())) {
            if (event.getResult() == 0) {
                if (isSuccessJump) {
                    startActivity(new Intent(context, MainActivity.class));
                } else {
                    setResult(RESULT_OK);
                }
                finish();
            } else {
                ysCameraRelaDoorLockAdapter.setSelected(relaDesLockId);
                ToastUtil.showToast(ErrorMessage.appCameraLockRela(event.getResult(), event.getErrorMessage()));
            }
        }
    }

}
