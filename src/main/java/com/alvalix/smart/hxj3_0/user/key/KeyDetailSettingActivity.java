/*
 * Lets the user rename one lock key. onCreate binds the layout and reads the key's id, type and
 * current name from the launching intent. initView then fills in the icon and hint and, for the
 * fingerprint branch, a tap-to-fill list of ten finger names. The Save text in the navigation bar
 * sends the trimmed name to the server through appUpdateLockKey. On success the activity finishes
 * with RESULT_OK and the new name under setting_new_key_name for the caller.
 */
package com.alvalix.smart.hxj3_0.user.key;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityKeyDetialSettingBinding;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.Type2StringName;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.UpDateLockKeyParam;
import com.talrilia.smart.util.StringUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class KeyDetailSettingActivity extends BaseActivity {

    ImageView keyTypeIv;
    EditText keyNameEt;
    TagFlowLayout idFlowlayout;
    NavigationBar navigationBar;

    private String key_name;
    private String mMacAdd;
    private int mLockId;
    private long mKeyId;
    private int mKeyType;
    private int mKeyGroupId;
    private List<String> mVals = new ArrayList<>();

    /**
     * Inflates the view binding and copies its views into the fields the rest of the class uses;
     * it must run before initView, which dereferences them.
     */
    private void getContentView() {
        ActivityKeyDetialSettingBinding binding;
        binding = ActivityKeyDetialSettingBinding.inflate(getLayoutInflater());
        navigationBar = binding.navigationBar2;
        keyTypeIv = binding.keyTypeIv;
        keyNameEt = binding.keyNameEt;
        idFlowlayout = binding.idFlowlayout;
        binding.navigationBar2.setOnClickListener(view -> onViewClicked(view));
        binding.keyTypeIv.setOnClickListener(view -> onViewClicked(view));
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        // Missing numeric extras fall back to 0 and missing strings to null; a null key_name
        // leaves the name field empty, so its hint shows.
        mLockId = getIntent().getIntExtra("lockId", 0);
        mKeyId = getIntent().getLongExtra("key_id", 0);
        mKeyType = getIntent().getIntExtra("keyType", 0);
        mKeyGroupId = getIntent().getIntExtra("keyGroupId", 0);
        mMacAdd = getIntent().getStringExtra("mac_add");
        key_name = getIntent().getStringExtra("key_name");

        // The order of this list is the tag order in the flow layout, and tag clicks index into it
        // by position; Arrays.asList gives a fixed-size list.
        mVals = Arrays.asList(
                getString(R.string.right_thumb),
                getString(R.string.right_index_finger),
                getString(R.string.right_middle_finger),
                getString(R.string.right_ring_finger),
                getString(R.string.right_little_finger),
                getString(R.string.left_thumb),
                getString(R.string.left_index_finger),
                getString(R.string.left_middle_finger),
                getString(R.string.left_ring_finger),
                getString(R.string.left_little_finger));
        initView();
    }

    private void initView() {
        navigationBar.setRightText(getString(R.string.save));
        // The title is the display name for mKeyType followed by the name string.
        navigationBar.setCenterText(Type2StringName.keyType2tsr(mKeyType) + getString(R.string.name));
        keyNameEt.setText(key_name);
        switch (mKeyType) {
            case 4:
                keyTypeIv.setImageResource(R.drawable.key_card1);
                keyNameEt.setHint(getString(R.string.key_detail_setting_name_hint, getString(R.string.card)));
                break;
            case 1:
                keyTypeIv.setImageResource(R.drawable.key_fingerprint1);
                keyNameEt.setHint(getString(R.string.key_detail_setting_name_hint, getString(R.string.finger)));
                // Only the fingerprint branch shows the finger tag list; for other types it keeps
                // its layout visibility.
                idFlowlayout.setVisibility(View.VISIBLE);
                idFlowlayout.setAdapter(new TagAdapter<String>(mVals) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(KeyDetailSettingActivity.this).inflate(R.layout.seting_tag_ltem,
                                idFlowlayout, false);
                        tv.setText(s);
                        return tv;
                    }
                });
                idFlowlayout.setOnTagClickListener((view, position, parent) -> {
                    // Replaces the whole name with the tapped finger name and puts the cursor at
                    // its end; returning true marks the click as handled.
                    keyNameEt.setText("");
                    keyNameEt.setText(mVals.get(position));
                    keyNameEt.setSelection(mVals.get(position).length());
                    return true;
                });
                break;
            case 2:
                keyTypeIv.setImageResource(R.drawable.key_password1);
                keyNameEt.setHint(getString(R.string.key_detail_setting_name_hint, getString(R.string.password)));
                break;
            case 8:
                keyTypeIv.setImageResource(R.drawable.key_remote_control1);
                keyNameEt.setHint(getString(R.string.key_detail_setting_name_hint, getString(R.string.password_remote)));
                break;
        }

        // Saving is triggered only from the right-hand navigation text, set to the save label
        // above.
        navigationBar.setOnRightClickListener(new NavigationBar.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                upDateKey();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    private void upDateKey() {
        // The key id is sent as a string, modify type 2 marks a name change, and isLocal is set to
        // 1.
        UpDateLockKeyParam.Builder builder = new UpDateLockKeyParam.Builder()
                .setKeyId("" + mKeyId)
                .setModifyType(2)//表示修改名字
                .setIsLocal(1);
        // An empty or whitespace-only name stops here with a toast, before any dialog is shown or
        // request sent.
        if (StringUtil.isEmpty(keyNameEt.getText().toString().trim())) {
            ToastUtil.show(getString(R.string.name_cant_be_bull));
            return;
        }
        builder.setKeyName(keyNameEt.getText().toString().trim());
        UpDateLockKeyParam param = builder.build();
        // The progress dialog is dismissed first thing in the callback, whatever the result.
        showDialogDelayed();
        AlvalixApi.appUpdateLockKey(param, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent baseEvent) {
                dismissDialog();
                // Result 0 counts as success. Any other code is turned into a toast by
                // ErrorMessage together with the server message, and the screen stays open for
                // another try.
                if (baseEvent.getResult() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("setting_new_key_name", keyNameEt.getText().toString().trim());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.show(ErrorMessage.getCommonToast(baseEvent.getResult(),baseEvent.getErrorMessage()));
                }
            }
        });
    }

}
