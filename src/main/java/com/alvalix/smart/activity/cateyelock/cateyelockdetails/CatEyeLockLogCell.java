/*
 * One row of the cat-eye lock's log list: either a day section header (isHeader, title is the
 * day text) or a log (t, a CatEyeLockLogInfoBean) with its title, message, icon, photo, colours,
 * video mark and remote-unlock countdown. sortValue is the log's createTime. The helper fills the
 * fields; the adapter and the details screen only read them.
 */
package com.alvalix.smart.activity.cateyelock.cateyelockdetails;

import com.chad.library.adapter.base.entity.SectionEntity;

public class CatEyeLockLogCell extends SectionEntity<Object> {

    public String sectionId;
    public String uniqueId;
    public String title;
    public String message;
    public String photoImgUrl;
    public int photoImgPlaceholderSrcId = -1;
    public int iconImgSrcId = -1;
    public int titleColorId;
    public int pointColorId = -1;
    public int countdownSecond;
    public boolean isVideo;
    public long sortValue;

    public CatEyeLockLogCell(boolean isHeader, String header) {
        super(isHeader, header);
        this.title = header;
        this.sectionId = header;
    }

    public CatEyeLockLogCell(Object t) {
        super(t);
    }
}
