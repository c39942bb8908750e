/*
 * Home screen of a hotel lock (use type 5), the navigation_home_hotel destination the device list
 * opens for such a lock with its "lock_id". It shows the lock's name, online state, battery and
 * anti-lock state like the normal home screen; the centre button opens the room sheet
 * (HotelRoomListDialogFragment) with the home door and the inner doors the guest may open over
 * Bluetooth. The rooms and lifts live in the activity-scoped HotelViewModel, the lock and its menu
 * in a HomeViewModel; pull to refresh reloads both from the server. Menu entries: 8 more settings,
 * 27 lifts (HotelLiftListDialogFragment), 31 elevator QR code.
 */
package com.alvalix.smart.hxj3_0.ui.home.homehotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;

import com.example.hxjblinklibrary.blinkble.entity.Response;
import com.example.hxjblinklibrary.blinkble.profile.client.FunCallback;
import com.google.zxing.client.android.CaptureActivity;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.activity.SystemPermissionsHelper;
import com.alvalix.smart.activity.addhxjdevice.AddNetworkDeviceActivity;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.databinding.FragmentHomeHotelBinding;
import com.alvalix.smart.hxj3_0.MoreMenuActivity;
import com.alvalix.smart.hxj3_0.ui.home.HomeMenuAdapter;
import com.alvalix.smart.hxj3_0.ui.home.HomeViewModel;
import com.alvalix.smart.util.LockTypeUtil;
import com.alvalix.smart.util.ScreenUtils;
import com.talrilia.smart.api.anew.bean.HomeMenuBean;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.enumration.LockType;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Drives a hotel lock's home screen from two view models: a fragment-scoped HomeViewModel built
 * with the lock id from the arguments, and an activity-scoped HotelViewModel. Each lock emission
 * starts a lift load, and the lift list and QR code entry then append fixed entries to the menu
 * list that the HomeViewModel holds. The local store is read on every creation and resume, while
 * the server is asked only on first creation or on pull to refresh. The camera permission
 * request's disposable is kept so onDestroy can dispose it.
 */
public class HomeHotelFragment extends Fragment implements SystemPermissionsHelper {

    private FragmentHomeHotelBinding binding;
    private HomeViewModel homeViewModel;
    private HotelViewModel hotelViewModel;
    private HomeMenuAdapter menuAdapter;
    private long lockId;
    private Disposable disposable;

    /**
     * One instance of each entry, so addMenu's contains check can recognise an entry already
     * appended when the lift list or QR code entry emits again.
     */
    private final HomeMenuBean liftMenuBean = new HomeMenuBean(R.mipmap.lock_elevator_icon, R.string.lift, 27);
    private final HomeMenuBean qrCodeMenuBean = new HomeMenuBean(R.mipmap.elevator_qr_code, R.string.elevatorQRCode, 31);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeHotelBinding.inflate(inflater, container, false);
        binding.contentContainer.setPadding(0, ScreenUtils.getStatusBarHeight(getContext()), 0, 0);
        // Missing arguments or a missing key give lock id 0.
        lockId = getArguments() == null ? 0 : getArguments().getLong("lock_id", 0);
        // The factory's lock id is used only when the view model is first created; a recreated
        // view gets the existing instance back.
        homeViewModel = new ViewModelProvider(this, new HomeViewModel.Factory(AlvaLixApplication.getInstance(), lockId)).get(HomeViewModel.class);
        // Scoped to the activity, so the rooms and lifts outlive this fragment's view and are
        // shared with other fragments of the same activity.
        hotelViewModel = new ViewModelProvider(requireActivity()).get(HotelViewModel.class);

        menuAdapter = new HomeMenuAdapter();
        binding.recyclerMenu.setLayoutManager(new GridLayoutManager(getContext(), 3));
        binding.recyclerMenu.setAdapter(menuAdapter);
        // The spinners and unlock progress stay hidden, because the centre area opens the room
        // sheet instead of unlocking from here.
        binding.avi.hide();
        binding.avi1.hide();
        binding.openProgress.setVisibility(View.GONE);
        binding.textViewCenter.setText(R.string.click_to_open_lock);
        // Shown inside the main screen: back returns to the device list.
        binding.imageButtonBack.setVisibility(View.VISIBLE);

