/*
 * Temporary keys of one lock on its own page, opened from the add-password chooser for locks that
 * are neither HXJ01, Bluetooth nor Wi-Fi locks, with the whole "homePageDoorLookInfo" extra. The
 * page only hosts OldTempKeyFragment for that lock in its container; the fragment lists, adds and
 * deletes the temporary keys, and needs its host to be its FragmentCallback.
 */
package com.alvalix.smart.activity.olduser.tempKey;

import android.os.Bundle;

import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.bo.HomePageDoorLockInfo;
import com.alvalix.smart.databinding.ActivityOldTempKeySingleBinding;

public class OldTempKeySingleActivity extends BaseActivity implements OldTempKeyFragment.FragmentCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityOldTempKeySingleBinding binding = ActivityOldTempKeySingleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        HomePageDoorLockInfo homePageDoorLockInfo = (HomePageDoorLockInfo) getIntent().getSerializableExtra(OldTempKeyFragment.PAGE_DOOR_LOOK_INFO);
        // A restored page keeps the fragment the system brought back.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.container.getId(), OldTempKeyFragment.newInstance(homePageDoorLockInfo))
                    .commit();
        }
    }
}
