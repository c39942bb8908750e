/*
 * Group row of the temporary-key list of older locks (first level of ExpandableTempKeyAdapter):
 * a title, a subtitle and the TempKeyInfo rows that expand under it.
 */
package com.alvalix.smart.data;

import com.alvalix.smart.adapter.ExpandableTempKeyAdapter;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TempKeyGroupInfo extends AbstractExpandableItem<TempKeyInfo> implements MultiItemEntity {

    public String title;
    public String subTitle;

    public TempKeyGroupInfo(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return ExpandableTempKeyAdapter.TYPE_LEVEL_0;
    }
}
