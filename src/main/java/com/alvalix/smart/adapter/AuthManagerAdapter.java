/*
 * Rows of the third-party authorisation list: the platform's name, the remark and the time it was
 * authorised, and a delete text that asks the listener to revoke that authorisation.
 */
package com.alvalix.smart.adapter;

import android.content.Context;

import com.alvalix.smart.R;
import com.alvalix.smart.adapter.base.CommonAdapter;
import com.alvalix.smart.adapter.base.ViewHolder;
import com.talrilia.smart.bo.ThirdPartyAuthInfo;

import java.util.List;

public class AuthManagerAdapter extends CommonAdapter<ThirdPartyAuthInfo> {

    private OnDeleteThirdAuthLishener onDeleteThirdAuthLishener;

    public AuthManagerAdapter(Context context, int layoutId, List<ThirdPartyAuthInfo> datas) {
        super(context, layoutId, datas);
    }

    public void setOnDeleteThirdAuthLishener(OnDeleteThirdAuthLishener listener) {
        this.onDeleteThirdAuthLishener = listener;
    }

    @Override
    protected void convert(ViewHolder holder, final ThirdPartyAuthInfo item, final int position) {
        holder.setText(R.id.platform_name_item_tv, item.getPlatformName());
        holder.setText(R.id.platform_remark_item_tv, item.getRemark());
        holder.setText(R.id.platform_time_item_tv, item.getCreateTime());
        holder.getView(R.id.delete_auth_item_tv).setOnClickListener(v -> {
            if (onDeleteThirdAuthLishener != null) {
                onDeleteThirdAuthLishener.deleteThirdAuth(item, position);
            }
        });
    }

    public interface OnDeleteThirdAuthLishener {
        void deleteThirdAuth(ThirdPartyAuthInfo thirdPartyAuthInfo, int position);
    }
}
