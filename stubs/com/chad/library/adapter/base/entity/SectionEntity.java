/*
 * Stand-in for entity.SectionEntity of BaseRecyclerViewAdapterHelper 2.x. An item of a
 * BaseSectionQuickAdapter is either a section header (isHeader true, title in header) or a
 * content row carrying its value in t.
 */
package com.chad.library.adapter.base.entity;

import java.io.Serializable;

public abstract class SectionEntity<T> implements Serializable {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
        this.t = null;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }
}
