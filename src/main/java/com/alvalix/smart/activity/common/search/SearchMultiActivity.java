/*
 * Searches one lock's keys by name and shows the hits in a single-column list, opening a detail
 * screen when a hit is tapped. onCreate reads the search type, lock id and lock info from the
 * intent and looks up the current user's role for that lock before wiring the views. Pressing the
 * keyboard's search action runs three server queries one after another. Only the last callback
 * merges all three answers into searchLists, which is also the adapter's data and the list that
 * tap positions index into. The isSearch flag keeps a second search from starting while that chain
 * is in flight.
 */
package com.alvalix.smart.activity.common.search;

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
import com.alvalix.smart.adapter.SearchResultMultipleAdapter;
import com.alvalix.smart.bo.HomePageDoorLockInfo;
import com.alvalix.smart.hxj3_0.user.lockuser.KeyGroupAdminDetailActivity;
import com.alvalix.smart.hxj3_0.user.lockuser.KeyGroupUserDetailActivity;
import com.alvalix.smart.hxj3_0.user.temporaryKey.TemAuthXCXDetailActivity;
import com.alvalix.smart.util.ToastUtil;
import com.talrilia.smart.api.AlvalixApi;
import com.talrilia.smart.api.common.EventDataListener;
import com.talrilia.smart.bo.DoorLockInfo;
import com.talrilia.smart.bo.TempKeyAuth;
import com.talrilia.smart.bo.WeChatTempAuth;
import com.talrilia.smart.dao.DoorLockUserRelaDao;
import com.talrilia.smart.event.AppLockKeyGroupListEvent;
import com.talrilia.smart.event.AppLockTempKeyListEvent;
import com.talrilia.smart.event.AppMiniProgramTempKeyListEvent;
import com.talrilia.smart.event.BaseEvent;
import com.talrilia.smart.model.bo.KeyGroupInfo;
import com.talrilia.smart.model.bo.SearchListMuilt;

import java.util.ArrayList;
import java.util.List;

