package com.alvalix.smart.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Validity presets under a key's start time: a tap reports start plus the chosen period. */
@RunWith(RobolectricTestRunner.class)
public class MyTimeFormatViewTest {

    /** Lays the view out (as a frame would after the selection redraw) and taps a chip. */
    private static void tap(MyTimeFormatView view, int row, int chipId) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        RecyclerView list = (RecyclerView) view.getChildAt(0);
        ((ViewGroup) list.getChildAt(row)).findViewById(chipId).performClick();
    }

    @Test
    public void presetTapReportsStartPlusItsPeriod() {
        MyTimeFormatView view = new MyTimeFormatView(RuntimeEnvironment.getApplication(), null);
        Calendar start = Calendar.getInstance();
        start.set(2024, Calendar.JANUARY, 31, 10, 0, 0);
        start.set(Calendar.MILLISECOND, 0);
        final List<Long> ends = new ArrayList<>();
        view.setTimeFormatList();
        view.setCurrentTime(start.getTimeInMillis(), ends::add);

        // Row 0: 1 hour, 1 day, 7 days, 1 month. Row 1: 3 months, 6 months, 1 year, 2 years.
        tap(view, 0, R.id.flow_2);
        tap(view, 0, R.id.flow_4);
        tap(view, 1, R.id.flow_3);

        Calendar day = (Calendar) start.clone();
        day.add(Calendar.DAY_OF_MONTH, 1);
        Calendar month = (Calendar) start.clone();
        month.add(Calendar.MONTH, 1);   // 31 January + 1 month = 29 February 2024
        Calendar year = (Calendar) start.clone();
        year.add(Calendar.YEAR, 1);
        assertEquals(3, ends.size());
        assertEquals(day.getTimeInMillis(), (long) ends.get(0));
        assertEquals(month.getTimeInMillis(), (long) ends.get(1));
        assertEquals(year.getTimeInMillis(), (long) ends.get(2));
    }
}
