/*
 * Lists user push messages from the local UserPushDao, refreshes them from the server through
 * AlvalixApi, and lets the user answer pushes that still need handling. Server replies arrive
 * in eventReturned, which reloads rows from the DAO or marks the selected push handled; pull down
 * asks the server for the first page, pull up reads the next local page and only asks the server
 * when fewer than a full page remain. onItemClick stores the tapped push's type, id and parsed
 * related operation in fields, and the dialog button callbacks read those fields to pick which
 * audit or authorisation request to send.
 */
package com.alvalix.smart.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.familymember.SelectAuthorityActivity;
import com.alvalix.smart.adapter.UserPushAdapter;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.sharedpreference.UnreadUserPushCache;
import com.alvalix.smart.util.LockTypeUtil;
import com.alvalix.smart.util.ScreenUtils;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.CommonEmptyListView;
import com.alvalix.smart.view.DialogFragmentButton;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.UserPush;
import com.talrilia.smart.core.ParseTableData;
import com.talrilia.smart.dao.DoorLockInfoDao;
import com.talrilia.smart.dao.UserPushDao;
import com.talrilia.smart.enumration.AuditHandle;
import com.talrilia.smart.event.AppUserPushEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.RelatedOperation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class UserPushActivity extends BaseActivity implements EventDataListener, PullToRefreshBase.OnRefreshListener2<ListView>,
        AdapterView.OnItemClickListener, DialogFragmentButton.OnButtonClickListener {

    private PullToRefreshListView pullToRefreshListView;
    private ListView actualListView;
    private CommonEmptyListView emptyView;
    private UserPushAdapter userPushAdapter;
    /**
     * The refresh indicator is closed through this handler, so it happens on a later main-loop
     * pass instead of inside the current callback.
     */
    private static final int WHAT_REFRESH_COMPLETE = 1;
    private List<UserPush> userPushs = new ArrayList<>();
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_REFRESH_COMPLETE) {
                pullToRefreshListView.onRefreshComplete();
            }
        }
    };
    /**
     * Shared by onItemClick and the dialog button callbacks; they describe the push most recently
     * tapped, and setIsDeal uses pushId to find which row to mark.
     */
    private Integer pushType;
    private Long pushId;
    private RelatedOperation relatedOperation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_push);
        initView();
        initEvent();
        // Cached rows are shown at once, then the server is asked for the first page of 30; the
        // reply reloads page 0 from the DAO in eventReturned.
        refresh(0);
        showDialogDelayed(null, getString(R.string.obtaining_user_push_list));
        AlvalixApi.appUserPush(0, 30, this);
        // Opening the list counts every push as read.
        UnreadUserPushCache.clearUnreadUserPush();
    }

    private void initView() {
        pullToRefreshListView = findViewById(R.id.userPush_lv);
        actualListView = pullToRefreshListView.getRefreshableView();
        emptyView = findViewById(R.id.emptyView);
        emptyView.setEmptyTipGone();
        // The empty view only appears when the adapter has no rows.
        actualListView.setEmptyView(emptyView);
    }

    private void initEvent() {
        pullToRefreshListView.setOnRefreshListener(this);
        actualListView.setOnItemClickListener(this);
    }

    /**
     * Page size is 30. Start 0 replaces the list with the first 30 DAO rows; any other start
     * appends the next 30 after the rows already held and scrolls to the first new one. Example:
     * with 30 rows shown, a reply for start 30 reads DAO rows from offset 30 and selects position
     * 30. The non-zero branch needs the adapter, which refresh(0) in onCreate creates.
     */
    private void refresh(int startNum) {
        if (startNum == 0) {
            userPushs = UserPushDao.selUserPushs(30, 0);
        } else {
            int selection = userPushAdapter.getCount();
            List<UserPush> results = UserPushDao.selUserPushs(30, userPushs.size());
            userPushs.addAll(results);
            setSelection(selection);
        }
        refresh();
    }

    /**
     * Creates the adapter on first use; afterwards passes the current list reference, which
     * matters because refresh(0) swaps in a new list object.
     */
    private void refresh() {
        if (userPushAdapter == null) {
            userPushAdapter = new UserPushAdapter(context, userPushs);
            actualListView.setAdapter(userPushAdapter);
        } else {
            userPushAdapter.setDataChanged(userPushs);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears again on leaving, so pushes that came in while the screen was open are not left
        // counted as unread.
        UnreadUserPushCache.clearUnreadUserPush();
    }

    @Override
    public void eventReturned(BaseEvent baseEvent) {
        // Every reply dismisses the progress dialog, including ones for requests that never showed
        // one.
        dismissDialog();
        if ("appUserPush".equals(baseEvent.getMethod())) {
            AppUserPushEvent appUserPushEvent = (AppUserPushEvent) baseEvent;
            if (appUserPushEvent.getResult() == 0) {
                // Reloads from the DAO at the reply's start index rather than using the reply's
                // list directly; that list is only checked for emptiness below.
                handler.sendEmptyMessage(WHAT_REFRESH_COMPLETE);
                refresh(appUserPushEvent.getStartNum());
                // An empty page also gives this toast on the first page.
                if (appUserPushEvent.getUserPushs() == null || appUserPushEvent.getUserPushs().size() == 0) {
                    Toast.makeText(context, R.string.no_more_data, Toast.LENGTH_SHORT).show();
                }
            } else {
                handler.sendEmptyMessage(WHAT_REFRESH_COMPLETE);
                ToastUtil.showToast(ErrorMessage.appUserPush(baseEvent.getResult(), baseEvent.getErrorMessage()));
            }
        } else if ("appUserRelationAudit".equals(baseEvent.getMethod())) {
            if (baseEvent.getResult() == 0) {
                // Each successful audit or authorisation marks the tapped push handled, so tapping
                // it again opens no dialog.
                setIsDeal();
                Toast.makeText(context, R.string.audit_success, Toast.LENGTH_SHORT).show();
            } else {
                ToastUtil.showToast(ErrorMessage.familyMemberAudit(baseEvent.getResult(), baseEvent.getErrorMessage()));
            }
        } else if ("appAuditDoorLockUserRela".equals(baseEvent.getMethod())) {
            if (baseEvent.getResult() == 0) {
                setIsDeal();
                Toast.makeText(context, R.string.audit_success, Toast.LENGTH_SHORT).show();
            } else {
                ToastUtil.showToast(ErrorMessage.doorLockAuthor(baseEvent.getResult(), baseEvent.getErrorMessage()));
            }
        } else if ("appDoorLockVersionUpdateWarn".equals(baseEvent.getMethod())) {
            // A successful version update warning only shows a toast; the push is not marked
            // handled.
            if (baseEvent.getResult() == 0) {
                Toast.makeText(context, R.string.version_update_warn_success, Toast.LENGTH_SHORT).show();
            } else {
                ToastUtil.showToast(ErrorMessage.firmwareUpdate(baseEvent.getResult(), baseEvent.getErrorMessage()));
            }
        } else if ("appThirdPartyAuth".equals(baseEvent.getMethod())) {
            if (baseEvent.getResult() == 0) {
                setIsDeal();
                ToastUtil.showToast(R.string.operation_success);
            } else {
                ToastUtil.showToast(baseEvent.getErrorMessage());
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        AlvalixApi.appUserPush(0, 30, this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Example: with 30 rows shown and 45 in the DAO, results holds 15, so they are dropped and
        // the server is asked for 30 items from index 30; the reply then appends from the DAO
        // through refresh(startNum). Only a full page of 30 is appended locally without a request.
        List<UserPush> results = UserPushDao.selUserPushs(30, userPushs.size());
        if (results.size() == 30) {
            int selection = userPushAdapter.getCount();
            userPushs.addAll(results);
            userPushAdapter.setDataChanged(userPushs);
            setSelection(selection);
            handler.sendEmptyMessage(WHAT_REFRESH_COMPLETE);
        } else {
            AlvalixApi.appUserPush(userPushs.size(), 30, this);
        }
    }

    /**
     * Posted to the list so it runs after the adapter change has been laid out. The header count
     * is added because the pull-to-refresh list has header views. The top offset is the screen
     * height minus the status bar and two 48dp bars, placing the first new row near the bottom;
     * for example a 1920px screen, 60px status bar and 3x density give 1920 - 60 - 288 = 1572px.
     */
    private void setSelection(final int selection) {
        actualListView.post(new Runnable() {
            public void run() {
                actualListView.requestFocusFromTouch();
                actualListView.setSelectionFromTop(selection + actualListView.getHeaderViewsCount(),
                        ScreenUtils.getScreenHeight(context) - ScreenUtils.getStatusHeight(context)
                                - ScreenUtils.dp2px(context, 48) - ScreenUtils.dp2px(context, 48));
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped push's type, id and parsed operation stay in fields so the dialog button
        // callbacks can act on them later.
        UserPush userPush = userPushs.get(position - actualListView.getHeaderViewsCount());
        pushType = userPush.getPushType();
        pushId = userPush.getPushId();
        int isDeal = userPush.getIsDeal();
        try {
            relatedOperation = ParseTableData.parseRelatedOperation(userPush.getRelatedOperation());
        } catch (JSONException e) {
            relatedOperation = null;
            e.printStackTrace();
        }
        // Nothing happens if the type is null or the related operation is null. Type 0 opens even
        // when already handled; the dialog branches apply only while isDeal is not 1.
        if (pushType != null && relatedOperation != null) {
            DialogFragmentButton dialogFragmentButton;
            if (pushType == 0) {
                // Opens the graphic view with the push title and the URL from the related
                // operation.
                Intent intent = new Intent(context, UserPushGraphicActivity.class);
                intent.putExtra("pushTitle", userPush.getPushTitle());
                intent.putExtra("url", relatedOperation.getUrl());
                startActivity(intent);
            } else if (isDeal != 1 && pushType == 1) {
                dialogFragmentButton = new DialogFragmentButton();
                dialogFragmentButton.setTitle(getString(R.string.invite));
                dialogFragmentButton.setContent(userPush.getPushContent());
                dialogFragmentButton.setLeftButtonText(getString(R.string.ignore));
                dialogFragmentButton.setCenterButtonText(getString(R.string.decline));
                dialogFragmentButton.setRightButtonText(getString(R.string.accept));
                dialogFragmentButton.setOnButtonClickListener(this);
                dialogFragmentButton.show(getSupportFragmentManager(), "");
            } else if (isDeal != 1 && pushType == 3) {
                dialogFragmentButton = new DialogFragmentButton();
                dialogFragmentButton.setTitle(getString(R.string.apply));
                dialogFragmentButton.setContent(userPush.getPushContent());
                dialogFragmentButton.setLeftButtonText(getString(R.string.ignore));
                dialogFragmentButton.setCenterButtonText(getString(R.string.decline));
                dialogFragmentButton.setRightButtonText(getString(R.string.accept));
                dialogFragmentButton.setOnButtonClickListener(this);
                dialogFragmentButton.show(getSupportFragmentManager(), "");
            } else if (isDeal != 1 && pushType == 11) {
                dialogFragmentButton = new DialogFragmentButton();
                dialogFragmentButton.setTitle(getString(R.string.version_update_warn_noti_title));
                // The gateway id from the related operation is formatted into the content string.
                dialogFragmentButton.setContent(getString(R.string.version_update_warn_noti_content, relatedOperation.getGatewayId() + ""));
                dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
                // This dialog sets no centre button text, unlike the three-button dialogs.
                dialogFragmentButton.setRightButtonText(getString(R.string.version_update));
                dialogFragmentButton.setOnButtonClickListener(this);
                dialogFragmentButton.show(getSupportFragmentManager(), "");
            } else if (isDeal != 1 && pushType == 26) {
                dialogFragmentButton = new DialogFragmentButton();
                dialogFragmentButton.setTitle(userPush.getPushTitle());
                dialogFragmentButton.setContent(userPush.getPushContent());
                dialogFragmentButton.setLeftButtonText(getString(R.string.cancel));
                dialogFragmentButton.setCenterButtonText(getString(R.string.decline));
                dialogFragmentButton.setRightButtonText(getString(R.string.accept));
                dialogFragmentButton.setOnButtonClickListener(this);
                dialogFragmentButton.show(getSupportFragmentManager(), "");
            }
        }
    }

    /**
     * The left button sends no request and leaves the push unhandled.
     */
    @Override
    public void onLeftButtonClick(View v) {
    }

    /**
     * Decline: types 1 and 3 send AuditHandle.NOT_PASS, type 26 sends 2 to appThirdPartyAuth; type
     * 11 has no centre button, so no branch. The push id is converted to int through its decimal
     * string.
     */
    @Override
    public void onCenterButtonClick(View v) {
        if (pushType == 1) {
            showDialogDelayed(null, getString(R.string.auditing));
            AlvalixApi.appUserRelationAudit(relatedOperation.getUserId(), AuditHandle.NOT_PASS, pushId, this);
        } else if (pushType == 3) {
            showDialogDelayed(null, getString(R.string.auditing));
            AlvalixApi.appAuditDoorLockUserRela(relatedOperation.getUserId(), relatedOperation.getLockId(), 2, AuditHandle.NOT_PASS, pushId, "", this);
        } else if (pushType == 26) {
            showDialogDelayed(null, getString(R.string.auditing));
            AlvalixApi.appThirdPartyAuth(relatedOperation.getUserId(), 2, Integer.parseInt(pushId + ""), this);
        }
    }

    @Override
    public void onRightButtonClick(View v) {
        if (pushType == 1) {
            showDialogDelayed(null, getString(R.string.auditing));
            AlvalixApi.appUserRelationAudit(relatedOperation.getUserId(), AuditHandle.PASS, pushId, this);
        } else if (pushType == 3) {
            // The lock is looked up in DoorLockInfoDao; when LockTypeUtil.isHXJ01 accepts it, the
            // audit is sent with a null handle, otherwise SelectAuthorityActivity is opened with
            // lock, user and push ids to pick permissions.
            if (LockTypeUtil.isHXJ01(DoorLockInfoDao.selDoorLockInfoBylockId(relatedOperation.getLockId()))) {
                showDialogDelayed(null, getString(R.string.authoring));
                AlvalixApi.appAuditDoorLockUserRela(relatedOperation.getUserId(), relatedOperation.getLockId(), 2, null, pushId, null, this);
            } else {
                Intent intent = new Intent(context, SelectAuthorityActivity.class);
                intent.putExtra("lockId", relatedOperation.getLockId());
                intent.putExtra("userId", relatedOperation.getUserId());
                intent.putExtra("pushId", pushId);
                intent.putExtra("sourceActivity", "UserPushActivity");
                startActivityForResult(intent, 0);
            }
        } else if (pushType == 11) {
            // Answered in eventReturned only if the reply's method name matches one of the names
            // handled there.
            showDialogDelayed(null, getString(R.string.version_update_warning));
            AlvalixApi.appDoorLockVersionUpdate(relatedOperation.getGatewayId(), relatedOperation.getVersionId(), relatedOperation.getRuleId(), pushId, this);
        } else if (pushType == 26) {
            showDialogDelayed(null, getString(R.string.version_update_warning));
            // Accept for type 26 sends 1, against 2 for decline.
            AlvalixApi.appThirdPartyAuth(relatedOperation.getUserId(), 1, Integer.parseInt(pushId + ""), this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning result, whatever its request or result code, marks the current push
        // handled; SelectAuthorityActivity is the only screen started for result here.
        setIsDeal();
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setIsDeal() {
        // Compares each row's push id with the stored pushId, marks the first match handled and
        // stops, then rebinds the adapter so the change shows.
        for (UserPush userPush : userPushs) {
            if (userPush.getPushId() == pushId) {
                userPush.setIsDeal(1);
                break;
            }
        }
        refresh();
    }
}
