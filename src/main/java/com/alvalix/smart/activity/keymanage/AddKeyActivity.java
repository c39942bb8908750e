/*
 * Shows a menu of ways to add a lock key and sends each tapped row either to a form screen or, for
 * Bluetooth locks, straight to an add over Bluetooth. onCreate reads the lock id, lock type, MAC
 * and menu type from the launching intent, builds the list from the menu type and registers itself
 * as the click listener. For a Bluetooth lock the first row opens TxAddOrModifyBleKeyActivity and
 * any other row checks Bluetooth, shows a progress dialog and runs bleAddKey. Every other lock
 * type opens AddOrModifyKeyActivity with a key type chosen by row. Each add path ends by
 * dismissing the dialog and showing either the success prompt or a toast.
 */
package com.alvalix.smart.activity.keymanage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.AddLockKeyAction;
import com.example.hxjblinklibrary.blinkble.entity.requestaction.BlinkyAuthAction;
import com.example.hxjblinklibrary.blinkble.entity.reslut.AddLockKeyResult;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.example.hxjblinklibrary.blinkble.profile.data.common.StatusCode;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.adapter.AddKeyAdapter;
import com.alvalix.smart.data.BleErrorMessage;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.hxj3_0.common.AuthManager;
import com.alvalix.smart.util.BleUtil;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.talrilia.smart.ble.api.BleEventDataListener;
import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.enumration.LockType;
import com.talrilia.smart.enumration.ModifyType;

/**
 * 钥匙管理的菜单
 */
@Deprecated
public class AddKeyActivity extends BaseActivity implements AdapterView.OnItemClickListener, BleEventDataListener {
    private ListView addKey_lv;
    private long lockId;
    private int lockType = -1;
    /**
     * Picks the rows AddKeyAdapter builds and, in onItemClick, whether row 1 maps to key type 0 or
     * 1.
     */
    private int keyAddMenuType;
    private String mac;
    private AddKeyAdapter addKeyAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_key);
        // Absent extras leave lockId, lockType and keyAddMenuType at -1 and mac at null; lockId is
        // only forwarded on the non-Bluetooth path.
        lockId = getIntent().getLongExtra("lockId", -1);
        lockType = getIntent().getIntExtra("lockType", -1);
        mac = getIntent().getStringExtra("mac");
        keyAddMenuType = getIntent().getIntExtra("keyAddMenuType", -1);

        // initData needs addKey_lv from initView and keyAddMenuType read above, so these calls
        // must stay in this order.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        addKey_lv = findViewById(R.id.addKey_lv);
    }

    private void initData() {
        addKeyAdapter = new AddKeyAdapter(context, keyAddMenuType);
        addKey_lv.setAdapter(addKeyAdapter);
    }

    private void initEvent() {
        addKey_lv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The row index alone decides the action, so it must stay in step with the rows
        // AddKeyAdapter builds for keyAddMenuType.
        if (lockType == LockType.BLUE_TOOTH_LOCK.value()) {
            if (position ==0) {
                Intent intent = new Intent(context, TxAddOrModifyBleKeyActivity.class);
                intent.putExtra("lockId", mac);
                intent.putExtra("mac", mac);
                intent.putExtra("modifyType", ModifyType.ADD.value());
                startActivity(intent);
            } else {
                // Bluetooth must be supported and switched on before bleAddKey runs; if it is off,
                // this tap stops after openBT, and onActivityResult starts the add when request
                // code 1 returns RESULT_OK.
                if (!BleUtil.isBleSupported(this)) {
                    Toast.makeText(context, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
                } else if (!BleUtil.isBTOpened(this)) {
                    BleUtil.openBT(this);
                } else {
                    // The progress dialog is opened before the call so that every callback path in
                    // bleAddKey can dismiss it.
                    showDialogNow();
                    bleAddKey();
                }
            }
        } else {
            Intent intent = new Intent(context, AddOrModifyKeyActivity.class);
            intent.putExtra("lockId", lockId);
            intent.putExtra("modifyType", ModifyType.ADD.value());
            // Maps the row to the keyType that AddOrModifyKeyActivity reads: row 0 gives 2, row 1
            // gives 0 when keyAddMenuType is 1 and 1 otherwise, row 2 gives 4 and row 3 gives 8;
            // any other row sends no keyType, so the form sees its default of -1.
            if (position == 0) {
                intent.putExtra("keyType", 2);
            } else if (position == 1) {
                if (keyAddMenuType == 1) {
                    intent.putExtra("keyType", 0);
                } else {
                    intent.putExtra("keyType", 1);
                }
            } else if (position == 2) {
                intent.putExtra("keyType", 4);
            } else if (position == 3) {
                intent.putExtra("keyType", 8);
            }
            startActivity(intent);
        }
    }

    @Override
    public void eventReturned(BleBaseEvent event) {
        dismissDialog();
        if (event.getResult() == 0){
            showAddKeySuccessDialog();
        }else {
            ToastUtil.showToast(BleErrorMessage.getBleCommonToast(context, event));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            showDialogNow();
            bleAddKey();

        }
    }

    /**
     * 显示添加密码的dialog
     */
    private void showAddKeySuccessDialog() {
        // Only the right button, labelled next, acts: it leaves this screen through onBackPressed,
        // while the left and centre buttons do nothing.
        DialogFragmentButton addKeyDialog = new DialogFragmentButton();
        addKeyDialog.setTitle(getString(R.string.warm_tip));
        addKeyDialog.setRightButtonText(getString(R.string.next));
        addKeyDialog.setContent(String.format(getString(R.string.adding_key_state), getString(R.string.password_group), getString(R.string.password_group)));
        addKeyDialog.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View v) {

            }

            @Override
            public void onCenterButtonClick(View v) {

            }

            @Override
            public void onRightButtonClick(View v) {
                AddKeyActivity.this.onBackPressed();
            }
        });
        addKeyDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * 蓝牙添加密码
     */
    private void bleAddKey() {
        // Authorisation runs first, and only its onAuth callback builds and sends the add request;
        // every outcome, whether an auth failure, a rejection by the lock or a transport failure,
        // dismisses the progress dialog opened by the caller.
        AuthManager.auth(1, mac, new AuthManager.AuthAction() {
            @Override
            public void onAuth(BlinkyAuthAction action) {
                AddLockKeyAction addLockKeyAction = new AddLockKeyAction();
                addLockKeyAction.setBaseAuthAction(action);
                addLockKeyAction.setAddedKeyType(255);
                addLockKeyAction.setAuthorMode(0);
                // The manager is fetched with the application context; a response that is not
                // successful has its code turned into text with StatusCode.parse.
                HxjImplBleManage.getInstance(AddKeyActivity.this.getApplicationContext()).addLockKey(addLockKeyAction, new FunCallback<AddLockKeyResult>() {
                    @Override
                    public void onResponse(Response<AddLockKeyResult> response) {
                        AddKeyActivity.this.dismissDialog();
                        if (response.isSuccessful()){
                            showAddKeySuccessDialog();
                        } else{
                            ToastUtil.show(StatusCode.parse(response.code(), AddKeyActivity.this.context));
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        AddKeyActivity.this.dismissDialog();
                        ToastUtil.show(t.getMessage());
                    }
                });
            }

            @Override
            public void onAuthFail(String msg, int code) {
                AddKeyActivity.this.dismissDialog();
                ToastUtil.show(msg);
            }
        });
    }
}
