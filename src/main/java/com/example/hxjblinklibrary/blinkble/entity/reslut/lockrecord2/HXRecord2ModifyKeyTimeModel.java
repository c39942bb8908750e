/*
 * Holds one entry from the second-format lock record that sets the validity schedule of stored
 * keys, as a plain bean over HXRecord2BaseModel. changeMode chooses whether lockKeyId, keyGroupId
 * or neither picks the keys, and authMode tells which of the time fields and vaildNumber carry
 * meaning. Setters keep every value as given, so fields an entry does not use simply hold what was
 * set, or 0.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2;

/**
 * HXRecord2ModifyKeyTimeModel - 设置钥匙使用时效模式
 */
public class HXRecord2ModifyKeyTimeModel extends HXRecord2BaseModel {

    private int operKeyGroupId;     //操作钥匙组号[1,255] 默认0===255
    private int changeMode;         //合轭方式
    /**
     *  0:按照钥匙ID修改<br>
     *  1:按照钥匙组ID修改<br>
     *  2:修改所有钥匙
     */
    private int lockKeyId;          //需要合轭的钥匙在锁内的ID[0,254]
    private int keyGroupId;         //需要合轭的钥匙组号[0,255] 默认0===255
    private int authMode;           //授权方式 00周循环、01分时、02 次数
    /**
     * Kept as a long because a ten-digit YYMMDDHHMM value whose first two digits are 22 or more is
     * at least 2200000000, which is above Integer.MAX_VALUE of 2147483647.
     */
    private long validStartTime;    //有效日期起始时间，数据源格式[YYMMDDHHMM]
    private long validEndTime;      //有效日期结束时间，数据源格式[YYMMDDHHMM]
    /**
     * All selected days share one int and there are no per-day accessors, so readers mask out the
     * bit for each day themselves.
     */
    private int weeks;              //选中的星期   数据源[7/6/5/4/3/2/1/x]
    /**
     * Counted in minutes from midnight, so 08:30 is 8*60+30 = 510, and the limit 24*60 is 1440.
     */
    private int dayStartTimes;      //每日起始时间，精度1分钟，超过24*60(天）则视为无效（0:全天）
    private int dayEndTimes;        //每日结束时间，精度1分钟，超过24*60(天）则视为无效（0:全天）
    /**
     * Its range of 0 to 255 fits one byte; the meaning switches with authMode as the block comment
     * below describes, and nothing here ties the two together.
     */
    private int vaildNumber;
    /**
     * [0,255]主要用于，当合羯方式为合羯方式是，合羯不同钥匙，次数分别生效；<br>
     * 此字段含义：不同钥匙之间的区分，可用于预表<br>
     * 如果为次数授权，则此字段表示次数<br>
     * 按照钥匙ID修改：被修改钥匙不同次数不同<br>
     * 按照钥匙组ID修改：整个组钥匙次数相同<br>
     * 修改所有一般用户相同，保留管理员（0，0，0,0，保留管理员，0,0）<br>
     */

    public int getOperKeyGroupId() {
        return operKeyGroupId;
    }

    public void setOperKeyGroupId(int operKeyGroupId) {
        this.operKeyGroupId = operKeyGroupId;
    }

    public int getChangeMode() {
        return changeMode;
    }

    public void setChangeMode(int changeMode) {
        this.changeMode = changeMode;
    }

    public int getLockKeyId() {
        return lockKeyId;
    }

    public void setLockKeyId(int lockKeyId) {
        this.lockKeyId = lockKeyId;
    }

    public int getKeyGroupId() {
        return keyGroupId;
    }

    public void setKeyGroupId(int keyGroupId) {
        this.keyGroupId = keyGroupId;
    }

    public int getAuthMode() {
        return authMode;
    }

    public void setAuthMode(int authMode) {
        this.authMode = authMode;
    }

    public long getValidStartTime() {
        return validStartTime;
    }

    public void setValidStartTime(long validStartTime) {
        this.validStartTime = validStartTime;
    }

    public long getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(long validEndTime) {
        this.validEndTime = validEndTime;
    }

    public int getWeeks() {
        return weeks;
    }

    public void setWeeks(int weeks) {
        this.weeks = weeks;
    }

    public int getDayStartTimes() {
        return dayStartTimes;
    }

    public void setDayStartTimes(int dayStartTimes) {
        this.dayStartTimes = dayStartTimes;
    }

    public int getDayEndTimes() {
        return dayEndTimes;
    }

    public void setDayEndTimes(int dayEndTimes) {
        this.dayEndTimes = dayEndTimes;
    }

    public int getVaildNumber() {
        return vaildNumber;
    }

    public void setVaildNumber(int vaildNumber) {
        this.vaildNumber = vaildNumber;
    }

    @Override
    public String toString() {
        return "HXRecord2ModifyKeyTimeModel = {" +
                "operKeyGroupId = " + operKeyGroupId +
                ", changeMode = " + changeMode +
                ", lockKeyId = " + lockKeyId +
                ", keyGroupId = " + keyGroupId  +
                ", authMode = " + authMode +
                ", validStartTime = " + validStartTime +
                ", validEndTime = " + validEndTime +
                ", weeks = " + weeks +
                ", dayStartTimes = " + dayStartTimes +
                ", dayEndTimes = " + dayEndTimes +
                ", vaildNumber = " + vaildNumber +
                ", " + super.toString() +
                "}";
    }
}
