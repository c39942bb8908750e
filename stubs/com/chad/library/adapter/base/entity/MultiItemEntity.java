/*
 * Stand-in for entity.MultiItemEntity of BaseRecyclerViewAdapterHelper 2.x. An item of a
 * BaseMultiItemQuickAdapter reports its view type, which picks the row layout registered with
 * addItemType.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
