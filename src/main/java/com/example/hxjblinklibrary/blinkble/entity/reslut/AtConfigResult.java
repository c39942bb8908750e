/*
 * Reply to an AT command (command 202): the reply type, which part of a long answer this is and
 * how many parts there are, and the part's text as hex.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class AtConfigResult {
    private Integer type;
    private Integer numParam;
    private Integer totalParam;
    private String param;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getNumParam() {
        return numParam;
    }

    public void setNumParam(Integer numParam) {
        this.numParam = numParam;
    }

    public Integer getTotalParam() {
        return totalParam;
    }

    public void setTotalParam(Integer totalParam) {
        this.totalParam = totalParam;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    @Override
    public String toString() {
        return "AtConfigResult{type=" + type + ", numParam=" + numParam + ", totalParam=" + totalParam + ", param=" + param + "}";
    }
}
