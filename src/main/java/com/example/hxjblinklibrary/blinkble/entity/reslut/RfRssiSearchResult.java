/*
 * Result of an RF signal-strength search, held in boxed Integer fields and one String id. The
 * constructor sets every number to 0 and slaveDID to an empty string, so getters return non-null
 * values until a setter stores null. Setters accept null, and after that, unboxing a getter's
 * result into an int throws NullPointerException.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public class RfRssiSearchResult {
    Integer cmd ;
    Integer statues ;
    Integer flag ;
    Integer aPPUserID ;
    Integer snr ;
    String slaveDID ;
    Integer sRSSI ;
    Integer mRSSI ;

    public RfRssiSearchResult() {
        // The chained assignment boxes 0 once and gives the same Integer to all five fields;
        // Integer is immutable, so sharing it has no effect.
        this.cmd = this.statues = this.flag = this.aPPUserID = this.snr = 0 ;
        this.slaveDID = "" ;
        // sRSSI and mRSSI start at 0 as well, so a result that was never filled reads as zero
        // signal strength, not as absent.
        this.sRSSI = this.mRSSI = 0 ;
    }

    public Integer getCmd() {
        return cmd;
    }

    public void setCmd(Integer cmd) {
        this.cmd = cmd;
    }

    public Integer getStatues() {
        return statues;
    }

    public void setStatues(Integer statues) {
        this.statues = statues;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public Integer getaPPUserID() {
        return aPPUserID;
    }

    public void setaPPUserID(Integer aPPUserID) {
        this.aPPUserID = aPPUserID;
    }

    public Integer getSnr() {
        return snr;
    }

    public void setSnr(Integer snr) {
        this.snr = snr;
    }

    public String getSlaveDID() {
        return slaveDID;
    }

    public void setSlaveDID(String slaveDID) {
        this.slaveDID = slaveDID;
    }

    /**
     * Accessor names keep the field's lowercase first letter, so the pattern is getsRSSI and
     * getmRSSI rather than getSRSSI.
     */
    public Integer getsRSSI() {
        return sRSSI;
    }

    public void setsRSSI(Integer sRSSI) {
        this.sRSSI = sRSSI;
    }

    public Integer getmRSSI() {
        return mRSSI;
    }

    public void setmRSSI(Integer mRSSI) {
        this.mRSSI = mRSSI;
    }

    @Override
    public String toString() {
        // slaveDID is printed without quotes, so the empty default shows as "slaveDID=" with
        // nothing after it.
        return "RfRssiSearchResult{" +
                "cmd=" + cmd +
                ", statues=" + statues +
                ", flag=" + flag +
                ", aPPUserID=" + aPPUserID +
                ", snr=" + snr +
                ", slaveDID=" + slaveDID +
                ", sRSSI=" + sRSSI +
                ", mRSSI=" + mRSSI +
                '}';
    }
}