public class SearchMultiActivity extends BaseActivity {
    private ImageView clear_et;
    private RelativeLayout mCancleTv;
    private EditText editText;
    private RecyclerView mRecyclerView;
    private SearchResultMultipleAdapter searchResultAdapter;
    private static final String TAG = "SearchActivity";
    /**
     * Holds the merged results. The adapter is built over this list and setNewData hands it back
     * after each search, so adapter positions line up with its indexes in startActivityToDetial.
     */
    private List<SearchListMuilt> searchLists = new ArrayList<>();
    /**
     * Set when a search starts and cleared only in the last of the three chained callbacks, or at
     * once when the trimmed text is empty, so repeated presses of the search key are ignored while
     * requests are pending.
     */
    private boolean isSearch;
    /**
     * Only the value 1 lets a key-group hit open a detail screen; with the default 0, taps on key
     * groups do nothing.
     */
    private int searchType;
    private long mLockId;
    private DoorLockInfo doorLockInfo;
    private LinearLayout ll_search;
    /**
     * Role type of the current user for this lock, read once in onCreate; 1 picks the admin
     * key-group screen, any other value the user screen.
     */
    private int isIamAdmin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_search);
        searchType = getIntent().getIntExtra("searchType", 0);
        // Read with getIntExtra, so the caller must store the lock id as an int; if it is missing
        // or stored as another type, the id becomes -1, widened to long.
        mLockId = getIntent().getIntExtra("lockId", -1);
        HomePageDoorLockInfo serializableExtra = (HomePageDoorLockInfo) getIntent().getSerializableExtra("pageDoorLockInfo");
        // doorLockInfo stays null when no pageDoorLockInfo extra was passed; search reads its des
        // lock id for the first query.
        if (serializableExtra != null) {
            doorLockInfo = serializableExtra.getDoorLockInfo();
        }

        // The role comes from the local DAO for the logged-in user and this lock, so the relation
        // row must already be stored when the screen opens.
        isIamAdmin = DoorLockUserRelaDao.selDoorLockUserRelaByUserIdAndLockId(AlvalixApi.getUserId(), mLockId).getRoleType();

        ll_search = findViewById(R.id.ll_search);
        mCancleTv = findViewById(R.id.rl_back);
        editText = findViewById(R.id.contact_search_et);
        clear_et = findViewById(R.id.clear_et);
        mRecyclerView = findViewById(R.id.search_rv);
        // A grid with span count 1 lays the results out as a plain vertical list.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        // initRecyclerView must run before setListener, because setListener attaches the
        // item-click listener to the adapter that initRecyclerView creates.
        initRecyclerView();
        setListener();



    }

    private void setListener() {
        mCancleTv.setOnClickListener(v -> onBackPressed());
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action is consumed; returning false for other actions lets
                // the editor handle them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty text gives a toast instead of a search; text made only of spaces
                    // passes this check and is caught by the trimmed test inside search.
                    if (editText.getText() != null && editText.getText().length() > 0) {
                        hideSoftInputFromWindow();
                        //预加载执行搜索逻辑
                        search();
                    } else
                        ToastUtil.show(getString(R.string.starch_text_name_is_empty));
                    return true;
                }
                return false;
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the field, by hand or with the clear icon, empties the shown list and
                // restores the plain empty view, so old hits do not stay under an empty box.
                if (s.length() > 0) {
                    clear_et.setVisibility(View.VISIBLE);

                } else {
                    searchResultAdapter.setNewData(new ArrayList<>());
                    searchResultAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());
                    clear_et.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The clear icon starts hidden and is shown again by onTextChanged once there is text.
        clear_et.setVisibility(View.GONE);
        clear_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    private void startActivityToDetial(int position) {
        // Type 2 entries are read through getmKeyGroup and type 3 entries through getmWechat; any
        // other item type has no case and a tap on it does nothing.
        if (searchLists.get(position) != null) {
            switch (searchLists.get(position).getItemType()) {
                case 2:
                    if (searchType == 1) {//查看钥匙分组详情
                        if (isIamAdmin == 1) {
                            Intent intent = new Intent(this, KeyGroupAdminDetailActivity.class);
                            intent.putExtra("key_group_id", searchLists.get(position).getmKeyGroup().getKeyGroupId());
                            intent.putExtra("key_group_name", searchLists.get(position).getmKeyGroup().getKeyGroupName());
                            intent.putExtra("lock_id", mLockId);
                            intent.putExtra("roleType", isIamAdmin);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(this, KeyGroupUserDetailActivity.class);
                            intent.putExtra("key_group_id", searchLists.get(position).getmKeyGroup().getKeyGroupId());
                            intent.putExtra("key_group_name", searchLists.get(position).getmKeyGroup().getKeyGroupName());
                            // The user screen gets the lock id as an int under door_lock_id, while
                            // the admin screen gets the long under lock_id.
                            intent.putExtra("door_lock_id", (int) mLockId);
                            intent.putExtra("user_info", searchLists.get(position).getmKeyGroup().getUserInfo());
                            intent.putExtra("can_edit_message", false);
                            startActivity(intent);
                        }

                    }

                    break;

                case 3:
                    // Mini-program temporary keys open their detail by desShareId, whatever the
                    // searchType.
                    Intent intent = new Intent(this, TemAuthXCXDetailActivity.class);
                    intent.putExtra("desShareId", searchLists.get(position).getmWechat().getDesShareId());
                    intent.putExtra("lockId", (int) mLockId);
                    startActivity(intent);

                    break;


            }
        }
    }

    private void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Focus is cleared only when the input method service was obtained, together with hiding
        // the keyboard.
        if (imm != null) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            editText.clearFocus();
        }


    }

    private void initRecyclerView() {

        searchResultAdapter = new SearchResultMultipleAdapter(searchLists);
        mRecyclerView.setAdapter(searchResultAdapter);
        // Until a search runs, the empty placeholder is shown in the list's parent.
        searchResultAdapter.setEmptyView(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent());


    }


    private void search() {
        if (isSearch) {
            return;
        }
        isSearch = true;
        // 搜索条件
        String searchName = editText.getText().toString().trim();
        // A term that trims to nothing resets the flag right away and shows a toast, so the guard
        // does not stay set.
        if (searchName.length() > 0) {
            // While the list is empty, the loading layout stands in as the empty view until the
            // merge below replaces it.
            searchResultAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
            // The three queries run strictly in sequence: mini-program temp keys by the lock's des
            // id, then key groups by lock id, then temp keys by lock id, each started from the
            // previous callback with the same trimmed term.
            AlvalixApi.appMiniProgramTempKeyList(doorLockInfo.getDesLockId(), searchName, new EventDataListener() {
                @Override
                public void eventReturned(BaseEvent eventWechat) {
                    AlvalixApi.appLockKeyGroupList(mLockId, searchName, new EventDataListener() {
                        @Override
                        public void eventReturned(BaseEvent eventKeyGroup) {
                            AlvalixApi.appLockTempKeyList(mLockId, searchName, new EventDataListener() {
                                @Override
                                public void eventReturned(BaseEvent baseEvent) {

                                    // Clearing here, after all three answers, drops the previous
                                    // search's hits. Results are appended in the fixed order
                                    // mini-program keys, key groups, temp keys. Each answer counts
                                    // only if it is the expected event subclass, so any other
                                    // event or a null list adds nothing from that source.
                                    searchLists.clear();
                                    if (eventWechat instanceof AppMiniProgramTempKeyListEvent) {
                                        AppMiniProgramTempKeyListEvent event = (AppMiniProgramTempKeyListEvent) eventWechat;
                                        List<WeChatTempAuth> weChatTempAuths = event.getWeChatTempAuths();
                                        if (weChatTempAuths != null) {
                                            for (WeChatTempAuth weChatTempAuth : weChatTempAuths) {
                                                searchLists.add(new SearchListMuilt(weChatTempAuth));
                                            }
                                        }
                                    }
                                    if (eventKeyGroup instanceof AppLockKeyGroupListEvent) {
                                        AppLockKeyGroupListEvent event = (AppLockKeyGroupListEvent) eventKeyGroup;
                                        List<KeyGroupInfo> keyGroup = event.getKeyGroup();
                                        if (keyGroup != null) {
                                            for (KeyGroupInfo keyGroupInfo : keyGroup) {
                                                searchLists.add(new SearchListMuilt(keyGroupInfo));
                                            }
                                        }
                                    }
                                    if (baseEvent instanceof AppLockTempKeyListEvent) {
                                        AppLockTempKeyListEvent event = (AppLockTempKeyListEvent) baseEvent;
                                        List<TempKeyAuth> tempKeyAuthList = event.getTempKeyAuthList();
                                        if (tempKeyAuthList != null) {
                                            for (TempKeyAuth tempKeyAuth : tempKeyAuthList) {
                                                searchLists.add(new SearchListMuilt(tempKeyAuth));
                                            }
                                        }
                                    }
                                    // The flag is cleared before the adapter update, so a new
                                    // search can start once the results are shown.
                                    isSearch = false;
                                    // Example: searching "door" with no hits in any of the three
                                    // sources leaves size 0, so the list is emptied and the empty
                                    // view shows the search_empty_tips text filled with "door".
                                    if (searchLists.size() == 0) {
                                        searchResultAdapter.setNewData(null);
                                        View emptyView = LayoutInflater.from(SearchMultiActivity.this).inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
                                        TextView tv_empty_tips = emptyView.findViewById(R.id.tv_empty_tips);
                                        tv_empty_tips.setText(getString(R.string.search_empty_tips, searchName));
                                        searchResultAdapter.setEmptyView(emptyView);
                                    } else {
                                        searchResultAdapter.setNewData(searchLists);
                                    }


                                }
                            });
                        }
                    });

                }
            });

        } else {
            isSearch = false;
            ToastUtil.show(getString(R.string.starch_text_name_is_empty));
        }
    }


}
