/*
 * Preset validity periods under a start time (1 hour, 1 day, 7 days, 1 month, 3 months, 6 months,
 * 1 year, 2 years), shown four to a row through FormatTimeAdapter. setTimeFormatList rebuilds the
 * presets with none selected; setCurrentTime gives the start time in milliseconds and the
 * listener. A tap on a preset selects it and reports start plus that period as the end time;
 * releaseSelect clears the selection (after the user picked a time by hand).
 */
package com.alvalix.smart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvalix.smart.R;
import com.alvalix.smart.adapter.FormatTimeAdapter;
import com.alvalix.smart.bo.FormatTimeLine;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyTimeFormatView extends LinearLayout {

    /**
     * Splits the eight presets into two rows, so row r, column c is preset r * 4 + c.
     */
    private static final int PER_ROW = 4;
    /**
     * 预设时长: {数量, Calendar 字段}
     */
    private static final int[][] PRESETS = {
            {1, Calendar.HOUR_OF_DAY}, {1, Calendar.DAY_OF_MONTH}, {7, Calendar.DAY_OF_MONTH}, {1, Calendar.MONTH},
            {3, Calendar.MONTH}, {6, Calendar.MONTH}, {1, Calendar.YEAR}, {2, Calendar.YEAR}
    };

    private final FormatTimeAdapter adapter;
    /**
     * lines is the flat list in PRESETS order; the rows given to the adapter hold the same
     * FormatTimeLine objects, so setSelect here shows after notifyDataSetChanged.
     */
    private final List<FormatTimeLine> lines = new ArrayList<>();
    /**
     * Stays 0 until setCurrentTime is called, in which case end times are counted from the epoch.
     */
    private long currentTime;
    private OnSelectListener onSelectListener;

    public MyTimeFormatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        adapter = new FormatTimeAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // The adapter reports the row position and the clicked child's id, which onPresetClick
        // turns into a preset index.
        adapter.setOnItemChildClickListener((a, view, position) -> onPresetClick(position, view.getId()));
        // Presets are built in the constructor, so they show before any caller sets a start time.
        setTimeFormatList();
    }

    /**
     * 重新生成预设时长, 清除选中
     */
    public void setTimeFormatList() {
        lines.clear();
        for (int[] preset : PRESETS) {
            lines.add(new FormatTimeLine(presetName(preset[0], preset[1]), false));
        }
        List<List<FormatTimeLine>> rows = new ArrayList<>();
        for (int i = 0; i < lines.size(); i += PER_ROW) {
            // Eight presets give rows 0..3 and 4..7; Math.min keeps a shorter last row inside the
            // list.
            rows.add(new ArrayList<>(lines.subList(i, Math.min(lines.size(), i + PER_ROW))));
        }
        adapter.setNewData(rows);
    }

    public void setCurrentTime(long currentTime, OnSelectListener onSelectListener) {
        this.currentTime = currentTime;
        // The selection is left as it is; only later taps use the new start time and listener.
        this.onSelectListener = onSelectListener;
    }

    public void releaseSelect() {
        for (FormatTimeLine line : lines) {
            line.setSelect(false);
        }
        adapter.notifyDataSetChanged();
    }

    private void onPresetClick(int row, int viewId) {
        int column;
        // Each of the four child ids is one column; a click on any other child is ignored.
        if (viewId == R.id.flow_1) {
            column = 0;
        } else if (viewId == R.id.flow_2) {
            column = 1;
        } else if (viewId == R.id.flow_3) {
            column = 2;
        } else if (viewId == R.id.flow_4) {
            column = 3;
        } else {
            return;
        }
        // For example row 1 with flow_3 gives 1 * 4 + 2 = 6, the one-year preset.
        int index = row * PER_ROW + column;
        // Guards against a column with no preset in a short last row.
        if (index < 0 || index >= lines.size()) {
            return;
        }
        for (int i = 0; i < lines.size(); i++) {
            // Single choice: the tapped preset is selected and every other is cleared.
            lines.get(i).setSelect(i == index);
        }
        adapter.notifyDataSetChanged();
        if (onSelectListener != null) {
            onSelectListener.onSelect(endTime(currentTime, index));
        }
    }

    /**
     * @return 开始时间加上第 index 个预设时长(毫秒)
     */
    static long endTime(long start, int index) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(start);
        // Calendar.add uses the default time zone and carries into larger fields; adding one MONTH
        // to day 31 lands on the last day of a shorter month.
        calendar.add(PRESETS[index][1], PRESETS[index][0]);
        return calendar.getTimeInMillis();
    }

    private String presetName(int amount, int field) {
        int unit;
        switch (field) {
            case Calendar.HOUR_OF_DAY:
                unit = R.string.hour;
                break;
            case Calendar.DAY_OF_MONTH:
                unit = R.string.day;
                break;
            case Calendar.MONTH:
                unit = R.string.month;
                break;
            default:
                unit = R.string.year;
                break;
        }
        // The label is the amount followed by the unit string with no space; any field other than
        // the three listed, here only YEAR, gets the year unit.
        return amount + getContext().getString(unit);
    }

    public interface OnSelectListener {
        void onSelect(long endTime);
    }
}
