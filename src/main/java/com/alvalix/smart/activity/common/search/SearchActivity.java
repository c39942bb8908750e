/*
 * Searches the key groups and shares of one lock and acts on the result the user taps. The intent
 * supplies searchType, searchKeyType, lockId and lock_mac, and the current user's role on the lock
 * is read once from the local relation table. A search starts from the keyboard's search action
 * and sends the trimmed text to appLockKeyGroupSearch. Loading, empty and error states are shown
 * through the adapter's empty view, and searchLists is shared between the adapter and click
 * handling. A tapped result opens a detail screen, or in picker mode (searchType 0) is handed back
 * to the caller through setResult.
 */
package com.alvalix.smart.activity.common.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.adapter.SearchResultAdapter;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.hxj3_0.user.lockuser.KeyGroupAdminDetailActivity;
import com.alvalix.smart.hxj3_0.user.lockuser.KeyGroupUserDetailActivity;
import com.alvalix.smart.hxj3_0.user.temporaryKey.TemAuthXCXDetailActivity;
import com.alvalix.smart.util.ToastUtil;
import com.alvalix.smart.view.DialogFragmentButton;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.dao.DoorLockUserRelaDao;
import com.talrilia.smart.event.AppLockKeyGroupSearchEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.SearchList;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    private static final String TAG = "SearchActivity";

    /**
     * Read from the intent with a default of 0; the value 1 opens detail screens and 0 returns a
     * picked key group.
     */
    private int searchType;
    /**
     * Defaults to -1; the value 128 with searchType 0 turns on the app-user check in the adapter
     * and on tap.
     */
    private int searchKeyType;
    /**
     * True while a search request is outstanding, so further search actions are ignored until the
     * callback clears it.
     */
    private boolean isSearch;
    private int mLockId;
    private String mMac;
    private LinearLayout ll_search;
    private EditText editText;
    private ImageView clear_et;
    private RelativeLayout mCancleTv;
    private RecyclerView mRecyclerView;
    private SearchResultAdapter searchResultAdapter;
    /**
     * The same list object is given to the adapter, so a click position indexes it directly. A
     * successful search replaces it with the server's list.
     */
    private List<SearchList> searchLists = new ArrayList<>();
    /**
     * Holds the role type from DoorLockUserRelaDao; 1 selects KeyGroupAdminDetailActivity and any
     * other value selects KeyGroupUserDetailActivity.
     */
    private int isIamAdmin;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        searchType = getIntent().getIntExtra("searchType", 0);
        searchKeyType = getIntent().getIntExtra("searchKeyType", -1);
        mLockId = getIntent().getIntExtra("lockId",-1);
        mMac = getIntent().getStringExtra("lock_mac");
        // The role is read once here, so navigation later in this screen uses the role as it was
        // at creation.
        isIamAdmin = DoorLockUserRelaDao.selDoorLockUserRelaByUserIdAndLockId(AlvalixApi.getUserId(), mLockId).getRoleType();
        // initView creates the adapter, and setListener attaches a click listener to it, so this
        // order must be kept.
        initView();
        setListener();
    }

    private void initView(){
        ll_search = findViewById(R.id.ll_search);
        mCancleTv = findViewById(R.id.rl_back);
        editText = findViewById(R.id.contact_search_et);
        clear_et = findViewById(R.id.clear_et);
        mRecyclerView = findViewById(R.id.search_rv);
        // A span count of 1 makes the grid a single-column list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,1));
        initRecyclerView();
    }

    private void setListener() {
        mCancleTv.setOnClickListener(
                v -> onBackPressed());

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Only the search action is handled. Empty text shows a toast and still consumes
                // the event, and other actions return false so the default handling runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (editText.getText() == null || editText.getText().length()<=0){
                        ToastUtil.show(getString(R.string.starch_text_name_is_empty));
                        return true;
                    }
                    hideSoftInputFromWindow();
                    search();
                    return true;
                }
                return false;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon is visible only while there is text. Deleting all text also drops
                // the old results and restores the plain empty view.
                if (charSequence.length() > 0) {
                    clear_et.setVisibility(View.VISIBLE);
                } else {
                    searchResultAdapter.setNewData(new ArrayList<>());
                    searchResultAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    clear_et.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        clear_et.setVisibility(View.GONE);
        clear_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the text to "" triggers the watcher's empty branch, which clears the
                // results and hides this icon.
                editText.setText("");
            }
        });

        searchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivityToDetial(position);
            }
        });

    }

    /**
     * Result type 1 opens the temporary authorization detail and type 3 handles key groups; any
     * other type does nothing. The id is a string, parsed to an int for key groups.
     */
    private void startActivityToDetial(int position){
        if (searchLists.get(position)!=null){
            switch (searchLists.get(position).getResultType()){
                case 1:
                    Intent intent = new Intent(SearchActivity.this, TemAuthXCXDetailActivity.class);
                    intent.putExtra("desShareId",searchLists.get(position).getId());
                    intent.putExtra("lockId",mLockId);
                    startActivity(intent);
                    break;
                case 3://keygpinfotype
                    if (searchType == 1){
                        if (isIamAdmin == 1){
                            Intent intent1 = new Intent(SearchActivity.this, KeyGroupAdminDetailActivity.class);
                            intent1.putExtra("key_group_id", Integer.parseInt(searchLists.get(position).getId()));
                            intent1.putExtra("key_group_name",searchLists.get(position).getName());
                            // The admin screen takes the lock id as a long under "lock_id", while
                            // the user screen takes an int under "door_lock_id".
                            intent1.putExtra("lock_id", (long) mLockId);
                            startActivity(intent1);
                        }else {
                            Intent intent1 = new Intent(SearchActivity.this, KeyGroupUserDetailActivity.class);
                            intent1.putExtra("key_group_id", Integer.parseInt(searchLists.get(position).getId()));
                            intent1.putExtra("key_group_name",searchLists.get(position).getName());
                            intent1.putExtra("door_lock_id",mLockId);
                            intent1.putExtra("user_info",searchLists.get(position).getHxjKeyGpUserInfo());
                            intent1.putExtra("can_edit_message",false);
                            startActivity(intent1);
                        }
                    } else if (searchType == 0){
                        // In picker mode with searchKeyType 128, a group whose hasAppAuth is
                        // nonzero is not returned; a dialog offers its detail screen instead.
                        if (searchKeyType == 128 && searchLists.get(position).getHasAppAuth()!=0){
                            showToastDialog(searchLists.get(position));
                        }else {
                            // The intent has no target and only carries the picked group back to
                            // the caller, which receives it after finish.
                            Intent intent1 = new Intent();
                            intent1.putExtra("key_group_id", Integer.parseInt(searchLists.get(position).getId()));
                            intent1.putExtra("key_group_name",searchLists.get(position).getName());
                            intent1.putExtra("user_info",searchLists.get(position).getHxjKeyGpUserInfo());
                            setResult(RESULT_OK,intent1);
                            finish();
                        }
                    }
                    break;
            }
        }
    }

    private void hideSoftInputFromWindow() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            // Focus is cleared only when the input method service was obtained.
            editText.clearFocus();
        }
    }

    private void initRecyclerView(){
        // The adapter's flag is true under the same condition that gates the app-user dialog,
        // namely searchType 0 and searchKeyType 128.
        searchResultAdapter = new SearchResultAdapter(R.layout.search_item, searchLists,searchType==0 && searchKeyType == 128);
        mRecyclerView.setAdapter(searchResultAdapter);
        searchResultAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
    }

    private void search(){
        // isSearch drops a repeated search while a request is outstanding. It is reset in the
        // callback for every result and in the empty-text branch, so the screen never stays
        // locked.
        if (isSearch)
            return;
        isSearch = true;
        // Because the text is trimmed, input of only spaces counts as empty and sends no request.
        String searName = editText.getText().toString().trim();
        if (searName.length()>0){
            // The loading layout is shown as the empty view until the callback replaces it.
            searchResultAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
            AlvalixApi.appLockKeyGroupSearch(mLockId, searchType, searName, new EventDataListener() {
                @Override
                public void eventReturned(BaseEvent baseEvent) {
                    isSearch = false;
                    if (baseEvent.getResult() == 0){
                        AppLockKeyGroupSearchEvent event = (AppLockKeyGroupSearchEvent)baseEvent;
                        // searchLists is reassigned so later clicks index the list the adapter now
                        // shows.
                        searchLists = event.getSearchList();
                        if (searchLists.size()>0){
                            searchResultAdapter.setNewData(searchLists);
                        }else {
                            // Clearing the adapter makes its empty view appear, and that view is
                            // inflated here so its tip can include the searched text.
                            searchResultAdapter.setNewData(null);
                            View emptyView = LayoutInflater.from(SearchActivity.this).inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
                            TextView  tv_empty_tips = emptyView.findViewById(R.id.tv_empty_tips);
                            tv_empty_tips.setText(getString(R.string.search_empty_tips,searName));
                            searchResultAdapter.setEmptyView(emptyView);
                        }
                    }else{
                        searchResultAdapter.setNewData(null);
                        View errorView = LayoutInflater.from(SearchActivity.this).inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
                        TextView tv_error = errorView.findViewById(R.id.error_tv);
                        // The error view shows the message ErrorMessage builds from the failed
                        // event in place of the results.
                        tv_error.setText(ErrorMessage.getCommonToast(baseEvent));
                        searchResultAdapter.setEmptyView(errorView);
                    }
                }
            });
        }else {
            isSearch = false;
            ToastUtil.show(getString(R.string.starch_text_name_is_empty));
        }
    }

    /**
     * The left button opens the same detail screen that a tap on a detail search would, choosing
     * admin or user by isIamAdmin. The right button only cancels and has an empty handler.
     */
    private void showToastDialog(SearchList searchItem) {
        final DialogFragmentButton dialogFragmentButton = new DialogFragmentButton();
        dialogFragmentButton.setTitle(getString(R.string.is_already_appUser));
        dialogFragmentButton.setLeftButtonText(getString(R.string.go_user_detail));
        dialogFragmentButton.setRightButtonText(getString(R.string.cancel));
        dialogFragmentButton.setOnButtonClickListener(new DialogFragmentButton.OnButtonClickListener() {
            @Override
            public void onLeftButtonClick(View view) {
                if (isIamAdmin == 1){
                    Intent intent1 = new Intent(SearchActivity.this, KeyGroupAdminDetailActivity.class);
                    intent1.putExtra("key_group_id", Integer.parseInt(searchItem.getId()));
                    // Unlike the user branch, the admin screen gets no user_info extra.
                    intent1.putExtra("lock_id", (long) mLockId);
                    intent1.putExtra("roleType", isIamAdmin);
                    intent1.putExtra("key_group_name",searchItem.getName());
                    startActivity(intent1);
                }else {
                    Intent intent1 = new Intent(SearchActivity.this, KeyGroupUserDetailActivity.class);
                    intent1.putExtra("key_group_id", Integer.parseInt(searchItem.getId()));
                    intent1.putExtra("key_group_name",searchItem.getName());
                    intent1.putExtra("door_lock_id",mLockId);
                    intent1.putExtra("user_info",searchItem.getHxjKeyGpUserInfo());
                    intent1.putExtra("can_edit_message",false);
                    startActivity(intent1);
                }
            }

            @Override
            public void onCenterButtonClick(View view) {

            }

            @Override
            public void onRightButtonClick(View view) {

            }
        });
        dialogFragmentButton.show(getSupportFragmentManager(), "");
    }
}
