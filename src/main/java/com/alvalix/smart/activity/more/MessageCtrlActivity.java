/*
 * Screen with a master switch that turns push messages on or off for one door lock. onCreate loads
 * the viewer's relation to the lock from the local DAO and closes at once if there is none.
 * Otherwise it sets the master switch from the relation's isPush flag and attaches a listener.
 * Each toggle sends appSetLockMesPush with 0 or 1. The switch moves to the new state only after
 * the server reports success; a failure shows a toast and leaves the switch as it was.
 */
package com.alvalix.smart.activity.more;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityMessageCtrlBinding;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.NavigationBar;
import com.alvalix.smart.view.SwitchItem;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockUserRela;
import com.talrilia.smart.dao.DoorLockUserRelaDao;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.sharedpreference.UserIdCache;

import java.util.ArrayList;
import java.util.List;

public class MessageCtrlActivity extends BaseActivity {

    private static final String TAG = "MessageCtrlActivity";
    NavigationBar navigationBar;
    SwitchItem mainMessageCtrl;
    SwitchItem onlineMessageCtrl;


    /**
     * Read with getIntExtra, defaulting to -1, and used for both the DAO lookup and the server
     * calls.
     */
    private int lockid;
    private EventDataListener listener;

    /**
     * Switches registered through initSwitchListener; checkAllCheckOrNor scans this list.
     */
    List<SwitchItem> switchItemList = new ArrayList<>();
    private DoorLockUserRela doorLockUserRela;



    private void getContentView() {
        ActivityMessageCtrlBinding binding = ActivityMessageCtrlBinding.inflate(getLayoutInflater());
        navigationBar = binding.navigationBar2;
        mainMessageCtrl = binding.mainMessageCtrl;
        onlineMessageCtrl = binding.onlineMessageCtrl;
        setContentView(binding.getRoot());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        lockid = getIntent().getIntExtra("lockId", -1);

        doorLockUserRela = DoorLockUserRelaDao.selDoorLockUserRelaByUserIdAndLockId(UserIdCache.getUserId(), lockid);
        // The return is needed because finish does not stop onCreate. Without it, the init calls
        // below would dereference the null relation.
        if(doorLockUserRela == null){
            finish();
            return;
        }
        initMainSwitch();
        initMainSwitchLisetener();
    }

    private void initMainSwitch() {

        int isPush = doorLockUserRela.getIsPush();
        // Only 1 turns the switch on; any other value shows it off.
        mainMessageCtrl.setChecked(isPush == 1 ? true : false);
    }

    private void initMainSwitchLisetener() {
        mainMessageCtrl.setOnSwitchListener(new SwitchItem.OnSwitchListener() {
            @Override
            public void onSwitch(View v) {
                Log.d(TAG, "onSwitch() 1called with: v = [" + v + "]" + mainMessageCtrl.isChecked());
                // A checked switch means push is currently on, so the tap asks the server to turn
                // it off. The visible state follows the server's reply.
                if (mainMessageCtrl.isChecked()) {

                    setMainCtrlColse();
                } else {
                    setOnMainCtrlOpen();
                }
                Log.d(TAG, "onSwitch() 2called with: v = [" + v + "]" + mainMessageCtrl.isChecked());
            }
        });
    }

    private void setMainCtrlColse() {
        setChildCtrlColse();


    }

    private void setOnMainCtrlOpen() {
        setChildCtrlOpen();
    }

    /**
     * Turning a child switch off also turns the master off. Turning one on sets the master from
     * checkAllCheckOrNor.
     */
    private void initSwitchListener(final SwitchItem mSwitchItem) {
        switchItemList.add(mSwitchItem);
        mSwitchItem.setOnSwitchListener(new SwitchItem.OnSwitchListener() {
            @Override
            public void onSwitch(View v) {
                if (mSwitchItem.isChecked()) {
                    mSwitchItem.setChecked(false);
                    mainMessageCtrl.setChecked(false);
                } else {
                    mSwitchItem.setChecked(true);
                    mainMessageCtrl.setChecked(checkAllCheckOrNor());
                }

            }
        });

    }


    private boolean checkAllCheckOrNor() {
        int count = 0;
        for (int index = 0; index < switchItemList.size(); index++) {
            if (switchItemList.get(index).isChecked() ^ switchItemList.get(index).isChecked()) {
                count++;
            }
        }
        return count == 0 ? true : false;
    }


    private void setChildCtrlColse() {
        // Sends 0 to turn push off; the callback runs when the server answers.
        AlvalixApi.appSetLockMesPush(lockid, 0, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent event) {
                // Without braces, the if and the else each govern only the single statement that
                // follows.
                if (event.getResult() == 0)

                    mainMessageCtrl.setChecked(false);

                else
                    ToastUtil.show(ErrorMessage.getCommonToast(event));
            }
        });
    }

    private void setChildCtrlOpen() {
        // Sends 1 to turn push on; the master is checked only after a successful reply.
        AlvalixApi.appSetLockMesPush(lockid, 1, new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent event) {
                if (event.getResult() == 0)
                    mainMessageCtrl.setChecked(true);
                else
                    ToastUtil.show(ErrorMessage.getCommonToast(event));
            }
        });
    }

    private void setEventListener() {
        listener = new EventDataListener() {
            @Override
            public void eventReturned(BaseEvent event) {

                if (event.getResult() == 0) {
                    Log.d(TAG, "eventReturned: " + event.getResult());
                }
            }
        };


    }


}
