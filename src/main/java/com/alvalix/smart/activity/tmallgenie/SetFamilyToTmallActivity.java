/*
 * Shows the Tmall family label list and lets the user open each label to choose lock users for the
 * selected lock. initData fetches the labels asynchronously and binds or refreshes the list.
 * Tapping a row starts TmallSelectLockUserActivity for a result, passing the label, the lock and
 * the whole list. On RESULT_OK the returned list replaces tmallFamilys and the labels are fetched
 * again. The right navigation button opens TmallGenieActivity.
 */
package com.alvalix.smart.activity.tmallgenie;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.adapter.TmallFamilyAdapter;
import com.alvalix.smart.databinding.ActivitySetFamilyToTmallBinding;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.event.AppTmallFamilyLabelListEvent;
import com.talrilia.smart.event.BaseEvent;


/**
 * 设置家庭成员和访客
 */
public class SetFamilyToTmallActivity extends BaseActivity {

    /**
     * Request code that onActivityResult matches to handle the label user screen's reply.
     */
    public static final int REQUEST_LABLE_USER = 1001;
    NavigationBar navigationBar;
    ListView rvTmallSelectFamily;

    private DoorLockInfo doorLockInfo;
    /**
     * The whole list event, kept for the adapter and forwarded in intents; null until the first
     * fetch succeeds with a non-null list.
     */
    private AppTmallFamilyLabelListEvent tmallFamilys;

    private TmallFamilyAdapter tmallFamilyAdapter; //tmall家庭

    private void getContentView() {
        ActivitySetFamilyToTmallBinding activitySetFamilyToTmallBinding = ActivitySetFamilyToTmallBinding.inflate(getLayoutInflater());
        navigationBar = activitySetFamilyToTmallBinding.navigationBar2;
        rvTmallSelectFamily = activitySetFamilyToTmallBinding.rvTmallSelectFamily;
        setContentView(activitySetFamilyToTmallBinding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();

        // The lock chosen on the previous screen, forwarded unchanged to every label user screen.
        doorLockInfo = (DoorLockInfo) getIntent().getSerializableExtra("mSelectDoorLockInfo");
        initData();
        navigationBar.setOnRightClickListener(new NavigationBar.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                Intent intent = new Intent(SetFamilyToTmallActivity.this,TmallGenieActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 展示tmall家庭成员及访客信息
     */
    private void initListView(){
        // The first successful fetch creates the adapter, and later fetches only push new data
        // into it.
        if (tmallFamilyAdapter == null){
            tmallFamilyAdapter = new TmallFamilyAdapter(context,tmallFamilys);
            rvTmallSelectFamily.setAdapter(tmallFamilyAdapter);
        }else{
            tmallFamilyAdapter.setDataChanged(tmallFamilys);
        }
        rvTmallSelectFamily.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                IntentToSelectLableUser(position);
            }
        });

    }

    /**
     * Rows exist only after tmallFamilys is set, so the position always indexes a fetched label
     * list.
     */
    private void IntentToSelectLableUser(int position){
        Intent intent = new Intent(this,TmallSelectLockUserActivity.class);
        intent.putExtra("select_lable_info",
                tmallFamilys.getTmallFamilyLabelList().get(position));
        intent.putExtra("select_door",doorLockInfo);
        intent.putExtra("tmall_family",tmallFamilys);
        startActivityForResult(intent,REQUEST_LABLE_USER);
    }

    private void initData(){
        AlvalixApi.appTmallFamilyLabelList(new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent event) {
                if (event.getResult() == 0){
                    AppTmallFamilyLabelListEvent labelListEvent  = (AppTmallFamilyLabelListEvent) event;
                    // A null label list is skipped, leaving the current list and adapter
                    // unchanged.
                    if (labelListEvent.getTmallFamilyLabelList() != null){//为空会导致崩溃
                        tmallFamilys = labelListEvent;
                        initListView();
                    }
                }else{
                    // Any non-zero result only shows the server message; the list keeps its
                    // previous contents.
                    ToastUtil.showToast(event.getErrorMessage());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LABLE_USER && resultCode == RESULT_OK){
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                // The returned list is used until the refetch below completes and overwrites it.
                tmallFamilys = (AppTmallFamilyLabelListEvent) bundle.getSerializable("tmall_family_return");
            }

            // Refetching after every accepted result keeps the labels in line with the server.
            initData();
        }
    }
}
