/*
 * Feeds a ListView of server-side door lock keys, one row per ServerDoorLockKey. Each row shows
 * the key name, the related user's name and a type icon, all produced by KeyUtil from the key and
 * its user. Rows reuse inflated views through a ViewHolder kept in the view tag. setDataChanged
 * swaps the whole list and triggers a redraw.
 */
package com.alvalix.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.alvalix.smart.util.KeyUtil;
import com.talrilia.smart.bo.DoorLockKey;
import com.talrilia.smart.bo.DoorLockKeyUser;
import com.talrilia.smart.model.bo.ServerDoorLockKey;

import java.util.List;

public class KeyManageAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<ServerDoorLockKey> serverDoorLockKeys;

    public KeyManageAdapter(Context context, List<ServerDoorLockKey> serverDoorLockKeys) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.serverDoorLockKeys = serverDoorLockKeys;
    }

    /**
     * Replaces the list reference instead of merging, then notifies so the ListView calls getView
     * again for the visible positions.
     */
    public void setDataChanged(List<ServerDoorLockKey> serverDoorLockKeys) {
        this.serverDoorLockKeys = serverDoorLockKeys;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return serverDoorLockKeys.size();
    }

    @Override
    public Object getItem(int position) {
        return serverDoorLockKeys.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the key, when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        ServerDoorLockKey serverDoorLockKey = serverDoorLockKeys.get(position);
        final DoorLockKey doorLockKey = serverDoorLockKey.getDoorLockKey();
        DoorLockKeyUser doorLockKeyUser = serverDoorLockKey.getDoorLockKeyUser();
        // A new row is inflated and its three views are looked up once, then kept in the tag. A
        // recycled row reuses them, which is why the name, role and icon below are set on every
        // call.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_key_manage, parent, false);
            holder.key_type_iv = convertView.findViewById(R.id.key_type_iv);
            holder.key_name = convertView.findViewById(R.id.key_name);
            holder.user_role = convertView.findViewById(R.id.user_role);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.key_name.setText(KeyUtil.getKeyName(context,doorLockKey));
        holder.user_role.setText(KeyUtil.getRelaUserName(context,doorLockKeyUser));
        // The icon depends on both the key type and the lock key id, not on the type alone.
        KeyUtil.setKeyTypeImg(holder.key_type_iv,doorLockKey.getKeyType(),doorLockKey.getLockKeyId());
        return convertView;

    }


    private class ViewHolder {
        private ImageView key_type_iv;
        private TextView key_name;
        private TextView user_role;
    }
}
