/*
 * Renders lock user groups with BaseQuickAdapter, which calls convert for each KeyGroupInfo with a
 * helper for the layout passed to the constructor. A row shows a role label and nickname taken
 * from the group's user info. It also shows an avatar or state icon chosen by updateFreezeView, an
 * optional app-access label, and small icons decoded from a bit mask of contained key types. The
 * two constructor flags decide, for the adapter's life, whether the access label and the key-type
 * icons appear.
 */
package com.alvalix.smart.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvalix.smart.R;
import com.alvalix.smart.application.AlvaLixApplication;
import com.alvalix.smart.util.HxjKeyGroupUtil;
import com.talrilia.smart.model.bo.KeyGroupInfo;

import java.util.List;

public class MyLockUserRecyclerViewAdapter extends BaseQuickAdapter<KeyGroupInfo, BaseViewHolder> {
    /**
     * When false, convert blanks the access text instead of leaving it unset.
     */
    boolean mIsShowAppauth;
    boolean mIsShowminiKeyicon;
    public MyLockUserRecyclerViewAdapter(List<KeyGroupInfo> users, int layoutId, boolean isShowAppauth, boolean mIsShowminiKeyicon) {
        super(layoutId, users);
        this.mIsShowAppauth = isShowAppauth;
        this.mIsShowminiKeyicon = mIsShowminiKeyicon;
    }
    @Override
    protected void convert(final BaseViewHolder helper, KeyGroupInfo item) {
        if (item != null) {
            if (item.getUserInfo() != null) {
                // Defaults to the user label. Role type 1 picks owner, 4 picks sub-owner, and any
                // other value stays user.
                int role = R.string.user;
                if (item.getUserInfo().getRoleType() == 1) {
                    role = R.string.owner;
                }else if(item.getUserInfo().getRoleType() == 4) {
                    role = R.string.sub_owner;
                }
                helper.setText(R.id.userlable_tv, role);
                helper.setText(R.id.user_usernickname_tv, "(" +
                        HxjKeyGroupUtil.getGroupName(item.getUserInfo()) + ")");
                helper.setText(R.id.user_username_tv, item.getKeyGroupName());
            } else {
                helper.setText(R.id.userlable_tv, R.string.user);
                helper.setText(R.id.user_usernickname_tv, "");
                helper.setText(R.id.user_username_tv, item.getKeyGroupName());
            }
            ImageView head_iv = helper.getView(R.id.iv);
            updateFreezeView(item, head_iv);

            if (mIsShowAppauth){
                if (item.getHasAppAuth() == 1){
                    helper.setText(R.id.tv_app_access,R.string.appkey_auth_open);
                    helper.setTextColor(R.id.tv_app_access, Color.parseColor("#54D121"));
                }else{
                    helper.setText(R.id.tv_app_access,R.string.appkey_auth_close);
                    helper.setTextColor(R.id.tv_app_access,Color.parseColor("#999999"));
                }
            }else{
                helper.setText(R.id.tv_app_access,"");
            }


            // setGone with false hides all six icons first. The checks below only reveal icons, so
            // a zero mask or a false flag leaves every icon hidden.
            helper.setGone(R.id.home_item_iv_app, false)
                    .setGone(R.id.home_item_iv_card, false)
                    .setGone(R.id.home_item_iv_fingger, false)
                    .setGone(R.id.home_item_iv_face, false)

                    .setGone(R.id.home_item_iv_password, false)
                    .setGone(R.id.home_item_iv_remote, false);
            // Each key type is one bit of the mask. For example, 134 (binary 10000110) has bits 1,
            // 2 and 7 set. That shows the password and card icons, plus the app icon only if
            // hasAppAuth is 1.
            if(mIsShowminiKeyicon && item.getContainKeyType() != 0) {
                int keytype = item.getContainKeyType();
                if ((keytype & (1)) == 1) {
                    helper.setVisible(R.id.home_item_iv_fingger, true);
                }
                if ((keytype & (1<<6)) == (1<<6)) {
                    helper.setVisible(R.id.home_item_iv_face, true);
                }
                if ((keytype & (1<<1)) == (1<<1)) {
                    helper.setVisible(R.id.home_item_iv_password, true);
                }
                if ((keytype & (1<<2)) == (1<<2)) {
                    helper.setVisible(R.id.home_item_iv_card, true);
                }
                if ((keytype & (1<<3)) == (1<<3)) {
                    helper.setVisible(R.id.home_item_iv_remote, true);
                }
                if ((keytype & (1<<7)) == (1<<7) && item.hasAppAuth == 1) {
                    helper.setVisible(R.id.home_item_iv_app, true);
                }
            }
        }
    }

    /**
     * The state selects the image. States 2, 4 and 5 load fixed drawable icons, while 1 and any
     * other value load the group picture, using the default avatar as placeholder and on error.
     */
    private void updateFreezeView(KeyGroupInfo item, ImageView imageView){
        // The application context ties these Glide requests to the application lifecycle rather
        // than to a screen.
        final Context context =  AlvaLixApplication.getAppContext();
        final int keygroupState = item.getKeyGroupState();
        switch (keygroupState) {
            case 1 :
                Glide.with(context).load(item.getKeyGroupPic()).placeholder(R.drawable.avatar_default).error(R.drawable.avatar_default).into(imageView);
                break;
            case 4 :
                Glide.with(context).load(R.drawable.lock_user_ddj_icon).into(imageView);
                break;
            case 2 :
                Glide.with(context).load(R.drawable.lock_user_dj_icon).into(imageView);
                break;
            case 5 :
                Glide.with(context).load(R.drawable.lock_user_djd_icon).into(imageView);
                break;
            default:
                Glide.with(context).load(item.getKeyGroupPic()).placeholder(R.drawable.avatar_default).error(R.drawable.avatar_default).into(imageView);
                break;
        }
    }
}
