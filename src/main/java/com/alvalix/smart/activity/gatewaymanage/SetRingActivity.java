/*
 * Lets the user pick a ring sound and volume for one gateway and save them to the server. onCreate
 * requests the gateway's bell ring list with deviceType 0. Each refresh reads that list from
 * BellRingDao, finds the entry whose isSelect is 1, and copies its ringCode and volume into the
 * fields and the seek bar. Tapping a list item changes ringCode and moving the seek bar changes
 * volume. The right navigation button sends both values with appModifyGatewayRingCode.
 */
package com.alvalix.smart.activity.gatewaymanage;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.adapter.BellRingAdapter;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.BellRing;
import com.talrilia.smart.dao.BellRingDao;
import com.talrilia.smart.event.BaseEvent;

import java.util.ArrayList;
import java.util.List;

/*****
 * 响铃模式设置界面
 */
public class SetRingActivity extends BaseActivity implements AdapterView.OnItemClickListener,
		NavigationBar.OnRightClickListener,EventDataListener, SeekBar.OnSeekBarChangeListener {

	private ListView bellRing_lv;

	private NavigationBar navigationBar;

	private BellRingAdapter adapter;

	private List<BellRing> bellRings = new ArrayList<BellRing>();

	/**
	 * The ring code to be sent; it stays 0 until refresh finds a selected entry or the user taps
	 * one.
	 */
	private int ringCode;
	private int volume; // 音量

	private SeekBar seekBar;

	/*****
	 * 网关ID
	 */
	private long gatewayId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_ring);

		// The value is -1 when the extra is absent; the same id is used for the server request and
		// the local query.
		gatewayId = getIntent().getLongExtra("gatewayId", -1);

		init();
		showDialogDelayed(null, getString(R.string.obtaining_bell_ring_list));
		// 门铃资源列表请求
		// deviceType=0,网关形式
		AlvalixApi.appBellRingList(0, gatewayId, this);
	}

	private void init() {
		navigationBar = findViewById(R.id.navigationBar_2);
		navigationBar.setOnRightClickListener(this);

		bellRing_lv = findViewById(R.id.bellRing_lv);
		bellRing_lv.setOnItemClickListener(this);
		seekBar = findViewById(R.id.seekBar);

		seekBar.setOnSeekBarChangeListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		refresh();
	}

	private void refresh() {
		// bellRings is replaced by a new list from the DAO. onItemClick indexes that list, so it
		// must stay the one handed to the adapter.
		bellRings.clear();
		// deviceType=0代表网关,deviceId=gatewayId
		bellRings = BellRingDao.selBellRingsByDeviceTypeAndDeviceId(0, gatewayId);

		if (adapter == null) {
			adapter = new BellRingAdapter(context, bellRings);
			bellRing_lv.setAdapter(adapter);
		} else {
			adapter.setDataChanged(bellRings);
		}

		// Only the first entry with isSelect 1 is applied. If none is marked, ringCode, volume and
		// the seek bar keep their previous values.
		for (BellRing bellRing : bellRings){
			if (bellRing.getIsSelect() == 1){
				ringCode = bellRing.getRingCode();
				volume = bellRing.getVolume();
				// When the value changes, setProgress triggers onProgressChanged, which writes the
				// same number back into volume.
				seekBar.setProgress(volume);
				break;
			}
		}
	}



	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only ringCode changes here; volume keeps whatever the seek bar last reported.
		adapter.setSelected(position);
		ringCode = bellRings.get(position).getRingCode();
	}

	@Override
	public void onRightClick(View v) {

		// With an empty list nothing is sent, and a toast is shown instead.
		if (bellRings.size() == 0){
			Toast.makeText(context,R.string.no_ring_bell,Toast.LENGTH_SHORT).show();
		}else{
			showDialogDelayed(null, getString(R.string.data_loading));
			AlvalixApi.appModifyGatewayRingCode(gatewayId, ringCode,volume, this);
		}
	}

	@Override
	public void eventReturned(BaseEvent baseEvent) {

		dismissDialog();

		// A successful list reply redraws from local storage; a failed one only closes the
		// progress dialog.
		if ("appBellRingList".equals(baseEvent.getMethod())) {
			if (baseEvent.getResult() == 0) {
				refresh();
			}
		}else if ("appModifyGateway".equals(baseEvent.getMethod())){
			if (baseEvent.getResult() == 0){
				Toast.makeText(context,R.string.set_success,Toast.LENGTH_SHORT).show();
			}else{
				ToastUtil.showToast(ErrorMessage.modifyGateway(baseEvent.getResult(), baseEvent.getErrorMessage()));
			}
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Every change, whether from the user or from setProgress, updates volume, so the value
		// sent always matches the bar's last position.
		volume = progress;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
