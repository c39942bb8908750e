/*
 * Users, temporary keys and keys of a lock other than HXJ01 (cloud and older Bluetooth locks),
 * opened from the lock's home menu (key management). Three tabs share the lock passed as
 * "homePageDoorLookInfo": the lock's app users (TxDoorLockUserManageFragment), its temporary
 * keys (OldTempKeyFragment) and its keys (KeyManageFragment); the first two need their host to be
 * their FragmentCallback. Back closes the screen.
 */
package com.alvalix.smart.activity.olduser;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.keymanage.KeyManageFragment;
import com.alvalix.smart.activity.olduser.lockUser.TxDoorLockUserManageFragment;
import com.alvalix.smart.activity.olduser.tempKey.OldTempKeyFragment;
import com.alvalix.smart.bo.HomePageDoorLockInfo;
import com.alvalix.smart.databinding.ActivityUserMainOldBinding;

public class OldUserMainActivity extends BaseActivity
        implements TxDoorLockUserManageFragment.FragmentCallback, OldTempKeyFragment.FragmentCallback {

    private HomePageDoorLockInfo homePageDoorLockInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUserMainOldBinding binding = ActivityUserMainOldBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        homePageDoorLockInfo = (HomePageDoorLockInfo) getIntent().getSerializableExtra("homePageDoorLookInfo");

        binding.container.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));
        binding.tabs.setupWithViewPager(binding.container);
        binding.rlBack.setOnClickListener(v -> onBackPressed());
    }

    private class SectionsPagerAdapter extends FragmentPagerAdapter {

        private final int[] titles = {R.string.user, R.string.tempKey, R.string.key_manage};

        SectionsPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == 1) {
                return OldTempKeyFragment.newInstance(homePageDoorLockInfo);
            }
            if (position == 2) {
                return KeyManageFragment.newInstance(homePageDoorLockInfo.getDoorLockInfo());
            }
            return TxDoorLockUserManageFragment.newInstance(homePageDoorLockInfo);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(titles[position]);
        }
    }
}
