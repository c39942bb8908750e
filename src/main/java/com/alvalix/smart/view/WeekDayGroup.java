/*
 * Row of seven toggle buttons for picking days, where each day is stored as its button's selected
 * state. A click toggles one button and, if a callback is set, reports a label for the whole
 * selection. The label is built by turning the selection into a bitmask with button n at bit n-1,
 * which getCustomWordsSelect converts to text. setSelectWithIntValue goes the other way and
 * selects buttons from a stored mask. getSelectPosition returns the selection as zero-based
 * indices.
 */
package com.alvalix.smart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alvalix.smart.R;

import java.util.ArrayList;
import java.util.List;

public class WeekDayGroup extends LinearLayout implements View.OnClickListener {
    private String mExampleString;
    private int mExampleColor = 0xffff0000;
    private float mExampleDimension = 0;
    private Drawable mExampleDrawable;

    private TextPaint mTextPaint;
    private float mTextWidth;
    private float mTextHeight;

    LinearLayout weekDayLayout;
    Button weekDay1;
    Button weekDay2;
    Button weekDay3;
    Button weekDay4;
    Button weekDay5;
    Button weekDay6;
    Button weekDay7;

    /**
     * Position i in this array is bit i of every mask this class builds or reads, so the order
     * must match the mask layout.
     */
    private Button[] weeksViewList;
    SelectDayCallBack onSelectDayCallBack = null;

    public WeekDayGroup(Context context) {
        super(context);
        init(null, 0);
    }

    public WeekDayGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public WeekDayGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {

        // Inflates week_linear_layout into this view; the seven button lookups below depend on its
        // ids.
        weekDayLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.week_linear_layout, this, true);

