/*
 * Group row of the temporary-key list (first level of ExpandableTempKeyAdapterV2):
 * a title, a subtitle and the TempKeyInfoV2 rows that expand under it.
 */
package com.alvalix.smart.data;

import com.alvalix.smart.adapter.ExpandableTempKeyAdapterV2;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TempKeyGroupInfoV2 extends AbstractExpandableItem<TempKeyInfoV2> implements MultiItemEntity {

    public String title;
    public String subTitle;

    public TempKeyGroupInfoV2(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return ExpandableTempKeyAdapterV2.TYPE_LEVEL_0;
    }
}
