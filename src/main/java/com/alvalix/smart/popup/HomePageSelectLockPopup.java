/*
 * Shows a horizontal, scrollable list of door locks for the user to pick from. The list and the
 * current doorLockId go to HomepageSelectLockAdapter, which reports taps back by position. A tap
 * passes the chosen item to the overridable onDoorLockSelected and then closes the popup. The
 * add-lock row opens the add-device screen. The put-away icon and the empty area only close the
 * popup.
 */
package com.alvalix.smart.popup;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.addhxjdevice.AddNetworkDeviceActivity;
import com.alvalix.smart.adapter.HomepageSelectLockAdapter;
import com.alvalix.smart.bo.HomePageDoorLockInfo;

import java.util.List;

public class HomePageSelectLockPopup extends CommonPopup implements HomepageSelectLockAdapter.OnItemClickLitener, View.OnClickListener {

    private Activity activity;
    private ImageView homepage_put_away;
    private RecyclerView recyclerView;
    private HomepageSelectLockAdapter adapter;
    /**
     * The same list is given to the adapter, and onItemClick indexes it with the adapter's
     * position, so it must not change while the popup is shown.
     */
    private List<HomePageDoorLockInfo> homePageDoorLockInfos;
    private View addLock_ll, emptyView;

    public void showPopup(Activity activity, List<HomePageDoorLockInfo> homePageDoorLockInfos, long doorLockId) {
        this.activity = activity;
        this.homePageDoorLockInfos = homePageDoorLockInfos;
        View view = LayoutInflater.from(activity).inflate(R.layout.homepage_select_lock_popup, null);

        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // doorLockId is passed on to the adapter only; this class does not use it itself.
        adapter = new HomepageSelectLockAdapter(activity, homePageDoorLockInfos, doorLockId);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickLitener(this);

        addLock_ll = view.findViewById(R.id.addLock_ll);
        addLock_ll.setOnClickListener(this);

        homepage_put_away = view.findViewById(R.id.homepage_put_away);
        homepage_put_away.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        emptyView = view.findViewById(R.id.emptyView);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        show(view);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The hook runs before dismiss, so an override still sees the popup open.
        onDoorLockSelected(homePageDoorLockInfos.get(position));
        dismiss();
    }

    /**
     * Only addLock_ll is registered with this listener, so there is no check on the view id.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AddNetworkDeviceActivity.class);
        // Passes showBack as true to the add-device screen.
        intent.putExtra("showBack", true);
        activity.startActivity(intent);
        dismiss();
    }

    /**
     * Does nothing by default; a subclass overrides it to act on the chosen lock.
     */
    protected void onDoorLockSelected(HomePageDoorLockInfo homePageDoorLockInfo) {

    }
}