        weekDay1 = findViewById(R.id.week_day_1);
        weekDay2 = findViewById(R.id.week_day_2);
        weekDay3 = findViewById(R.id.week_day_3);
        weekDay4 = findViewById(R.id.week_day_4);
        weekDay5 = findViewById(R.id.week_day_5);
        weekDay6 = findViewById(R.id.week_day_6);
        weekDay7 = findViewById(R.id.week_day_7);
        weeksViewList = new Button[]{weekDay1, weekDay2, weekDay3, weekDay4,
                weekDay5, weekDay6, weekDay7};

        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.WeekDayGroup, defStyle, 0);

        // Attributes are read by raw index into R.styleable.WeekDayGroup. With a null attrs set,
        // as from the one-argument constructor, each read returns its default.
        mExampleString = a.getString(3);
        mExampleColor = a.getColor(
                0,
                mExampleColor);
        // Use getDimensionPixelSize or getDimensionPixelOffset when dealing with
        // values that should fall on pixel boundaries.
        mExampleDimension = a.getDimension(
                1,
                mExampleDimension);

        if (a.hasValue(2)) {
            mExampleDrawable = a.getDrawable(2);
            // Registering this view as the callback lets the drawable ask this view to redraw.
            mExampleDrawable.setCallback(this);
        }

        a.recycle();

        initListener();
    }

    private void initListener() {
        for (Button v : weeksViewList) {
            // Every button starts unselected, so the initial mask is 0.
            v.setSelected(false);
            v.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        Button selBtn = (Button) v;
        selectSwitch(selBtn);
    }

    private void selectSwitch(Button v) {
        // Toggles the clicked button, then rebuilds the mask from all seven buttons. The callback
        // therefore always gets the label for the full current selection, not just the change.
        if (v.isSelected()) {
            v.setSelected(false);
        } else {
            v.setSelected(true);
        }
        if (onSelectDayCallBack != null) {
            int numVar = getSelectPositionInt();
            String retStr = getCustomWordsSelect(numVar);
            onSelectDayCallBack.onSelectDayCustomWordCallBack(retStr);
        }

    }


    /**
     * Returns the zero-based indices of selected buttons in ascending order, or an empty list when
     * nothing is selected. For example, buttons 2 and 4 selected give [1, 3].
     */
    public List<Integer> getSelectPosition() {

        List<Integer> selectPosition = new ArrayList<Integer>();
        selectPosition.clear();

        for (int v = 0; v < weeksViewList.length; v++) {
            if (weeksViewList[v].isSelected()) {
                selectPosition.add(v);
            }
        }

        return selectPosition;
    }

    /**
     * Example: buttons 1, 3 and 7 selected set bits 0, 2 and 6, giving 1 + 4 + 64 = 69.
     */
    public int getSelectPositionInt() {
        int numVar = 0;
        for (int v = 0; v < weeksViewList.length; v++) {
            if (weeksViewList[v].isSelected()) {
                numVar |= 0x1 << v;
            }
        }
        return numVar;
    }

    public String getCustomWordsSelect(int numVar) {
        StringBuffer buff = new StringBuffer();
        // An empty mask yields only the select_round_str text, because no bit adds a day.
        if(numVar == 0){
            String roundSel = getContext().getString(R.string.select_round_str);
            buff.append(roundSel);
        }

        // Only bits 0 to 6 are read; higher bits are ignored. A week_dot separator goes before
        // each day unless the buffer is still empty. For example, mask 5 gives week_day_1, then
        // week_dot, then week_day_3.
        for(int retNumVar = 0; retNumVar < 7; retNumVar++){
            int selVal = (numVar >> retNumVar & 1);
            if(selVal == 1){
                if(!TextUtils.isEmpty(buff)) {
                    String makTimeValue = getContext().getString(R.string.week_dot);
                    buff.append(makTimeValue);
                }
                switch(retNumVar + 1) {
                    case 1:
                        String valueStr = getContext().getString(R.string.week_day_1);
                        buff.append(valueStr);
                        break;
                    case 2:
                        valueStr = getContext().getString(R.string.week_day_2);
                        buff.append(valueStr);
                        break;
                    case 3:
                        valueStr = getContext().getString(R.string.week_day_3);
                        buff.append(valueStr);
                        break;
                    case 4:
                        valueStr = getContext().getString(R.string.week_day_4);
                        buff.append(valueStr);
                        break;
                    case 5:
                        valueStr = getContext().getString(R.string.week_day_5);
                        buff.append(valueStr);
                        break;
                    case 6:
                        valueStr = getContext().getString(R.string.week_day_6);
                        buff.append(valueStr);
                        break;
                    case 7:
                        valueStr = getContext().getString(R.string.week_day_7);
                        buff.append(valueStr);
                        break;
                    default:
                        break;
                }
            }
        }

        // Three masks replace the joined list with a single string. 127 covers bits 0-6, 31 covers
        // bits 0-4, and 96 covers bits 5 and 6. Any other mask, such as 63, keeps the list.
        switch (numVar) {
            case 127: // 1 - 7
                buff.delete(0, buff.length());
                String weekDayStr = getContext().getString(R.string.weekly);
                buff.append(weekDayStr);
                break;

            case 31: // 1 - 5
                buff.delete(0, buff.length());
                weekDayStr = getContext().getString(R.string.Workingday);
                buff.append(weekDayStr);
                break;

            case 96: // 6 , 7
                buff.delete(0, buff.length());
                weekDayStr = getContext().getString(R.string.Weekend);
                buff.append(weekDayStr);
                break;

            default:
                break;
        }

        return buff.toString();
    }

    /**
     * Only ever selects buttons and never clears any, so calling it on a view that already has
     * selections merges the two sets. A value of 0 returns early, and the callback is not fired.
     */
    public void setSelectWithIntValue(int selectMakTime) {
        if(selectMakTime == 0){
            return;
        }
        // Loops over as many bits as the binary form has digits. For example, 96 is 1100000 (7
        // digits), which selects buttons 6 and 7. Bits past the seventh fall to the default case,
        // and a negative value gives 32 digits.
        for (int i = 0; i < Integer.toBinaryString(selectMakTime).length(); i++) {
            int selVal = (selectMakTime >> i & 1);
            if (selVal == 1) {
                switch (i + 1) {
                    case 1:
                        weekDay1.setSelected(true);
                        break;
                    case 2:
                        weekDay2.setSelected(true);
                        break;
                    case 3:
                        weekDay3.setSelected(true);
                        break;
                    case 4:
                        weekDay4.setSelected(true);
                        break;
                    case 5:
                        weekDay5.setSelected(true);
                        break;
                    case 6:
                        weekDay6.setSelected(true);
                        break;
                    case 7:
                        weekDay7.setSelected(true);
                        break;
                    default:
                        break;
                }
            }
        }
    }


    /**
     * Until a callback is set, clicks still toggle the buttons but nothing is reported.
     */
    public void setOnSelectDayCallBack(SelectDayCallBack onSelectDayCallBack) {
        this.onSelectDayCallBack = onSelectDayCallBack;
    }

    public interface SelectDayCallBack {
        public void onSelectDayCustomWordCallBack(String customWaySel);
    }
}
