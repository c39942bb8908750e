/*
 * First step of adding an HXJ01 lock over BLE. While the screen is in front it loops a sound and
 * ticks a one-second RxJava timer into changePic; both are started in onResume and stopped in
 * onPause. The search button opens AddHXJ01BleActivity, and the help link opens
 * AddHxj01BleLockActivityPre.
 */
package com.alvalix.smart.activity.addhxjdevice.addHxj01;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.databinding.ActivityAddBleLockInitBinding;
import com.alvalix.smart.util.AlarmUtils;
import com.alvalix.smart.view.NavigationBar;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class AddHxj01BleLockActivityInit extends BaseActivity {

    NavigationBar navigationBar;
    ImageView h1IconIv;
    TextView cantInitLinkTv;
    Button searchBleDevicesBtn;
    private MediaPlayer ringtone;
    private Disposable subscribe;

    private void getContentView() {
        ActivityAddBleLockInitBinding binding = ActivityAddBleLockInitBinding.inflate(getLayoutInflater());
        navigationBar = binding.navigationBar;
        h1IconIv = binding.h1IconIv;
        searchBleDevicesBtn = binding.searchBleDevicesBtn;
        cantInitLinkTv = binding.cantInitLinkTv;
        // Both views route to onViewClicked, which picks the action by view id.
        binding.searchBleDevicesBtn.setOnClickListener(e -> onViewClicked(e));
        binding.cantInitLinkTv.setOnClickListener(e -> onViewClicked(e));
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ringtone = AlarmUtils.startAlarm(R.raw.lock_flikers, true);
        // interval emits 0, 1, 2, ... once per second, and observeOn delivers each tick to
        // changePic on the main thread. A new subscription is made on every resume and replaces
        // the one disposed in onPause.
        subscribe = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::changePic);
    }


    @Override
    protected void onPause() {
        super.onPause();
        AlarmUtils.stopAlarm(ringtone, true);
        // The null check covers a pause before any resume has stored a subscription, and
        // isDisposed skips one already disposed.
        if (subscribe != null && !subscribe.isDisposed()) {
            subscribe.dispose();
        }
    }

    private void changePic(Long time) {
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.cant_init_link_tv) {
            // 不能激活某把门锁 锁不亮
            startActivity(new Intent(context, AddHxj01BleLockActivityPre.class));
        } else if (id == R.id.searchBleDevices_btn) {
            // 搜索蓝牙设备按钮
            startActivity(new Intent(this, AddHXJ01BleActivity.class));
        }
    }
}
