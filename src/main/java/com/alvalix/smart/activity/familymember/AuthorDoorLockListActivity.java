/*
 * Lists the door locks owned by the current user, as returned by LockUtil.getMyOwnerLocks, and
 * opens SelectAuthorityActivity for the tapped lock. The userId from the launching intent is
 * passed on unchanged together with that lock's id, so the next screen knows which member and
 * which lock the authority applies to.
 */
package com.alvalix.smart.activity.familymember;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.adapter.DoorLockAdapter;
import com.alvalix.smart.util.LockUtil;
import com.talrilia.smart.bo.DoorLockInfo;

import java.util.List;

/**
 * 门锁列表
 */
public class AuthorDoorLockListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ListView doorlock_lv;
    private List<DoorLockInfo> myOwnerDoorLockInfos;
    private DoorLockAdapter doorLockAdapter;
    /**
     * -1 when the launching intent carries no "userId" extra.
     */
    private int userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doorlock_list);
        userId = getIntent().getIntExtra("userId", -1);
        myOwnerDoorLockInfos = LockUtil.getMyOwnerLocks();
        initView();
        initEvent();
    }

    private void initView() {
        doorlock_lv = findViewById(R.id.doorlock_lv);
        doorLockAdapter = new DoorLockAdapter(context, myOwnerDoorLockInfos);
        doorlock_lv.setAdapter(doorLockAdapter);
    }

    private void initEvent() {
        doorlock_lv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, SelectAuthorityActivity.class);
        // position indexes the same list given to the adapter, so the tapped row and the lock id
        // match.
        intent.putExtra("lockId", myOwnerDoorLockInfos.get(position).getLockId());
        intent.putExtra("userId", userId);
        startActivity(intent);
    }
}