        observeData();
        initListener();
        // The store reads publish the lock, menu and rooms at once; the server load is skipped
        // after a recreation (saved state present), so a rotation does not fetch again.
        homeViewModel.loadDoorlockInfoDb();
        hotelViewModel.loadDataFromDb(lockId);
        if (savedInstanceState == null) {
            hotelViewModel.loadData(lockId);
        }
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up changes made in the more settings screen. Each reload publishes a fresh menu
        // without the hotel entries, which are appended again only when the hotel observers get a
        // new lift list or QR code entry.
        homeViewModel.loadDoorlockInfoDb();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes a pending permission request, so its callback cannot start the scanner after
        // the fragment is gone.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    private void observeData() {
        homeViewModel.getDoorLockInfo().observe(getViewLifecycleOwner(), doorLockInfo -> {
            if (doorLockInfo == null) {
                // The lock is gone: back to the device list.
                Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigateUp();
                return;
            }
            showLock(doorLockInfo);
            // The use type goes with the lift load, and the lift list it produces is what adds
            // menu entry 27.
            hotelViewModel.loadLiftData(lockId, doorLockInfo.getUseType());
        });
        homeViewModel.getMenuListLiveData().observe(getViewLifecycleOwner(), this::showMenu);
        // Any room emission, from the store or the server, stops the pull-to-refresh spinner.
        hotelViewModel.getHotelLockInfo().observe(getViewLifecycleOwner(), rooms -> binding.swipeRefresh.setRefreshing(false));
        // The door lists are mapped from the rooms only while observed; the room sheet reads
        // their current values when it opens.
        hotelViewModel.getHomeDoor().observe(getViewLifecycleOwner(), doors -> { });
        hotelViewModel.getInnerDoor().observe(getViewLifecycleOwner(), doors -> { });
        hotelViewModel.getHotelLiftInfo().observe(getViewLifecycleOwner(), lifts -> {
            // A null or empty lift list leaves the menu as it is; one lift or more appends entry
            // 27.
            if (lifts != null && !lifts.isEmpty()) {
                addMenu(liftMenuBean);
            }
        });
        hotelViewModel.getHotelElevatorQRCodeEntry().observe(getViewLifecycleOwner(), entry -> {
            // The entry is boxed, so null is checked before comparing; only the value 1 adds entry
            // 31.
            if (entry != null && entry == 1) {
                addMenu(qrCodeMenuBean);
            }
        });
    }

    private void addMenu(HomeMenuBean bean) {
        // Appends to the list the LiveData already holds and rebinds the adapter directly, so the
        // menu observer is not triggered. If no menu has been published yet, nothing is appended.
        List<HomeMenuBean> menu = homeViewModel.getMenuListLiveData().getValue();
        if (menu != null && !menu.contains(bean)) {
            menu.add(bean);
            showMenu(menu);
        }
    }

    private void showMenu(List<HomeMenuBean> menu) {
        // A null menu clears the grid.
        menuAdapter.setNewData(menu == null ? new ArrayList<>() : menu);
    }

    private void showLock(DoorLockInfo doorLockInfo) {
        binding.tvTitle.setText(doorLockInfo.getLockName());
        // Lock state 3 is online; shown, as on the lock's home, only for a lock on a gateway or network.
        int lockType = doorLockInfo.getLockType();
        // The online row shows for a lock bound to a gateway or for a gateway, Wi-Fi or NB lock;
        // any other lock hides it.
        binding.stateConnection.setVisibility(LockTypeUtil.isBindHXJGatewayLock(doorLockInfo) || lockType == LockType.GATEWAY_LOCK.value()
                || lockType == LockType.WIFI_LOCK.value() || lockType == LockType.NB_LOCK.value() ? View.VISIBLE : View.GONE);
        if (doorLockInfo.getLockState() == 3) {
            // Level 100 picks the online image of the level-list drawable, and level 0 the offline
            // one.
            binding.ivConnection.setImageLevel(100);
            binding.tvConnection.setText(R.string.gate_online);
        } else {
            binding.ivConnection.setImageLevel(0);
            binding.tvConnection.setText(R.string.gate_offline);
        }
        int power = doorLockInfo.getElectricNum();
        // A level of 0 or below hides the battery row instead of showing an empty battery; for
        // example, 85 shows "85%".
        if (power > 0) {
            binding.statePower.setVisibility(View.VISIBLE);
            binding.tvStatusPower.setText(power + "%");
            binding.statePowerGroup.setBattery(power);
        } else {
            binding.statePower.setVisibility(View.GONE);
        }
        // Bits 14 and 15 of the system function word: 0 no anti-lock, 1 or 2 its two kinds.
        int anti = (int) ((doorLockInfo.getLockSystemFunction() >> 14) & 0b11);
        if (anti == 0) {
            binding.stateAntiLock.setVisibility(View.GONE);
        } else {
            binding.stateAntiLock.setVisibility(View.VISIBLE);
            binding.tvAntiLock.setText(anti == 1 ? R.string.inner_locked_ele_open : R.string.inner_locked_ele_close);
            binding.ivAntiLock.setImageResource(R.mipmap.lock_locked_icon);
        }
    }

    private void initListener() {
        // Both models reload from the server; the spinner stops when the hotel rooms arrive.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            hotelViewModel.loadData(lockId);
            homeViewModel.loadDoorLockInfoFromNet();
        });
        binding.content.setOnClickListener(v -> {
            // The inner door list is mapped only while observed; before it has a value, the sheet
            // gets a count of 0.
            List<?> inner = hotelViewModel.getInnerDoor().getValue();
            HotelRoomListDialogFragment.Companion.newInstance(inner == null ? 0 : inner.size())
                    .show(getChildFragmentManager(), "hotelRoom");
        });
        binding.imageButtonBack.setOnClickListener(v ->
                Navigation.findNavController(requireActivity(), R.id.nav_host_fragment).navigateUp());
        binding.buttonAdd.setOnClickListener(v -> startActivity(new Intent(getContext(), AddNetworkDeviceActivity.class)));
        binding.imageButtonScan.setOnClickListener(v ->
                disposable = requestCameraPermission((BaseActivity) getActivity(), new FunCallback() {
                    @Override
                    public void onResponse(Response response) {
                        startActivity(new Intent(getContext(), CaptureActivity.class));
                    }

                    @Override
                    public void onFailure(Throwable t) {
                    }
                }));
        menuAdapter.setOnItemClickListener((adapter, view, position) -> {
            DoorLockInfo doorLockInfo = homeViewModel.getDoorLockInfo().getValue();
            // Taps are ignored until a lock has been published.
            if (doorLockInfo == null) {
                return;
            }
            // Types other than 8, 27 and 31 do nothing on this screen.
            int menuType = ((HomeMenuBean) adapter.getData().get(position)).getMenuType();
            switch (menuType) {
                case 8:
                    Intent intent = new Intent(getContext(), MoreMenuActivity.class);
                    intent.putExtra("lock_id", doorLockInfo.getLockId());
                    startActivity(intent);
                    break;
                case 27:
                    // The lift sheet gets the lock type, while the QR code sheet below gets the
                    // use type.
                    HotelLiftListDialogFragment.Companion.newInstance(lockId, doorLockInfo.getLockType())
                            .show(getChildFragmentManager(), "hotelLift");
                    break;
                case 31:
                    ElevatorQrCodeDialogFragment.Companion.newInstance(lockId, doorLockInfo.getUseType())
                            .show(getChildFragmentManager(), "elevatorQrCode");
                    break;
                default:
                    break;
            }
        });
    }
}
