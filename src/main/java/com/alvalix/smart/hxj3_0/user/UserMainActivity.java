/*
 * Users and temporary access of an HXJ01 lock, opened from the lock's home menu (key management).
 * Three tabs share the lock passed as "homePageDoorLookInfo": the lock's users and their keys
 * (LockUserFragment), temporary passwords (TempDynamicPwdFragment) and mini-program shares
 * (TempXCXFragment); the temporary-key tabs need their host to be their FragmentCallback. The
 * search bar opens SearchMultiActivity for this lock; back closes the screen.
 */
package com.alvalix.smart.hxj3_0.user;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.common.search.SearchMultiActivity;
import com.alvalix.smart.bo.HomePageDoorLockInfo;
import com.alvalix.smart.databinding.ActivityUserMainBinding;
import com.alvalix.smart.hxj3_0.user.lockuser.LockUserFragment;
import com.alvalix.smart.hxj3_0.user.temporaryKey.TempDynamicPwdFragment;
import com.alvalix.smart.hxj3_0.user.temporaryKey.TempXCXFragment;

public class UserMainActivity extends BaseActivity
        implements TempDynamicPwdFragment.FragmentCallback, TempXCXFragment.FragmentCallback {

    private ActivityUserMainBinding binding;
    private long lockId;
    private HomePageDoorLockInfo homePageDoorLockInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityUserMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        lockId = getIntent().getLongExtra("lockId", 0);
        homePageDoorLockInfo = (HomePageDoorLockInfo) getIntent().getSerializableExtra("homePageDoorLookInfo");

        binding.container.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager()));
        binding.tabs.setupWithViewPager(binding.container);
        binding.rlBack.setOnClickListener(v -> onBackPressed());
        binding.rlSearch.setOnClickListener(v -> openSearch());
        binding.contactSearchEt.setOnClickListener(v -> openSearch());
    }

    private void openSearch() {
        Intent intent = new Intent(this, SearchMultiActivity.class);
        intent.putExtra("searchType", 1);
        // The search screen reads the lock id as an int.
        intent.putExtra("lockId", (int) lockId);
        intent.putExtra("pageDoorLockInfo", homePageDoorLockInfo);
        startActivity(intent);
    }

    /**
     * One fragment per tab, each built from the same lock; only the shown tab is resumed.
     */
    private class SectionsPagerAdapter extends FragmentPagerAdapter {

        private final int[] titles = {R.string.user, R.string.temp_password, R.string.wechat_xcx};

        SectionsPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 1:
                    return TempDynamicPwdFragment.newInstance(homePageDoorLockInfo);
                case 2:
                    return TempXCXFragment.newInstance(homePageDoorLockInfo);
                default:
                    return LockUserFragment.newInstance(homePageDoorLockInfo);
            }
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
