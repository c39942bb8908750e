/*
 * Links a camera to a lock, opened from the lock's "more" menu (camera entry of a lock without a
 * camera) with the "doorLockInfo" extra. It lists the user's own cameras from the local store; a
 * tap sends the link (appCameraLockRela, related) and the screen closes when the server accepts
 * it. With no camera yet the empty view shows, and the add entry opens the add-device chooser.
 */
package com.alvalix.smart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.addhxjdevice.AddNetworkDeviceActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityCameraListBinding;
import com.alvalix.smart.util.ToastUtil;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.bo.CameraInfo;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.dao.CameraInfoDao;
import com.talrilia.smart.enumration.RelatedType;

import java.util.ArrayList;
import java.util.List;

public class CameraListActivity extends BaseActivity {

    private ActivityCameraListBinding binding;
    private DoorLockInfo doorLockInfo;
    private final List<CameraInfo> cameraInfos = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCameraListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        doorLockInfo = (DoorLockInfo) getIntent().getSerializableExtra("doorLockInfo");
        if (doorLockInfo == null) {
            finish();
            return;
        }
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        binding.cameraLv.setAdapter(adapter);
        binding.cameraLv.setEmptyView(binding.emptyView);
        binding.cameraLv.setOnItemClickListener((parent, view, position, id) -> relate(cameraInfos.get(position)));
        binding.addCameraLl.setOnClickListener(v -> startActivity(new Intent(this, AddNetworkDeviceActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cameras added meanwhile show when the user comes back.
        cameraInfos.clear();
        List<CameraInfo> own = CameraInfoDao.selMyOwnerCameraInfos();
        if (own != null) {
            cameraInfos.addAll(own);
        }
        adapter.clear();
        for (CameraInfo cameraInfo : cameraInfos) {
            adapter.add(cameraInfo.getCameraName() == null ? cameraInfo.getCameraKey() : cameraInfo.getCameraName());
        }
    }

    private void relate(CameraInfo cameraInfo) {
        showDialogDelayed(null, getString(R.string.relating));
        AlvalixApi.appCameraLockRela(cameraInfo.getCameraKey(), doorLockInfo.getDesLockId(), RelatedType.RELATED, 1, event -> {
            dismissDialog();
            if (event.getResult() == 0) {
                finish();
            } else {
                ToastUtil.showToast(ErrorMessage.appCameraLockRela(event.getResult(), event.getErrorMessage()));
            }
        });
    }
}
