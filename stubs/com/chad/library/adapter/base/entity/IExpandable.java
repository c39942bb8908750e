/*
 * Stand-in for entity.IExpandable of BaseRecyclerViewAdapterHelper 2.x. An item that owns sub
 * items; BaseQuickAdapter.expand inserts them after it in the list and collapse removes them.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /**
     * Depth of the item in the tree, 0 for top-level groups.
     */
    int getLevel();
}
