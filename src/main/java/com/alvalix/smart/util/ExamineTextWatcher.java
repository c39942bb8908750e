/*
 * Keeps an input field to what a lock accepts while the user types. Type 1 is a key password:
 * only digits from 0 up to the lock's highest digit (numRange, e.g. 9 for 0-9 or 5 for 0-5) are
 * kept, every other character is removed at once and the cursor stays at the end.
 */
package com.alvalix.smart.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class ExamineTextWatcher implements TextWatcher {

    public static final int TYPE_PASSWORD = 1;

    private final int type;
    private final int numRange;
    private final EditText editText;

    public ExamineTextWatcher(int type, int numRange, EditText editText) {
        this.type = type;
        this.numRange = numRange;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (type != TYPE_PASSWORD) {
            return;
        }
        String filtered = filterPassword(s.toString(), numRange);
        if (!filtered.equals(s.toString())) {
            editText.setText(filtered);
            editText.setSelection(filtered.length());
        }
    }

    /**
     * 只保留 0 到 numRange 的数字
     */
    public static String filterPassword(String text, int numRange) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c >= '0' && c <= '9' && c - '0' <= numRange) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
