/*
 * Hosts a lock's "more" settings grid (MoreMenuFragment) for the "lock_id" extra that the lock's
 * home screen passes. The fragment finishes this screen when the lock is gone or deleted.
 */
package com.alvalix.smart.hxj3_0;

import android.os.Bundle;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.databinding.MoreMenuActivityBinding;
import com.alvalix.smart.hxj3_0.ui.moremenu.MoreMenuFragment;

public class MoreMenuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MoreMenuActivityBinding binding = MoreMenuActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (savedInstanceState == null) {
            long lockId = getIntent().getLongExtra("lock_id", 0);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, MoreMenuFragment.newInstance(lockId))
                    .commitNow();
        }
    }
}
