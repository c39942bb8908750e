/*
 * Bottom sheet listing the lifts bound to a hotel or apartment lock (menu 27 of the lock's home
 * screen). The lifts come from the activity-scoped HotelViewModel that the home screen filled
 * with loadLiftData; tapping one closes this sheet and opens its floors in
 * HotelLiftFloorDialogFragment, from where the lift is sent to a floor. A lock with one lift opens
 * its floors at once. newInstance is reached from Java as Companion.newInstance, like the other
 * hotel sheets.
 */
package com.alvalix.smart.hxj3_0.ui.home.homehotel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.alvalix.smart.R;
import com.alvalix.smart.databinding.FragmentHotelLiftFloorDialogListDialogBinding;
import com.talrilia.smart.bo.HotelLiftFloorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the lifts as one button each in a bottom sheet. A tap, or a lock with a single lift, hands
 * that lift to the floor sheet and closes this one.
 */
public class HotelLiftListDialogFragment extends BottomSheetDialogFragment {

    public static final String ARG_LOCK_ID = "lock_id";
    public static final String ARG_LOCK_TYPE = "lock_type";

    public static final Companion Companion = new Companion();

    /**
     * Set in onCreateView and read in onViewCreated, so it is only valid once the view has been
     * inflated.
     */
    private FragmentHotelLiftFloorDialogListDialogBinding binding;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The lock id and type go into the arguments Bundle, so they are kept when the system
         * recreates the fragment.
         */
        public HotelLiftListDialogFragment newInstance(long lockId, int lockType) {
            HotelLiftListDialogFragment fragment = new HotelLiftListDialogFragment();
            Bundle args = new Bundle();
            args.putLong(ARG_LOCK_ID, lockId);
            args.putInt(ARG_LOCK_TYPE, lockType);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog attaches the returned root view itself.
        binding = FragmentHotelLiftFloorDialogListDialogBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The provider is scoped to the activity, so this is the same model instance the home
        // screen filled. A fragment-scoped provider would give a new, empty model.
        HotelViewModel viewModel = new ViewModelProvider(requireActivity()).get(HotelViewModel.class);
        // This takes a one-time snapshot: later updates to the LiveData are not observed, so the
        // list is fixed when the sheet opens.
        List<HotelLiftFloorInfo> lifts = viewModel.getHotelLiftInfo().getValue();
        // The value is null if nothing has been posted yet. An empty list then shows the empty
        // view instead.
        if (lifts == null) {
            lifts = new ArrayList<>();
        }
        LiftAdapter adapter = new LiftAdapter(lifts);
        binding.list.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.list.setAdapter(adapter);
        adapter.setEmptyView(R.layout.lift_list_empty, (ViewGroup) binding.list.getParent());
        // Fires only for child views registered with addOnClickListener in convert. The position
        // indexes the adapter's own data list.
        adapter.setOnItemChildClickListener((a, v, position) -> openFloors((HotelLiftFloorInfo) a.getData().get(position)));
        binding.imageViewClose.setOnClickListener(v -> dismiss());
        // With exactly one lift the floors open at once, and openFloors dismisses this sheet. With
        // zero or several lifts the list stays on screen.
        if (lifts.size() == 1) {
            openFloors(lifts.get(0));
        }
    }

    private void openFloors(HotelLiftFloorInfo liftInfo) {
        // The floor sheet is added to the same manager that holds this sheet, so dismissing this
        // sheet does not take the floor sheet with it.
        FragmentManager manager = getParentFragmentManager();
        HotelLiftFloorDialogFragment.Companion.newInstance(liftInfo).show(manager, "hotelLiftFloor");
        // Allowing state loss keeps the dismiss from throwing if it runs after the host's state
        // has been saved.
        dismissAllowingStateLoss();
    }

    private static class LiftAdapter extends BaseQuickAdapter<HotelLiftFloorInfo, BaseViewHolder> {

        LiftAdapter(List<HotelLiftFloorInfo> data) {
            super(R.layout.fragment_hotel_lift_floor_dialog_list_dialog_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HotelLiftFloorInfo item) {
            helper.setText(R.id.button_inner_home, item.getLockName());
            // Without this registration, taps on the button would never reach the item-child
            // listener set in onViewCreated.
            helper.addOnClickListener(R.id.button_inner_home);
        }
    }
}
