/*
 * A list adapter over MultiItemEntity items that inflates the single layout resource given at
 * construction and leaves list storage to BaseQuickAdapter.
 */
package com.alvalix.smart.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class WechatKeyAdapter extends BaseQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public WechatKeyAdapter(int layoutResId, List<MultiItemEntity> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {

    }
}
