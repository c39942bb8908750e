/*
 * A compound row that inflates a label beside an editable text field, fills both from XML
 * attributes when it is built, and lets callers change the label, text and hint later or read the
 * entered text back. The constructor must finish before any setter is used, because the setters
 * rely on the child views it looks up.
 */
package com.alvalix.smart.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvalix.smart.R;

public class CommonItemWithEdit extends LinearLayout {
    private EditText right_et;
    private TextView left_tv;
    public CommonItemWithEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.common_item_edit, this, true);
        left_tv = findViewById(R.id.left_tv);
        right_et = findViewById(R.id.right_et);
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.CommonItemWithEdit);
        // Attributes are read by their position in the CommonItemWithEdit styleable, so positions
        // 0, 2, 3 and 4 must keep matching that declaration's order; position 1 is never read
        // here.
        String leftText = attributes.getString(0);
        String hintText = attributes.getString(2);
        // The length limit defaults to 30 when the attribute is absent, and it is truncated to an
        // int, so a value of 12.9 gives a 12-character limit.
        float maxCount = attributes.getFloat(3, 30);
        boolean singleLine = attributes.getBoolean(4, false);
        left_tv.setText(leftText);
        right_et.setHint(hintText);
        InputFilter[] filters = {new InputFilter.LengthFilter((int)maxCount)};
        // setFilters replaces the field's whole filter array, so any filter set in the layout is
        // dropped in favour of this single length limit.
        right_et.setFilters(filters);
        if(singleLine){
            right_et.setSingleLine();
        }
        // The TypedArray is returned to the system here, so every attribute read has to happen
        // above this line.
        attributes.recycle();
    }

    public void setRightText(String rightText) {
        right_et.setText(rightText);
    }

    public void setRightText(int rightTextID) {
        right_et.setText(rightTextID);
    }

    public void setRightTextHint(String hint) {
        right_et.setHint(hint);
    }

    public void setRightTextHint(int hintID) {
        right_et.setHint(hintID);
    }

    public void setLeftText(String leftText){
        left_tv.setText(leftText);
    }

    public void setLeftText(int leftID){
        left_tv.setText(leftID);
    }

    /**
     * Reads the live field contents; an empty field gives an empty string, not null.
     */
    public String getRightText(){
         return right_et.getText().toString();
    }

    public EditText getRightEditText(){
        return right_et;
    }
}
