/*
 * Shows the add-device menu and sends each tapped entry to its setup screen. onCreate inflates the
 * view binding and reads the showBack extra. It then hides entries based on the build, app and BLE
 * checks, and asks HxjImplBleManage to drop any BLE connection. Gateway, wired box, non-BLE lock
 * and camera entries open their screens at once. Padlock, BLE lock and cat-eye lock entries first
 * go through a location-permission request and then a BLE-permission request from
 * SystemPermissionsHelper; the next screen opens only from the innermost success callback. The BLE
 * lock path may also start a one-shot network location fix whose result is cached for the whole
 * app.
 */
package com.alvalix.smart.activity.addhxjdevice;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.google.zxing.client.android.CaptureActivity;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.AddCameraActivity;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.SystemPermissionsHelper;
import com.alvalix.smart.activity.adddevice.AddWiredBoxActivity;
import com.alvalix.smart.activity.addhxjdevice.addHxj01.AddHxj01BleLockActivityInit;
import com.alvalix.smart.activity.addhxjdevice.addHxj01Padlock.AddHxj01PadBleLockActivityPre;
import com.alvalix.smart.activity.addhxjdevice.cateyelock.AddCatEyeLockGuideActivity;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.databinding.ActivityAddNetworkDeviceBinding;
import com.alvalix.smart.hxj3_0.bleimpl.HxjImplBleManage;
import com.alvalix.smart.util.BleUtil;
import com.alvalix.smart.util.BuildTypeUtils;
import com.alvalix.smart.util.CommonUtils;
import com.alvalix.smart.view.AddNetworkDeviceItem;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.bo.LocationInfo;
import com.talrilia.smart.sharedpreference.LocationCache;
import com.talrilia.smart.util.PhoneUtil;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AddNetworkDeviceActivity extends BaseActivity implements SystemPermissionsHelper {

    TextView cameraTitle;
    AddNetworkDeviceItem unBleLockItem;
    AddNetworkDeviceItem padlockItem;
    TextView padlockLabel;
    View wifiBox_item;
    View gwBox_item;
    View bleLock_item;
    View camera_item;
    View catEyeLockItem;
    NavigationBar navigationBar;
    private RxPermissions sysPermissions;
    private Disposable disposable;
    /**
     * Set from the showBack intent extra (default false) before initView runs; initView reads it
     * to decide whether the navigation bar gets a back icon and label.
     */
    private boolean showBack;

    /**
     * Static so that the lambda built in requestLocation can refer to itself when it calls
     * removeUpdates; each call to requestLocation overwrites it with a new listener.
     */
    private static LocationListener locationListener = null;

    /**
     * Binds every row to onClick and sets the root view. It must run before initView and the
     * visibility checks in onCreate, which use the fields assigned here.
     */
    private void getContentView() {
        ActivityAddNetworkDeviceBinding binding = ActivityAddNetworkDeviceBinding.inflate(getLayoutInflater());
        wifiBox_item = binding.wifiBoxItem;
        gwBox_item = binding.wiredBoxItem;
        bleLock_item = binding.bleLockItem;
        catEyeLockItem = binding.catEyeLockItem;
        camera_item = binding.cameraItem;
        navigationBar = binding.navigationBar2;
        unBleLockItem = binding.unBleLockItem;
        padlockItem = binding.padlockItem;
        padlockLabel = binding.padlockLabel;
        cameraTitle = binding.cameraTitle;
        binding.wifiBoxItem.setOnClickListener(this::onClick);
        binding.wiredBoxItem.setOnClickListener(this::onClick);
        binding.unBleLockItem.setOnClickListener(this::onClick);
        binding.bleLockItem.setOnClickListener(this::onClick);
        binding.cameraItem.setOnClickListener(this::onClick);
        binding.padlockItem.setOnClickListener(this::onClick);
        binding.catEyeLockItem.setOnClickListener(this::onClick);
        setContentView(binding.getRoot());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        showBack = getIntent().getBooleanExtra("showBack", false);
        initView();
        if (!CommonUtils.checkGPSIsOpen()) CommonUtils.showSetGPSDiolog(this);
        // The padlock row and its label are hidden together, so no label is left above a missing
        // row.
        if (!BuildTypeUtils.isHxjAPP()) {
            padlockItem.setVisibility(View.GONE);
            padlockLabel.setVisibility(View.GONE);
        }
        // When the PhoneUtil check is true, hides the cat-eye lock row and the whole camera
        // section, both its title and its row.
        if (PhoneUtil.isAegisConnectApp()) {
            catEyeLockItem.setVisibility(View.GONE);
            cameraTitle.setVisibility(View.GONE);
            camera_item.setVisibility(View.GONE);
        }
        // Called with a null callback, so nothing on this screen reacts to the outcome of the
        // disconnect.
        HxjImplBleManage.getInstance(this).disConnectBle(null);
    }

    private void initView() {
        // On devices without BLE support only the BLE lock row is removed; the padlock and cat-eye
        // rows stay and still run the BLE permission chain.
        if (!BleUtil.isBleSupported(context)) {
            bleLock_item.setVisibility(View.GONE);
        }

        if (showBack) {
            navigationBar.setLeftDrawableLeft(context.getResources().getDrawable(R.drawable.back));
            navigationBar.setLeftText(context.getResources().getString(R.string.back));
        }
        navigationBar.setRightDrawableRight(ContextCompat.getDrawable(this, R.mipmap.home_scan_icon));
        // The scan icon opens CaptureActivity only after the camera-permission callback succeeds;
        // on failure the callback does nothing and the user stays on this menu.
        navigationBar.setOnRightClickListener(new NavigationBar.OnRightClickListener() {
            @Override
            public void onRightClick(View view) {
                requestCameraPermission(AddNetworkDeviceActivity.this, new FunCallback() {
                    @Override
                    public void onResponse(Response response) {
                        Intent intent = new Intent(AddNetworkDeviceActivity.this, CaptureActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });

            }
        });
    }

    /**
     * Dispatches on the view id; ids not listed do nothing. The three permission-gated cases share
     * one two-step chain: location permission first, then, only inside its success callback, the
     * BLE permission, whose success opens the target screen. A failure at either step ends the
     * chain with no message.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wifiBox_item:
                startActivity(new Intent(context, SelectGatewayTypeActivity.class));
                break;
            case R.id.wiredBox_item:
                startActivity(new Intent(context, AddWiredBoxActivity.class));
                break;
            case R.id.un_bleLock_item:
                startActivity(new Intent(context, AddUnBleDeviceActivity.class));
                break;
            case R.id.camera_item:
                startActivity(new Intent(context, AddCameraActivity.class));
                break;
            case R.id.padlock_item:
                requestLocationPermission(this, new FunCallback() {
                    @Override
                    public void onResponse(Response response) {
                        RxPermissions rxPermissions = getSystemPermission();
                        requestBLEPermission(rxPermissions, AddNetworkDeviceActivity.this, new FunCallback() {
                            @Override
                            public void onResponse(Response response) {
                                Intent intent = new Intent(context, AddHxj01PadBleLockActivityPre.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onFailure(Throwable t) {

                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
                break;
            case R.id.bleLock_item:
                requestLocationPermission(this, new FunCallback() {
                    @Override
                    public void onResponse(Response response) {
                        RxPermissions rxPermissions = getSystemPermission();
                        requestBLEPermission(rxPermissions, AddNetworkDeviceActivity.this, new FunCallback() {
                            @Override
                            public void onResponse(Response response) {
                                // Logs the cached location, so a null value, which triggers the
                                // lookup below, shows up in logcat.
                                Log.e("SystemPermissionsHelper", "onSuccess: " + AlvaLixApplication.locationInfo);
                                // The lookup is asynchronous and is not waited for:
                                // AddHxj01BleLockActivityInit starts straight away, and
                                // AlvaLixApplication.locationInfo stays null until the first
                                // network fix arrives.
                                if (AlvaLixApplication.locationInfo == null) {
                                    requestLocation();
                                }
                                Intent intent = new Intent(context, AddHxj01BleLockActivityInit.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onFailure(Throwable t) {

                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
                break;
            case R.id.cat_eye_lock_item:
                requestLocationPermission(this, new FunCallback() {
                    @Override
                    public void onResponse(Response response) {
                        RxPermissions rxPermissions = getSystemPermission();
                        requestBLEPermission(rxPermissions, AddNetworkDeviceActivity.this, new FunCallback() {
                            @Override
                            public void onResponse(Response response) {
                                Intent intent = new Intent(context, AddCatEyeLockGuideActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void onFailure(Throwable t) {

                            }
                        });
                    }

                    @Override
                    public void onFailure(Throwable t) {

                    }
                });
                break;
        }
    }

    /**
     * Releases the subscription if one is held and unregisters any pending location listener.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        if (locationListener != null) {
            ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(locationListener);
            locationListener = null;
        }
    }

    /**
     * Starts a single network-provider location fix and stores its geocoded form. With a minimum
     * time of 0 ms and a minimum distance of 0 m, the first update is delivered as soon as it is
     * available. The listener then unregisters itself on that first call, so at most one fix is
     * handled per request.
     */
    private void requestLocation() {
        // Nothing to do without any location permission
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        final LocationManager locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
        locationListener = location -> {
            // Geocoding asks for one result in Chinese. If it throws IOException, addresses stays
            // null, and the LocationInfo below is still saved with only latitude and longitude.
            Geocoder geocoder = new Geocoder(context, Locale.CHINESE);
            List<Address> addresses = null;
            try {
                addresses = geocoder.getFromLocation(location.getLatitude(),location.getLongitude(), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            LocationInfo locationInfo = new LocationInfo();
            locationInfo.setLatitude(location.getLatitude());
            locationInfo.setLongitude(location.getLongitude());
            // Only the first address fills the place fields; an empty list is treated the same as
            // a failed lookup.
            if (addresses != null && addresses.size() > 0) {
                Log.e("SystemPermissionsHelper", String.format("%s-%s-%s-%s, %s, %s", addresses.get(0).getCountryName(), addresses.get(0).getAdminArea(), addresses.get(0).getLocality(), addresses.get(0).getSubLocality(), addresses.get(0).getAddressLine(0), addresses.get(0).getCountryCode()));
                locationInfo.setCountryName(addresses.get(0).getCountryName());
                locationInfo.setAdminArea(addresses.get(0).getAdminArea());
                locationInfo.setLocality(addresses.get(0).getLocality());
                locationInfo.setSubLocality(addresses.get(0).getSubLocality());
                locationInfo.setCountryCode(addresses.get(0).getCountryCode());
            }
            // Written both to LocationCache and to the static application field. The application
            // field is what onClick tests for null, so once it is set, later BLE lock taps skip
            // the lookup.
            LocationCache.saveLocation(locationInfo);
            AlvaLixApplication.locationInfo = locationInfo;
            // Removing itself through the static field stops updates after this first fix.
            locationManager.removeUpdates(locationListener);
        };

        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
    }

}
