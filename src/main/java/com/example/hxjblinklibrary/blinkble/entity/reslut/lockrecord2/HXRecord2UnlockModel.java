/*
 * Holds one unlock entry from the second-format lock record, with fields for two keys, KEY1 and
 * KEY2, over the shared HXRecord2BaseModel fields. Each key carries a group, a type, an in-lock ID
 * and a count of remaining uses, but only KEY1 carries key text and its length. Values are stored
 * exactly as given.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut.lockrecord2;

/**
 * HXRecord2UnlockModel - 开锁记录
 */
public class HXRecord2UnlockModel extends HXRecord2BaseModel {

    private int operKeyGroupId1;        //操作钥匙(KEY1)组号[1,255] 默认0===255
    private int keyType1;               //被操作钥匙(KEY1)的类型
    private int lockKeyId1;             //被操作钥匙(KEY1)在锁内的ID
    /**
     * KEY2 fields that are never set read as 0, the int default, so a reader cannot tell an unset
     * KEY2 from one whose value really is 0.
     */
    private int operKeyGroupId2;        //操作钥匙(KEY2) 组号[1,255] 默认 0===255
    private int keyType2;               //被操作钥匙(KEY2)的类型
    private int lockKeyId2;             //被操作钥匙(KEY2)在锁内的ID
    /**
     * Paired only with key1; a 4-byte raw key gives keyLen1 of 8.
     */
    private int keyLen1;        //钥匙(KEY1)的信息长度   字节(值=原始长度*2)
    private String key1;        //钥匙(KEY1)的信息       字节(原始长度 * 2)
    /**
     * The name starts with a capital K, so the setter assigns it without this., and toString
     * prints it under that name.
     */
    private int Key1RemainingTimes; //KEY1钥匙剩余次数    数据源[periodicModel]
    private int key2RemainingTimes; //KEY2钥匙剩余次数    数据源[periodicModel]

    public int getOperKeyGroupId1() {
        return operKeyGroupId1;
    }

    public void setOperKeyGroupId1(int operKeyGroupId1) {
        this.operKeyGroupId1 = operKeyGroupId1;
    }

    public int getKeyType1() {
        return keyType1;
    }

    public void setKeyType1(int keyType1) {
        this.keyType1 = keyType1;
    }

    public int getLockKeyId1() {
        return lockKeyId1;
    }

    public void setLockKeyId1(int lockKeyId1) {
        this.lockKeyId1 = lockKeyId1;
    }

    public int getOperKeyGroupId2() {
        return operKeyGroupId2;
    }

    public void setOperKeyGroupId2(int operKeyGroupId2) {
        this.operKeyGroupId2 = operKeyGroupId2;
    }

    public int getKeyType2() {
        return keyType2;
    }

    public void setKeyType2(int keyType2) {
        this.keyType2 = keyType2;
    }

    public int getLockKeyId2() {
        return lockKeyId2;
    }

    public void setLockKeyId2(int lockKeyId2) {
        this.lockKeyId2 = lockKeyId2;
    }

    public int getKeyLen1() {
        return keyLen1;
    }

    public void setKeyLen1(int keyLen1) {
        this.keyLen1 = keyLen1;
    }

    public String getKey1() {
        return key1;
    }

    public void setKey1(String key1) {
        this.key1 = key1;
    }

    public int getKey1RemainingTimes() {
        return Key1RemainingTimes;
    }

    public void setKey1RemainingTimes(int key1RemainingTimes) {
        Key1RemainingTimes = key1RemainingTimes;
    }

    public int getKey2RemainingTimes() {
        return key2RemainingTimes;
    }

    public void setKey2RemainingTimes(int key2RemainingTimes) {
        this.key2RemainingTimes = key2RemainingTimes;
    }

    @Override
    public String toString() {
        // Prints the KEY1 and KEY2 identity fields, then KEY1's length and text, then both
        // remaining-use counts, and finally the base-class text.
        return "HXRecord2UnlockModel = {" +
                "operKeyGroupId1 = " + operKeyGroupId1 +
                ", keyType1 = " + keyType1 +
                ", lockKeyId1 = " + lockKeyId1 +
                ", operKeyGroupId2 = " + operKeyGroupId2 +
                ", keyType2 = " + keyType2 +
                ", lockKeyId2 = " + lockKeyId2 +
                ", keyLen1 = " + keyLen1 +
                ", key1 = " + key1 +
                ", Key1RemainingTimes = " + Key1RemainingTimes +
                ", key2RemainingTimes = " + key2RemainingTimes +
                ", " + super.toString() +
                "}";
    }
}
