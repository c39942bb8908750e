/*
 * One choice of a row of time-format chips (FormatTimeAdapter shows up to four per row): its name
 * and whether it is the selected one.
 */
package com.alvalix.smart.bo;

public class FormatTimeLine {

    private String name;
    private boolean select;

    public FormatTimeLine(String name, boolean select) {
        this.name = name;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
