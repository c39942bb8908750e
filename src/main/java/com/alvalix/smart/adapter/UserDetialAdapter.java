/*
 * Binds a sectioned list of a user's unlock keys. BaseSectionQuickAdapter sends header items to
 * convertHead and key items to convert. Headers show a title and a "more" control whose visibility
 * comes from the item. Registering that control's click listener lets clicks reach the adapter's
 * child-click callback. Key rows show an icon for the key type and an ID line padded to three
 * digits, with the key name in parentheses when one is set.
 */
package com.alvalix.smart.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvalix.smart.R;
import com.talrilia.smart.bo.MyUserSection;
import com.talrilia.smart.model.bo.Keys;

import java.util.List;

public class UserDetialAdapter extends BaseSectionQuickAdapter<MyUserSection, BaseViewHolder> {

    public UserDetialAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MyUserSection item) {
        // The header text is read directly from the section item's header field.
        helper.setText(R.id.header, item.header);
        helper.setVisible(R.id.more, item.isMore());
        helper.addOnClickListener(R.id.more);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyUserSection item) {
        // Key rows carry their Keys object in the section item's t field.
        Keys key = item.t;
        // 1:指纹2:密码4:门卡8:遥控64:人脸
        switch (key.getKeyType()) {
            case 1:
                helper.setImageResource(R.id.iv, R.drawable.key_fingerprint1);
                break;
            case 2:
                helper.setImageResource(R.id.iv, R.drawable.key_password1);
                break;
            case 4:
                helper.setImageResource(R.id.iv, R.drawable.key_card1);
                break;
            case 8:
                helper.setImageResource(R.id.iv, R.drawable.key_remote_control1);
                break;
            // For key types other than these five, no image is set here.
            case 64:
                helper.setImageResource(R.id.iv, R.mipmap.key_face);
                break;
        }
        // Pads to at least three digits, for example 7 becomes "007" while 1234 stays "1234".
        String keyId = String.format("%03d", key.getLockKeyId());
        String keyName = key.getKeyName();
        // An empty or null name shows only the ID, for example "ID: 007"; otherwise the name
        // follows in parentheses, as in "ID: 007 (Front)".
        if (TextUtils.isEmpty(keyName)) {
            helper.setText(R.id.main_tv, "ID: " + keyId);
        } else {
            helper.setText(R.id.main_tv, "ID: " + keyId + " (" + keyName + ")");
        }
    }
}
