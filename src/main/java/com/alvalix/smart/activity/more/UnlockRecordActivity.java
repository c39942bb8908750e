/*
 * Shows a lock's unlock log, read over BLE page by page into a pull-to-refresh list, and exports
 * the whole log to a text file that is then offered to a share chooser. A pull-down first reads
 * the unlock count and then the first page, which arrives in eventReturned; a pull-up asks for the
 * next page starting at the current list size. The right navigation button starts the export:
 * startLoadRecord reads the count, reuses or rebuilds Records.txt, and loadRecord fetches the rest
 * in chunks while the handler shows progress. The isLoadingRecord flag marks a running export and
 * guards the back key, disconnect events and a second export.
 */
package com.alvalix.smart.activity.more;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.adapter.UnLockRecordAdapter;
import com.alvalix.smart.data.BleErrorMessage;
import com.alvalix.smart.databinding.ActivityUnlockRecordBinding;
import com.alvalix.smart.util.BleUtil;
import com.alvalix.smart.util.DateUtil;
import com.alvalix.smart.util.LockUtil;
import com.alvalix.smart.util.Logx;
import com.alvalix.smart.util.StringTool;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.util.ZipUtils;
import com.alvalix.smart.view.CommonEmptyListView;
import com.alvalix.smart.view.DialogFragmentButton;
import com.alvalix.smart.view.NavigationBar;
import com.talrilia.smart.ble.api.BleApi;
import com.talrilia.smart.ble.api.BleEventDataListener;
import com.talrilia.smart.ble.bean.LockLog;
import com.talrilia.smart.ble.core.connect.DisconnectEvent;
import com.talrilia.smart.ble.core.event.BleBaseEvent;
import com.talrilia.smart.ble.core.event.ReadUnlockAmountEvent;
import com.talrilia.smart.ble.core.event.SyncLockLogsEvent;
import com.talrilia.smart.util.PhoneUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UnlockRecordActivity extends BaseActivity implements
		PullToRefreshBase.OnRefreshListener2<ListView>, BleEventDataListener, NavigationBar.OnRightClickListener {
	NavigationBar navigationBar;
	LinearLayout recordLauncherLl;
	RelativeLayout recordContentLl;
	ProgressBar recordLoadingPb1;
	ProgressBar recordLoadingPb2;
	TextView recordLoadingTv;
	LinearLayout recordLoadingLl;
	PullToRefreshListView unlockRecordLv;
	CommonEmptyListView emptyView;
	private ListView actualListView;


	TextView recordLoadTv;

	/**
	 * Backs the adapter directly, so it is changed in place and then notifyDataSetChanged is
	 * called; its size is the offset of the next page to read.
	 */
	private List<LockLog> lockLogList = new ArrayList<LockLog>();
	/**
	 * Records gathered for export; if it already holds at least the lock's count, the next export
	 * reuses it instead of reading again.
	 */
	private List<LockLog> totalLockLog = new ArrayList<LockLog>();
	private UnLockRecordAdapter unLockRecordAdapter;
	private String mac;
	/**
	 * Count read by the last pull-down; caps how far pull-up paging may go.
	 */
	private int unLockAmount;
	/**
	 * True makes the next successful page replace the list (pull-down); false makes it append
	 * (pull-up).
	 */
	private boolean isRefresh = true;

	private int readCnt = 15;
	/**
	 * Export chunk size; reset to 50 when a fresh export starts and shrunk for the last chunk,
	 * e.g. a count of 120 is read as 50, 50 and then 20.
	 */
	private int loadRecord = 50;
	/**
	 * True from startLoadRecord until the export finishes, fails or is dismissed.
	 */
	private boolean isLoadingRecord = false;

	private void getContentView() {
		ActivityUnlockRecordBinding binding = ActivityUnlockRecordBinding.inflate(getLayoutInflater());
		navigationBar = binding.navigationBar2;
		unlockRecordLv = binding.unlockRecordLv;
		emptyView = binding.unlockRecordEmptyView;
		recordLoadTv = binding.recordLoadTv;
		recordLauncherLl = binding.recordLauncherLl;
		recordContentLl = binding.recordContentLl;
		recordLoadingPb1 = binding.recordLoadingPb1;
		recordLoadingPb2 = binding.recordLoadingPb2;
		recordLoadingTv = binding.recordLoadingTv;
		recordLoadingLl = binding.recordLoadingLl;
		// Clicks on the load text go through onClick, which checks Bluetooth before showing the
		// list.
		binding.recordLoadTv.setOnClickListener(v -> {
			onClick(v);
		});
		setContentView(binding.getRoot());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getContentView();
		EventBus.getDefault().register(this);
		// Lock address used by every BleApi call, matched against disconnect events, and
		// disconnected in onDestroy.
		mac = getIntent().getStringExtra("mac");
		initView();
		initEvent();
	}

	private void initView() {
		unlockRecordLv = this
				.findViewById(R.id.unlockRecord_lv);
		actualListView = unlockRecordLv.getRefreshableView();
		emptyView = this
				.findViewById(R.id.unlockRecord_emptyView);
		emptyView.setEmptyTipGone();
		unlockRecordLv.setShowIndicator(false);
		// The empty view is shown by the ListView itself while the adapter has no rows.
		actualListView.setEmptyView(emptyView);
		unLockRecordAdapter = new UnLockRecordAdapter(context,
				R.layout.item_unlock_record, lockLogList);
		actualListView.setAdapter(unLockRecordAdapter);
	}

	private void initEvent() {
		unlockRecordLv.setOnRefreshListener(this);
		navigationBar.setOnRightClickListener(this);
	}

	private final int UPDATE_PROCESS = 0;

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.recordLoad_tv:
				// With Bluetooth off, the user is asked to turn it on; onActivityResult opens the
				// list when request code 1 returns RESULT_OK.
				if (BleUtil.isBTOpened(UnlockRecordActivity.this)) {
					intoRecordContent();
				} else {
					BleUtil.openBT(UnlockRecordActivity.this);
				}
				break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// A pull-down always starts over: the count is read first, and its event starts the page
		// read from offset 0.
		isRefresh = true;
		BleApi.readUnlockAmount(mac,this);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Example: count 40, 30 rows shown, page size 15; 30 + 15 exceeds 40, so the else branch
		// asks for the remaining 10 from offset 30.
		if (lockLogList.size() < unLockAmount) {
			if (lockLogList.size() + readCnt <= unLockAmount) {
				isRefresh = false;
				BleApi.syncLockLogs(mac,lockLogList.size(), readCnt,this);
			} else {
				int lastCnt = unLockAmount - lockLogList.size();
				if (lastCnt <= 0) {
					unlockRecordLv.onRefreshComplete();
					ToastUtil.show(getString(R.string.no_more_data));
					return;
				}
				isRefresh = false;
				BleApi.syncLockLogs(mac,lockLogList.size(), lastCnt,this);
			}
		} else {
			unlockRecordLv.onRefreshComplete();
			ToastUtil.show(getString(R.string.no_more_data));
		}
	}

	@Override
	public void eventReturned(BleBaseEvent bleBaseEvent) {
		// Results 0 and 2 are both treated as success here; any other result only shows an error
		// toast.
		if (bleBaseEvent instanceof SyncLockLogsEvent) {
			// The refresh indicator is stopped before the result is checked, so it stops on every
			// outcome.
			unlockRecordLv.onRefreshComplete();
			if (bleBaseEvent.getResult() != 0 && bleBaseEvent.getResult() != 2) {
				ToastUtil.show(BleErrorMessage.getBleCommonToast(this,bleBaseEvent));
			} else {
				ArrayList<LockLog> lockLogs = ((SyncLockLogsEvent) bleBaseEvent).getLockLogs();
				if (lockLogs != null && lockLogs.size() > 0) {
					if (isRefresh) {
						lockLogList.clear();
					}
					lockLogList.addAll(lockLogs);
					unLockRecordAdapter.notifyDataSetChanged();
				} else {
					ToastUtil.show(getString(R.string.no_more_data));
				}
			}
		} else if (bleBaseEvent instanceof ReadUnlockAmountEvent) {
			// A good count starts the first page at offset 0 with at most readCnt rows, e.g. a
			// count of 8 reads 8 rows.
			if (bleBaseEvent.getResult() == 0) {
				unLockAmount = ((ReadUnlockAmountEvent) bleBaseEvent).getUnLockAmount();
				if (unLockAmount <= 0) {
					// These UI updates are posted with runOnUiThread rather than run directly in
					// the callback.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							unlockRecordLv.onRefreshComplete();
							ToastUtil.show(getString(R.string.not_unlock_record));
						}
					});
				} else {
					if (readCnt <= unLockAmount) {
						BleApi.syncLockLogs(mac,0, readCnt,this);
					} else {
						BleApi.syncLockLogs(mac,0, unLockAmount,this);
					}
				}
			} else {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						unlockRecordLv.onRefreshComplete();
						ToastUtil.show(BleErrorMessage.getBleCommonToast(UnlockRecordActivity.this,bleBaseEvent));
					}
				});
			}
		}
	}

	//分享文件
	public void shareMsg(String activityTitle, String msgTitle,
						 String filePath) {
		// Sends the file at filePath through a chooser titled activityTitle.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setAction(Intent.ACTION_SEND);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("*/*");
		// 由文件得到uri
		Uri uri = FileProvider.getUriForFile(this, "com.alvalix.smart.fileprovider", new File(filePath));
		intent.putExtra(Intent.EXTRA_STREAM, uri);

		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(Intent.createChooser(intent, activityTitle));
	}


	@Override
	public void onRightClick(View view) {

		// Only one export runs at a time; a second tap just shows the loading tip.
		if (isLoadingRecord) {
			ToastUtil.show(getString(R.string.recordLoading_tip));
		} else {

			if (BleUtil.isBTOpened(UnlockRecordActivity.this)) {
				startLoadRecord();
			} else {
				// Request code 3 makes onActivityResult start the export once Bluetooth is turned
				// on.
				BleUtil.openBT(UnlockRecordActivity.this,3);
			}
		}

	}

	/**
	 * Swaps the launcher and list for the loading panel, resets progress to 0, then reads the
	 * unlock count before anything else.
	 */
	private void startLoadRecord() {
		isLoadingRecord = true;
		recordLauncherLl.setVisibility(View.GONE);
		recordContentLl.setVisibility(View.GONE);
		recordLoadingLl.setVisibility(View.VISIBLE);
		refreshProgress(0);
		BleApi.readUnlockAmount(mac,new BleEventDataListener() {
			@Override
			public void eventReturned(BleBaseEvent bleBaseEvent) {
				// Callbacks that arrive after the activity starts finishing are ignored here and
				// in loadRecord.
				if(isFinishing())return;
				if(bleBaseEvent instanceof ReadUnlockAmountEvent){
					if(bleBaseEvent.getResult() == 0){
						int totalReadCnt  = ((ReadUnlockAmountEvent) bleBaseEvent).getUnLockAmount();
						// A count of zero ends the export at once and returns to the list with a
						// toast.
						if(totalReadCnt == 0){
							isLoadingRecord = false;
							recordLauncherLl.setVisibility(View.GONE);
							recordLoadingLl.setVisibility(View.GONE);
							recordContentLl.setVisibility(View.VISIBLE);
							ToastUtil.show(getString(R.string.not_unlock_record));
							return;
						}
						// Cached path: Records.txt is rebuilt from totalLockLog only if it is
						// missing, then the list is restored and the file shared. Progress is
						// i/count, so row 30 of 120 shows 25%.
						if(totalLockLog.size()>=totalReadCnt){
							String rootPath = ZipUtils.getRootFilePath()+"Alvalix/";
							if (!new File(rootPath,"Records.txt").exists()) {
								StringBuffer stringBuffer = new StringBuffer();
								for (int i = 0; i < totalLockLog.size(); i++) {
									float single = (float)i/totalReadCnt;
									refreshProgress((int)(single*100));
									LockLog lockRecord = totalLockLog.get(i);
									// Each line is the unlock time (Chinese or English format
									// chosen by PhoneUtil.isCN), four spaces, the account label
									// and key id, the use label, the key type name and the unlock
									// label.
									stringBuffer.append(PhoneUtil.isCN(UnlockRecordActivity.this)?
											DateUtil.milliSecondToYmdHms(lockRecord.getUnlockTime()): DateUtil.milliSecondToYmdHmsEn(lockRecord.getUnlockTime())).append("    ").append(getString(R.string.account_user)).append(" ").append(lockRecord.getKeyId())
											.append(" ").append(getString(R.string.use)).append(" ").append(LockUtil.getKeyType(lockRecord.getKeyType())).append(" ").append(getString(R.string.unlock)).append("\n");
								}
								refreshProgress(100);
								StringTool.writeTxtToFile(stringBuffer.toString(),rootPath,"Records.txt");
							}
							refreshRecord();
							shareMsg(getString(R.string.share_record_to),getString(R.string.unlock_recock),rootPath+"Records.txt");
						}else{
							// Fresh export: collected records are dropped, the chunk size is reset
							// and any old Records.txt is deleted before new rows are written.
							totalLockLog.clear();
							loadRecord = 50;
							String rootPath = ZipUtils.getRootFilePath()+"Alvalix/";
							File file = new File(rootPath,"Records.txt");
							if(file.exists()){
								file.delete();
							}
							// Rows already shown are reused as the first records, since the list
							// pages always start at offset 0; loadRecord then continues from their
							// count.
							if(lockLogList.size()!=0){
								totalLockLog.addAll(lockLogList);
								StringBuffer stringBuffer = new StringBuffer();
								for (int i = 0; i < totalLockLog.size(); i++) {
									float single = (float)i/totalReadCnt;
									refreshProgress((int)(single*100));
									LockLog lockRecord = totalLockLog.get(i);
									stringBuffer.append(PhoneUtil.isCN(UnlockRecordActivity.this)?
											DateUtil.milliSecondToYmdHms(lockRecord.getUnlockTime()): DateUtil.milliSecondToYmdHmsEn(lockRecord.getUnlockTime())).append("    ").append(getString(R.string.account_user)).append(" ").append(lockRecord.getKeyId())
											.append(" ").append(getString(R.string.use)).append(" ").append(LockUtil.getKeyType(lockRecord.getKeyType())).append(" ").append(getString(R.string.unlock)).append("\n");
								}
								StringTool.writeTxtToFile(stringBuffer.toString(),rootPath,"Records.txt");
							}
							loadRecord(totalReadCnt);
						}
					}else{
						// A failed count read ends the export, shows the error both in the loading
						// text and in a dialog whose dismissal returns to the list.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								isLoadingRecord = false;
								recordLoadingTv.setText(BleErrorMessage.getBleCommonToast(UnlockRecordActivity.this, bleBaseEvent));
								showLoadingErrorDialog(BleErrorMessage.getBleCommonToast(UnlockRecordActivity.this, bleBaseEvent));
							}
						});

					}
				}
			}
		});
	}
	/**
	 * Progress goes through the handler, so BLE callbacks can report it without touching the
	 * views.
	 */
	private void refreshProgress(int progress) {
		Message msg = new Message();
		msg.what = UPDATE_PROCESS;
		Bundle bundle = new Bundle();
		bundle.putInt("progress",progress);
		msg.setData(bundle);
		handler.sendMessage(msg); //发送message信息
	}
	/**
	 * Created with the no-argument constructor while the activity is constructed, so messages are
	 * handled on that thread's looper.
	 */
	private Handler handler = new Handler() {

		// 覆写这个方法，接收并处理消息。
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				// 更新进度
				case UPDATE_PROCESS:
					int progress = msg.getData().getInt("progress");
					recordLoadingPb2.setProgress(progress);
					// The loading text shows the tip followed by the percentage.
					recordLoadingTv.setText(getString(R.string.recordLoading_tip)+progress+"%");
					break;

				default:
					break;
			}
		}
	};

	/**
	 * Reads the rest of the log one chunk per call; each successful chunk calls loadRecord again
	 * until totalLockLog reaches totalReadCnt. For 120 records the requests are (0,50), (50,50),
	 * (100,20) and progress shows 41, 83 and then 100.
	 */
	private void loadRecord(int totalReadCnt) {
		if(isFinishing())return;
		if(totalLockLog.size() < totalReadCnt){
			// The last chunk is shrunk so no read goes past the count, e.g. 100 + 50 > 120 gives
			// 20.
			if (totalLockLog.size() + loadRecord > totalReadCnt) {
				loadRecord = totalReadCnt - totalLockLog.size();
			}
			BleApi.syncLockLogs(mac,totalLockLog.size(), loadRecord,new BleEventDataListener() {
				@Override
				public void eventReturned(BleBaseEvent bleBaseEvent) {
					if(isFinishing())return;
					if(bleBaseEvent instanceof SyncLockLogsEvent){
						// Only result 0 counts as success on this path.
						if(bleBaseEvent.getResult() == 0){
							ArrayList<LockLog> lockLogs = ((SyncLockLogsEvent) bleBaseEvent).getLockLogs();
							if (lockLogs == null || lockLogs.isEmpty()) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										isLoadingRecord = false;
										recordLoadingTv.setText(getString(R.string.no_more_data));
										showLoadingErrorDialog(getString(R.string.no_more_data));
									}
								});
								return;
							}
							totalLockLog.addAll(lockLogs);
							int progress = (int)((float)totalLockLog.size()/totalReadCnt*100);
							Logx.e("progress:"+progress);
							refreshProgress(progress);


							String rootPath = ZipUtils.getRootFilePath()+"Alvalix/";
							StringBuffer stringBuffer = new StringBuffer();
							// Only the chunk just received is formatted, so each call hands
							// StringTool.writeTxtToFile just the new lines.
							for (int i = 0; i < lockLogs.size(); i++) {
								LockLog lockRecord = lockLogs.get(i);
								stringBuffer.append(PhoneUtil.isCN(UnlockRecordActivity.this) ? DateUtil.milliSecondToYmdHms(lockRecord.getUnlockTime()) : DateUtil.milliSecondToYmdHmsEn(lockRecord.getUnlockTime())).append("    ")
										.append(getString(R.string.account_user)).append(" ").append(lockRecord.getKeyId())
										.append(" ").append(getString(R.string.use)).append(" ").append(LockUtil.getKeyType(lockRecord.getKeyType())).append(" ").append(getString(R.string.unlock)).append("\n");
							}
							StringTool.writeTxtToFile(stringBuffer.toString(), rootPath, "Records.txt");
							loadRecord(totalReadCnt);
						}else{
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									isLoadingRecord = false;
									recordLoadingTv.setText(BleErrorMessage.getBleCommonToast(UnlockRecordActivity.this, bleBaseEvent));
									showLoadingErrorDialog(BleErrorMessage.getBleCommonToast(UnlockRecordActivity.this, bleBaseEvent));
								}
							});

						}
					}
				}
			});
		}else{
			// All records read: progress is set to 100, the list is restored and Records.txt is
			// shared.
			refreshProgress(100);
			refreshRecord();
			String rootPath = ZipUtils.getRootFilePath()+"Alvalix/";
			shareMsg(getString(R.string.share_record_to),getString(R.string.unlock_recock),rootPath+"Records.txt");

		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 1 and 3 continue the action that had asked for Bluetooth to be turned on.
		if(requestCode == 1 && resultCode == RESULT_OK){
			intoRecordContent();
		}else if(requestCode == 3 && resultCode == RESULT_OK ){
			startLoadRecord();
		}
	}

	/**
	 * Shows the list and, after 200 ms, puts it into its refreshing state so a pull-down read of
	 * the count and first page starts.
	 */
	private void intoRecordContent(){
		isLoadingRecord = false;
		recordLauncherLl.setVisibility(View.GONE);
		recordContentLl.setVisibility(View.VISIBLE);
		new Handler().postDelayed(new Runnable() {
			public void run() {
				unlockRecordLv.setRefreshing();
			}
		}, 200);
	}
	/**
	 * Both cancelling the dialog and its right button return to the list through refreshRecord.
	 */
	private void showLoadingErrorDialog(String exception) {
		DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
		dialogFragmentButton.setTitle("Error");
		dialogFragmentButton.setContent(exception);
		dialogFragmentButton.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				refreshRecord();
			}
		});
		dialogFragmentButton.setRightButtonText(getString(R.string.got_it));
		dialogFragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
			@Override
			public void onRightButtonClick(View v) {
				refreshRecord();
			}

			@Override
			public void onCenterButtonClick(View v) {

			}

			@Override
			public void onLeftButtonClick(View v) {

			}
		});
		dialogFragmentButton.show(getSupportFragmentManager(),"");
	}

	/**
	 * Ends the export state and shows the list; if no rows are loaded yet, a refresh is started
	 * after 200 ms.
	 */
	private void refreshRecord() {
		isLoadingRecord = false;
		recordLauncherLl.setVisibility(View.GONE);
		recordLoadingLl.setVisibility(View.GONE);
		recordContentLl.setVisibility(View.VISIBLE);
		if (lockLogList.size() == 0) {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					unlockRecordLv.setRefreshing();
				}
			}, 200);
		}
	}

	/**
	 * Only a disconnect of this lock during an export is reported; the export flag is cleared
	 * later through the dialog.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public final void onEventMainThread(final DisconnectEvent event) {
		if (TextUtils.equals(event.getMac(), mac)) {
			if (isLoadingRecord) {
				recordLoadingTv.setText(getString(R.string.ble_enc_type_error));
				showLoadingErrorDialog(getString(R.string.ble_enc_type_error));

			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		// Leaving the screen always disconnects the lock.
		BleApi.disconnect(mac);
	}
	@Override
	public void onBackPressed() {
		// During an export, back asks for confirmation; only the right button closes the activity.
		if(isLoadingRecord){
			DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
			dialogFragmentButton.setTitle(getString(R.string.exist));
			dialogFragmentButton.setContent(getString(R.string.creating_txt_sure_exist));
			dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
			dialogFragmentButton.setRightButtonText(getString(R.string.confirm));
			dialogFragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
				@Override
				public void onRightButtonClick(View v) {
					finish();
				}

				@Override
				public void onCenterButtonClick(View v) {

				}

				@Override
				public void onLeftButtonClick(View v) {

				}
			});
			dialogFragmentButton.show(getSupportFragmentManager(),"");
		}else {
			super.onBackPressed();
		}
	}
}
