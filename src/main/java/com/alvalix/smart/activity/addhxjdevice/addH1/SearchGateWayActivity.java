/*
 * Lets the user search their owned gateways by keyword and hands one gateway id back to the
 * caller. onCreate reads the "RFType" extra, which defaults to 255, and sets up the list. The
 * keyboard search action then sends the typed keyword to a recursive gateway-list query whose type
 * codes depend on RFType. Results refill gateWayList, which the adapter shares. Tapping a row
 * returns its id with RESULT_OK, except for GW07 gateways, which only show a toast.
 */
package com.alvalix.smart.activity.addhxjdevice.addH1;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.adapter.SelectGatewayRvAdapter;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivitySearchGateWayBinding;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.RecursiveQueryDeviceListCallback;
import com.talrilia.smart.api.RecursiveQueryGatewayListHelper;
import com.talrilia.smart.bo.DoorLockGateway;
import com.talrilia.smart.enumration.GatewayListType;

import java.util.ArrayList;
import java.util.List;

public class SearchGateWayActivity extends BaseActivity{
    NavigationBar nav;
    LinearLayout searchLl;
    RecyclerView gatewayRv;
    EditText searchGwText;

    /**
     * Decides the type codes in getGatewaylistdata. The default 255, used when the caller omits
     * "RFType", gives types 1 and 3.
     */
    private int rfmodeType;
    /**
     * The same list instance is given to the adapter and read by the item click, so it is cleared
     * and refilled in place rather than replaced.
     */
    private List<DoorLockGateway> gateWayList = new ArrayList<>();
    private SelectGatewayRvAdapter selectGatewayRvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getContentView();
        rfmodeType = getIntent().getIntExtra("RFType", 255);
        initRv();

        searchGwText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed. An empty field shows a hint toast but still
                // returns true so the action counts as handled; other actions return false for
                // default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    if (TextUtils.isEmpty(v.getText().toString())){
                        ToastUtil.show(getString(R.string.search_gw_hint));
                        return true;
                    }
                    getGatewaylistdata(searchGwText.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    private void getContentView() {
        ActivitySearchGateWayBinding activitySearchGateWayBinding = ActivitySearchGateWayBinding.inflate(getLayoutInflater());
        nav = activitySearchGateWayBinding.nav;
        searchLl = activitySearchGateWayBinding.searchLl;
        gatewayRv = activitySearchGateWayBinding.gatewayRv;
        searchGwText = activitySearchGateWayBinding.searchGwText;

        activitySearchGateWayBinding.nav.setOnClickListener(view -> onViewClicked(view));

        activitySearchGateWayBinding.searchLl.setOnClickListener(view -> onViewClicked(view));

        activitySearchGateWayBinding.gatewayRv.setOnClickListener(view -> onViewClicked(view));

        setContentView(activitySearchGateWayBinding.getRoot());
    }

    private void initRv() {
        gatewayRv.setLayoutManager(new LinearLayoutManager(this));
        selectGatewayRvAdapter = new SelectGatewayRvAdapter(gateWayList, 0L,false);
        gatewayRv.setAdapter(selectGatewayRvAdapter);

        selectGatewayRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes gateWayList directly, which lines up with the rows only because
                // the adapter holds the same list.
                DoorLockGateway doorLockGateway = gateWayList.get(position);
                // GW07 gateways get an explanatory toast and the screen stays open. A gateway with
                // no hardware version is accepted.
                if (doorLockGateway != null && doorLockGateway.getHardwareVersion() != null && doorLockGateway.getHardwareVersion().startsWith("GW07")){ //gw07不支持外部选择绑定
                    ToastUtil.show(context.getString(R.string.Localizable_TheGW07GatewayWillAutomaticallySearchForNearbyLocksAndBindThemAndDoesNotSupportManualBinding));
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("id", gateWayList.get(position).getGatewayId());
                // The caller receives the chosen id under "id". Finishing at once delivers it.
                setResult(RESULT_OK, intent);
                SearchGateWayActivity.this.finish();
            }
        });
    }

    public void onViewClicked(View view) {
        view.getId();
    }

    private void getGatewaylistdata(String keywords) {
        List<Integer> list = new ArrayList<>();
        // RF type 0 or 12 queries types 1 and 6, and 255 queries 1 and 3; any other value queries
        // only type 2. For example, RFType 5 sends [2].
        if (rfmodeType == 0 || rfmodeType == 12) {
            list.add(1);
            list.add(6);
        } else if (rfmodeType == 255) {
            list.add(1);
            list.add(3);
        } else {
            list.add(2);
        }
        // The dialog is shown before the query and dismissed first in the callback, on both
        // success and error.
        showDialogNow();
        // Restricts the query to owned gateways that match the keyword.
        RecursiveQueryGatewayListHelper.getInstance().queryAllGatewayList(list, keywords, GatewayListType.OWEND.value(), new RecursiveQueryDeviceListCallback<List<DoorLockGateway>>() {
            @Override
            public void onRecursiveQueryDeviceList(int requestId, int errorCode, String msg, List<DoorLockGateway> doorLockGateways) {
                dismissDialog();
                if (errorCode == 0) {
                    // Clearing before adding makes each search replace earlier results; a null
                    // result leaves the list empty.
                    gateWayList.clear();
                    if (doorLockGateways != null){
                        gateWayList.addAll(doorLockGateways);
                    }
                    selectGatewayRvAdapter.setNewData(gateWayList, 0L);
                }else {
                    // On error the previous results stay on screen, and the toast text is built
                    // from the error code and message.
                    ToastUtil.show(ErrorMessage.getCommonToast(errorCode,msg));
                }
            }
        });
    }
}
