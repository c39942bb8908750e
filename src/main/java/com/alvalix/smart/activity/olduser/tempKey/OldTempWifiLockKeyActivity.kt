/*
 * Hosts the temporary-key screen for one lock. It reads the desLockId extra, loads the matching
 * DoorLockInfo through DoorLockInfoDao, and adds an OldTempWifiLockKeyFragment built from that
 * record into R.id.container. All key generation happens inside the fragment.
 */
package com.alvalix.smart.activity.olduser.tempKey

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alvalix.smart.R
import com.alvalix.smart.databinding.ActivityContainerBinding
import com.talrilia.smart.dao.DoorLockInfoDao

/**
 * 创建密码页面
 */
class OldTempWifiLockKeyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.navigationBar4.setCenterText(getString(R.string.tempKey))
        val desLockId = intent.getStringExtra("desLockId")
        val info = DoorLockInfoDao.selDoorLockInfoByDesLockId(desLockId)
        // The !! throws a NullPointerException when no stored lock matches the extra, so callers
        // must pass a desLockId that is already stored.
        val fragment = OldTempWifiLockKeyFragment.newInstance(info!!)
        if (savedInstanceState == null) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.container, fragment)
            fragmentTransaction.commit()
        }

    }
}
