/*
 * Checks how UserInfoUtil picks a display label. For a family relation or a lock user, it takes
 * the first filled field in this order: remark, user name, phone, e-mail. A flag on the lock-user
 * overload can skip the remark. With a Context, an empty record falls back to a string resource;
 * without one it gets an empty string. Gender codes map to string resources.
 */
package com.alvalix.smart.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.alvalix.smart.R;
import com.talrilia.smart.bo.DoorLockUserInfo;
import com.talrilia.smart.bo.FamilyUserRelation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** How members, family and lock users are named on the lists: remark, name, phone, e-mail. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoUtilTest {

    @Test
    public void displayNameFallsBackFromRemarkToNameToPhoneToEmail() {
        // The application context resolves the string resources compared below.
        Context context = RuntimeEnvironment.getApplication();
        FamilyUserRelation relation = new FamilyUserRelation();
        relation.setEmail("ann@example.com");
        // With only the e-mail set, the overload without a Context returns it. The fields below
        // are added one at a time, and each one takes over from the last.
        assertEquals("ann@example.com", UserInfoUtil.getUserName(relation));
        relation.setPhoneNo("13800138000");
        // A phone number outranks the e-mail.
        assertEquals("13800138000", UserInfoUtil.getUserName(context, relation));
        relation.setUserName("Ann");
        assertEquals("Ann", UserInfoUtil.getUserName(context, relation));
        relation.setFamilyRem("Mum");
        // Once the remark is set, it wins over every other field.
        assertEquals("Mum", UserInfoUtil.getUserName(context, relation));

        DoorLockUserInfo lockUser = new DoorLockUserInfo();
        lockUser.setFamilyRem("Mum");
        lockUser.setUserName("Ann");
        // The Tmall label list shows the user's own name, not the remark.
        assertEquals("Ann", UserInfoUtil.getUserName(context, lockUser, false));
        // Without the flag, the remark wins, just as it does for a family relation.
        assertEquals("Mum", UserInfoUtil.getUserName(context, lockUser));

        // An empty lock user with a Context gets the unknown-user string.
        assertEquals(context.getString(R.string.unknow_user), UserInfoUtil.getUserName(context, new DoorLockUserInfo()));
        // Without a Context no resource can be read, so an empty relation yields an empty string.
        assertEquals("", UserInfoUtil.getUserName(new FamilyUserRelation()));
    }

    @Test
    public void genderOneIsMaleTwoIsFemaleElseNotSet() {
        Context context = RuntimeEnvironment.getApplication();
        // Code 1 maps to the male string and code 2 to the female string.
        assertEquals(context.getString(R.string.male), UserInfoUtil.getUserSex(context, 1));
        assertEquals(context.getString(R.string.female), UserInfoUtil.getUserSex(context, 2));
        // Code 0 gives the not-set string.
        assertEquals(context.getString(R.string.not_setted), UserInfoUtil.getUserSex(context, 0));
    }
}
