/*
 * Opens one lock's home screen on its own, from the device list: a single container that holds
 * HomeFragment.newInstance for the "lock_id" extra. HomeFragment sees this host and shows a back
 * button instead of the add and scan buttons; a lock that disappears finishes this screen. The
 * password and fingerprint unlock popups report their result here through openLockResult.
 */
package com.alvalix.smart.hxj3_0.ui.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.databinding.ActivityHomeBinding;

public class HomeActivity extends BaseActivity {

    private ActivityHomeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            long lockId = getIntent().getLongExtra("lock_id", 0);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, HomeFragment.newInstance(lockId))
                    .commitNow();
        }
    }

    /**
     * A successful unlock is followed by a new log and lock state, so the shown lock and its
     * latest log are read again.
     */
    public void openLockResult(int result) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        refreshAfterUnlock(fragment, result);
    }

    /**
     * Shared with MainActivity: reloads the lock and latest log of a shown HomeFragment after a
     * successful unlock. The fragment's view model already exists, so the provider returns it.
     */
    public static void refreshAfterUnlock(Fragment fragment, int result) {
        if (result != 0 || !(fragment instanceof HomeFragment) || fragment.getView() == null) {
            return;
        }
        HomeViewModel viewModel = new ViewModelProvider(fragment).get(HomeViewModel.class);
        viewModel.loadDoorlockInfoDb();
        viewModel.loadAppDoorLockLogDb();
    }
}
