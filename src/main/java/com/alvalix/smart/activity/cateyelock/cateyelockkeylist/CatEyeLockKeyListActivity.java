/*
 * Keys of a cat-eye lock, opened from the details header with the lock ("LockInfo", a
 * CloudDeviceInfoBean). The keys kept locally (CatEyeLockKeyInfoDao, newest first) show at once;
 * then, and on every pull-to-refresh, the cloud list is asked for (queryCatEyeLockKeyList, which
 * stores the lock's keys) and the rows are read again from the store. Each row shows the key type
 * icon and name (bit codes as for other keys: 1 fingerprint, 2 password, 4 card, 8 remote,
 * 64 face), the key's name and its number on the lock.
 */
package com.alvalix.smart.activity.cateyelock.cateyelockkeylist;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.R;
import com.alvalix.smart.activity.BaseActivity;
import com.alvalix.smart.data.ErrorMessage;
import com.alvalix.smart.databinding.ActivityCateyelockKeyListBinding;
import com.alvalix.smart.databinding.CellViewCateyelockKeyListBinding;
import com.alvalix.smart.util.ToastUtil;
import com.talrilia.smart.api.HXCloudDeviceAPI;
import com.talrilia.smart.bo.CatEyeLockKeyInfoBean;
import com.talrilia.smart.bo.CloudDeviceInfoBean;
import com.talrilia.smart.dao.CatEyeLockKeyInfoDao;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * lockObj is set in onCreate before any load, so loadFromDB and loadFromServer can read its
 * deviceId.
 */
public class CatEyeLockKeyListActivity extends BaseActivity {

    private ActivityCateyelockKeyListBinding binding;
    private CloudDeviceInfoBean lockObj;
    /**
     * The adapter's backing list. loadFromDB refills it as a whole and then refreshes every row.
     */
    private final List<CatEyeLockKeyInfoBean> keys = new ArrayList<>();
    private final KeyAdapter adapter = new KeyAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCateyelockKeyListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Serializable lockInfo = getIntent().getSerializableExtra("LockInfo");
        // Without a lock the screen closes at once, before the list or refresh is set up.
        if (!(lockInfo instanceof CloudDeviceInfoBean)) {
            finish();
            return;
        }
        lockObj = (CloudDeviceInfoBean) lockInfo;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.lyRefresh.setOnRefreshListener(this::loadFromServer);
        // The stored rows show first, with no wait. The spinner is turned on by hand because
        // setRefreshing does not call the refresh listener, and then the server request starts.
        loadFromDB();
        binding.lyRefresh.setRefreshing(true);
        loadFromServer();
    }

    private void loadFromDB() {
        keys.clear();
        // The rows are selected by the lock's deviceId; a null result leaves the list empty.
        List<CatEyeLockKeyInfoBean> stored = CatEyeLockKeyInfoDao.getKeyList(lockObj.deviceId);
        if (stored != null) {
            keys.addAll(stored);
        }
        adapter.notifyDataSetChanged();
    }

    private void loadFromServer() {
        HXCloudDeviceAPI.queryCatEyeLockKeyList(lockObj.deviceId, event -> {
            // The spinner stops whatever the result. On failure the rows already shown stay, and a
            // toast reports the error.
            binding.lyRefresh.setRefreshing(false);
            if (event.getResult() == 0) {
                // On success the list is rebuilt from the store, not from the reply.
                loadFromDB();
            } else {
                ToastUtil.show(ErrorMessage.getCommonToast(event.getResult(), event.getErrorMessage()));
            }
        });
    }

    /**
     * The face icon is the fallback for 64 and for any code not listed, so every row has an icon.
     */
    private static int typeIcon(int keyType) {
        switch (keyType) {
            case 1:
                return R.drawable.key_fingerprint1;
            case 2:
                return R.drawable.key_password1;
            case 4:
                return R.drawable.key_card1;
            case 8:
                return R.drawable.key_remote_control1;
            default:
                return R.mipmap.key_face;
        }
    }

    /**
     * Unlike typeIcon, an unknown code gives an empty type name.
     */
    private String typeName(int keyType) {
        switch (keyType) {
            case 1:
                return getString(R.string.finger);
            case 2:
                return getString(R.string.password);
            case 4:
                return getString(R.string.card);
            case 8:
                return getString(R.string.remote);
            case 64:
                return getString(R.string.Localizable_Face);
            default:
                return "";
        }
    }

    /**
     * An inner class, so it reads the activity's keys list and layout inflater directly.
     */
    private class KeyAdapter extends RecyclerView.Adapter<KeyAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final CellViewCateyelockKeyListBinding cell;

            Holder(CellViewCateyelockKeyListBinding cell) {
                super(cell.getRoot());
                this.cell = cell;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(CellViewCateyelockKeyListBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            CatEyeLockKeyInfoBean key = keys.get(position);
            holder.cell.imgIcon.setImageResource(typeIcon(key.getKeyType()));
            holder.cell.tvType.setText(typeName(key.getKeyType()));
            holder.cell.tvName.setText(key.getKeyName());
            // The key's number on the lock is shown as decimal text.
            holder.cell.tvId.setText(String.valueOf(key.getLockKeyId()));
        }

        @Override
        public int getItemCount() {
            return keys.size();
        }
    }
}
