/*
 * One row of the shared-user list of a cat-eye lock: the user it was made from (t, a
 * CloudDeviceUserInfoBean), the title (remark and/or user name), the account (phone or e-mail),
 * the role tag, the avatar URL and the local icon (-1 for none). The helper fills the fields; the
 * adapter and the list screen only read them.
 */
package com.alvalix.smart.activity.cateyelock.cateyelockshare;

public class CatEyeLockUserCell {

    public final Object t;
    public String title;
    public String account;
    public String tag;
    public String imgUrl;
    public int iconSrcId = -1;

    public CatEyeLockUserCell(Object t) {
        this.t = t;
    }
}
