package com.alvalix.smart.hxj3_0.user.key;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alvalix.smart.R;
import com.google.gson.Gson;
import com.talrilia.smart.model.bo.Keys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An apartment lock's key shows its name, number on the lock and state as the group screen passed it. */
@RunWith(RobolectricTestRunner.class)
public class HXApartmentLockKeyDetailsActivityTest {

    @Test
    public void showsTheHandedKey() {
        Keys key = new Gson().fromJson("{\"keyId\":90,\"keyName\":\"Front card\",\"lockKeyId\":12,\"keyType\":4,\"keyState\":4}", Keys.class);
        HXApartmentLockKeyDetailsActivity activity = Robolectric.buildActivity(HXApartmentLockKeyDetailsActivity.class,
                new Intent().putExtra("lockId", 7L).putExtra("keys_info", key)).setup().get();

        assertTrue(text(activity, R.id.remarkName).contains("Front card"));
        assertTrue(text(activity, R.id.lockKeyId).contains("12"));
        assertTrue(text(activity, R.id.keyState).contains(activity.getString(R.string.freeze)));
    }

    /** All the texts of a row, joined. */
    private static String text(HXApartmentLockKeyDetailsActivity activity, int id) {
        StringBuilder all = new StringBuilder();
        collect(activity.findViewById(id), all);
        return all.toString();
    }

    private static void collect(android.view.View view, StringBuilder all) {
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('|');
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), all);
            }
        }
    }
}
