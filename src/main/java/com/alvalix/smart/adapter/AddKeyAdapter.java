/*
 * Rows of the "add a key" list of older locks: password, then fingerprint (or, for locks whose key
 * menu type is 1, the old-style temporary key), card and remote control, each with its icon.
 * AddKeyActivity maps the row position back to the key type, so the order must stay.
 */
package com.alvalix.smart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alvalix.smart.R;
import com.alvalix.smart.databinding.ItemAddKeyBinding;

public class AddKeyAdapter extends BaseAdapter {

    private final Context context;
    private final int[] names;
    private final int[] icons;

    public AddKeyAdapter(Context context, int keyAddMenuType) {
        this.context = context;
        if (keyAddMenuType == 1) {
            names = new int[]{R.string.password_key, R.string.add_user_old_temp_key, R.string.password_card, R.string.password_remote};
            icons = new int[]{R.drawable.key_password1, R.drawable.key_temporary, R.drawable.key_card1, R.drawable.key_remote_control1};
        } else {
            names = new int[]{R.string.password_key, R.string.password_finger, R.string.password_card, R.string.password_remote};
            icons = new int[]{R.drawable.key_password1, R.drawable.key_fingerprint1, R.drawable.key_card1, R.drawable.key_remote_control1};
        }
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemAddKeyBinding binding;
        if (convertView == null) {
            binding = ItemAddKeyBinding.inflate(LayoutInflater.from(context), parent, false);
            convertView = binding.getRoot();
            convertView.setTag(binding);
        } else {
            binding = (ItemAddKeyBinding) convertView.getTag();
        }
        binding.keyTypeTv.setText(names[position]);
        binding.keyTypeIv.setImageResource(icons[position]);
        return convertView;
    }
}
