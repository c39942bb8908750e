/*
 * Lists the Wi-Fi networks around the cat-eye lock being added, reached from the add guides once
 * the phone has joined the lock's hotspot. The phone sits next to the lock, so the networks are
 * the phone's own Wi-Fi scan results: one row per network name, strongest first, without hidden
 * names and without device hotspots (NetUtil.isDeviceAPSSID). Each row shows the signal icon, a
 * lock icon for secured networks and "my network" on the name saved last time. A tap on a row
 * goes on to EnterWiFiNamePasswordActivity with that "SSID"; the "enter Wi-Fi" entry goes there
 * without one. Rescan and pull-to-refresh start a new scan and reread the results.
 */
package com.alvalix.smart.activity.addhxjdevice.cateyelock.scanwifi;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.addhxjdevice.cateyelock.EnterWiFiNamePasswordActivity;
import com.alvalix.smart.databinding.AvtivityDeviceScanWifiBinding;
import com.alvalix.smart.databinding.CellApWifiListBinding;
import com.alvalix.smart.sharedpreference.SSIDWithPasswordCache;
import com.talrilia.smart.inner.NetUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeviceScanWiFiActivity extends BaseActivity {

    private AvtivityDeviceScanWifiBinding binding;
    private final List<ScanResult> wifiList = new ArrayList<>();
    private WifiAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AvtivityDeviceScanWifiBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        adapter = new WifiAdapter();
        binding.rvWifiList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvWifiList.setAdapter(adapter);
        binding.clSetWifi.setOnClickListener(v -> next(null));
        binding.btnRescan.setOnClickListener(v -> scan());
        binding.swipeRefresh.setOnRefreshListener(this::scan);
        scan();
    }

    private void scan() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            wifiManager.startScan();
            showResults(wifiManager.getScanResults());
        }
        binding.swipeRefresh.setRefreshing(false);
    }

    private void showResults(List<ScanResult> results) {
        // One row per name: the strongest of the access points with that name.
        Map<String, ScanResult> byName = new LinkedHashMap<>();
        if (results != null) {
            for (ScanResult result : results) {
                if (TextUtils.isEmpty(result.SSID) || NetUtil.isDeviceAPSSID(result.SSID)) {
                    continue;
                }
                ScanResult known = byName.get(result.SSID);
                if (known == null || known.level < result.level) {
                    byName.put(result.SSID, result);
                }
            }
        }
        wifiList.clear();
        wifiList.addAll(byName.values());
        wifiList.sort((a, b) -> Integer.compare(b.level, a.level));
        adapter.notifyDataSetChanged();
        binding.clNearWifi.setVisibility(wifiList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void next(String ssid) {
        Intent intent = new Intent(this, EnterWiFiNamePasswordActivity.class);
        if (ssid != null) {
            intent.putExtra("SSID", ssid);
        }
        startActivity(intent);
    }

    private static int signalIcon(int level) {
        switch (WifiManager.calculateSignalLevel(level, 5)) {
            case 0:
                return R.drawable._signal_1_icon;
            case 1:
                return R.drawable._signal_2_icon;
            case 2:
                return R.drawable._signal_3_icon;
            case 3:
                return R.drawable._signal_4_icon;
            default:
                return R.drawable._signal_5_icon;
        }
    }

    private class WifiAdapter extends RecyclerView.Adapter<WifiAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final CellApWifiListBinding cell;

            Holder(CellApWifiListBinding cell) {
                super(cell.getRoot());
                this.cell = cell;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(CellApWifiListBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            ScanResult result = wifiList.get(position);
            holder.cell.tvWifiName.setText(result.SSID);
            holder.cell.img1.setImageResource(signalIcon(result.level));
            boolean secured = result.capabilities != null
                    && (result.capabilities.contains("WEP") || result.capabilities.contains("PSK") || result.capabilities.contains("EAP"));
            holder.cell.img2.setImageResource(R.drawable.lock_close_icon);
            holder.cell.img2.setVisibility(secured ? View.VISIBLE : View.INVISIBLE);
            holder.cell.myNetwork.setVisibility(TextUtils.equals(result.SSID, SSIDWithPasswordCache.getSSID(context)) ? View.VISIBLE : View.GONE);
            holder.itemView.setOnClickListener(v -> next(result.SSID));
        }

        @Override
        public int getItemCount() {
            return wifiList.size();
        }
    }
}
