/*
 * Gives callers typed views of synced lock log entries. Each static helper takes the record type,
 * parsing content and timestamp from a LockLogV2, turns the content into HXData with
 * HXData.fromHexString, and passes all three to HxSyncRecordsParser.parse. parase returns that
 * LockRecordResult whole, and the other helpers return its body cast to one of the nested classes.
 * The caller must choose the helper that matches the entry's record type, because a body of
 * another class makes the cast throw ClassCastException. Nothing is cached or shared between
 * calls, so each helper call parses its bean again.
 */
package com.example.hxjblinklibrary.blinkble.parser.open;

import com.example.hxjblinklibrary.blinkble.entity.reslut.LockLogV2;
import com.example.hxjblinklibrary.blinkble.entity.reslut.LockRecordResult;
import com.example.hxjblinklibrary.blinkble.parser.HxSyncRecordsParser;
import com.example.hxjblinklibrary.blinkble.profile.data.HXData;

public class EventSyncLogParser {
    /**
     * Key group ids of an unlock event, fixed by the constructor; the fields have package access,
     * so code in this package can read them without the getters.
     */
    public static class UnLock{
        int operKeyGroupId1;
        int operKeyGroupId2;

        public UnLock(int operKeyGroupId1, int operKeyGroupId2) {
            this.operKeyGroupId1 = operKeyGroupId1;
            this.operKeyGroupId2 = operKeyGroupId2;
        }

        public int getOperKeyGroupId1() {
            return operKeyGroupId1;
        }

        public int getOperKeyGroupId2() {
            return operKeyGroupId2;
        }

        /**
         * Prints both ids as UnLock{operKeyGroupId1=a, operKeyGroupId2=b}; it is the only nested
         * class here with a toString, so the others print the default Object form.
         */
        @Override
        public String toString() {
            return "UnLock{" +
                    "operKeyGroupId1=" + operKeyGroupId1 +
                    ", operKeyGroupId2=" + operKeyGroupId2 +
                    '}';
        }
    }
    /**
     * Lock key id of a close-lock event, set only through the constructor or by code in this
     * package writing the field.
     */
    public static class CloseLock{
        int operLockkeyId;

        public CloseLock(int operLockkeyId) {
            this.operLockkeyId = operLockkeyId;
        }

        public int getOperLockkeyId() {
            return operLockkeyId;
        }
    }
    /**
     * Key group, lock key id and key type of an add-key event, all fixed when constructed.
     */
    public static class AddKey{
        int operKeyGroupId;
        int operLockkeyId;
        int KeyType;

        public AddKey(int operKeyGroupId, int operLockkeyId, int keyType) {
            this.operKeyGroupId = operKeyGroupId;
            this.operLockkeyId = operLockkeyId;
            // Needs no this prefix: the field KeyType and the parameter keyType differ in case, so
            // this name can only be the field.
            KeyType = keyType;
        }

        public int getOperKeyGroupId() {
            return operKeyGroupId;
        }

        public int getOperLockkeyId() {
            return operLockkeyId;
        }

        public int getKeyType() {
            return KeyType;
        }
    }
    /**
     * Key group and lock key id of a delete-key event.
     */
    public static class DelKey{
        int operKeyGroupId;
        int operLockkeyId;

        public DelKey(int operKeyGroupId, int operLockkeyId) {
            this.operKeyGroupId = operKeyGroupId;
            this.operLockkeyId = operLockkeyId;
        }

        public int getOperKeyGroupId() {
            return operKeyGroupId;
        }

        public int getOperLockkeyId() {
            return operLockkeyId;
        }
    }


    /**
     * Values of a batch delete event; the constructor takes four ints in the order operKeyGroupId,
     * deleteMod, delKeyType, delKeyGroupId, so callers must not swap the two trailing ones, which
     * nothing in the types would catch.
     */
    public static class DelKeyBatch{
        int operKeyGroupId;
        int deleteMod;
        int delKeyType;
        int delKeyGroupId;

        public DelKeyBatch(int operKeyGroupId, int deleteMod, int delKeyType, int delKeyGroupId) {
            this.operKeyGroupId = operKeyGroupId;
            this.deleteMod = deleteMod;
            this.delKeyType = delKeyType;
            this.delKeyGroupId = delKeyGroupId;
        }

        public int getOperKeyGroupId() {
            return operKeyGroupId;
        }

        public int getDeleteMod() {
            return deleteMod;
        }

        public int getDelKeyType() {
            return delKeyType;
        }

        public int getDelKeyGroupId() {
            return delKeyGroupId;
        }
    }

    /**
     * Same shape as AddKey, but a separate class, so paraseModifyKey's cast rejects an AddKey body
     * and the reverse.
     */
    public static class ModifyKey{
        int operKeyGroupId;
        int operLockkeyId;
        int KeyType;

        public ModifyKey(int operKeyGroupId, int operLockkeyId, int keyType) {
            this.operKeyGroupId = operKeyGroupId;
            this.operLockkeyId = operLockkeyId;
            // As in AddKey, the case difference between KeyType and keyType lets the bare name
            // reach the field.
            KeyType = keyType;
        }

        public int getOperKeyGroupId() {
            return operKeyGroupId;
        }

        public int getOperLockkeyId() {
            return operLockkeyId;
        }

        public int getKeyType() {
            return KeyType;
        }
    }

    /**
     * System parameter event with no constructor, so Java supplies a no-argument one and every
     * field starts at 0 until its setter runs; a getter read before that returns 0, which cannot
     * be told from a stored 0.
     */
    public static class SetSysParam{
        int operKeyGroupId;
        int openMode;
        int normallyOpenMode;
        int volumeEnable;
        int shackleAlarmEnable;
        int lockCylinderAlarmEnable;
        int antiLockEnable;
        int lockCoverAlarmEnable;
        int systemVolume;
        int systemLanguage;

        public int getOperKeyGroupId() {
            return operKeyGroupId;
        }

        public void setOperKeyGroupId(int operKeyGroupId) {
            this.operKeyGroupId = operKeyGroupId;
        }

        public int getOpenMode() {
            return openMode;
        }

        public void setOpenMode(int openMode) {
            this.openMode = openMode;
        }

        public int getNormallyOpenMode() {
            return normallyOpenMode;
        }

        public void setNormallyOpenMode(int normallyOpenMode) {
            this.normallyOpenMode = normallyOpenMode;
        }

        public int getVolumeEnable() {
            return volumeEnable;
        }

        public void setVolumeEnable(int volumeEnable) {
            this.volumeEnable = volumeEnable;
        }

        public int getShackleAlarmEnable() {
            return shackleAlarmEnable;
        }

        public void setShackleAlarmEnable(int shackleAlarmEnable) {
            this.shackleAlarmEnable = shackleAlarmEnable;
        }

        public int getLockCylinderAlarmEnable() {
            return lockCylinderAlarmEnable;
        }

        public void setLockCylinderAlarmEnable(int lockCylinderAlarmEnable) {
            this.lockCylinderAlarmEnable = lockCylinderAlarmEnable;
        }

        public int getAntiLockEnable() {
            return antiLockEnable;
        }

        public void setAntiLockEnable(int antiLockEnable) {
            this.antiLockEnable = antiLockEnable;
        }

        public int getLockCoverAlarmEnable() {
            return lockCoverAlarmEnable;
        }

        public void setLockCoverAlarmEnable(int lockCoverAlarmEnable) {
            this.lockCoverAlarmEnable = lockCoverAlarmEnable;
        }

        public int getSystemVolume() {
            return systemVolume;
        }

        public void setSystemVolume(int systemVolume) {
            this.systemVolume = systemVolume;
        }

        public int getSystemLanguage() {
            return systemLanguage;
        }

        public void setSystemLanguage(int systemLanguage) {
            this.systemLanguage = systemLanguage;
        }
    }

    /**
     * Key enable event filled through setters; every field starts at 0, so a body built with only
     * some setters called reports 0 for the rest.
     */
    public static class KeyEnable{
        int operKeyGroupId;
        int operMode;
        int modifyLockKeyId;
        int modifyKeyTypes;
        int modifyKeyGroupId;
        int enable;

        public int getOperKeyGroupId() {
            return operKeyGroupId;
        }

        public int getOperMode() {
            return operMode;
        }

        public int getModifyLockKeyId() {
            return modifyLockKeyId;
        }

        public int getModifyKeyTypes() {
            return modifyKeyTypes;
        }

        public int getEnable() {
            return enable;
        }

        public void setOperKeyGroupId(int operKeyGroupId) {
            this.operKeyGroupId = operKeyGroupId;
        }

        public void setOperMode(int operMode) {
            this.operMode = operMode;
        }

        public void setModifyLockKeyId(int modifyLockKeyId) {
            this.modifyLockKeyId = modifyLockKeyId;
        }

        public void setModifyKeyTypes(int modifyKeyTypes) {
            this.modifyKeyTypes = modifyKeyTypes;
        }

        public void setEnable(int enable) {
            this.enable = enable;
        }

        public int getModifyKeyGroupId() {
            return modifyKeyGroupId;
        }

        public void setModifyKeyGroupId(int modifyKeyGroupId) {
            this.modifyKeyGroupId = modifyKeyGroupId;
        }
    }

    /**
     * Password check event; isPass is an int rather than a boolean, so callers compare it with a
     * value themselves.
     */
    public static class VerifyPassword{
        int operKeyGroupId;
        int operLockkeyId;
        int isPass;

        public VerifyPassword(int operKeyGroupId, int operLockkeyId, int isPass) {
            this.operKeyGroupId = operKeyGroupId;
            this.operLockkeyId = operLockkeyId;
            this.isPass = isPass;
        }

        public int getOperKeyGroupId() {
            return operKeyGroupId;
        }

        public int getOperLockkeyId() {
            return operLockkeyId;
        }

        public int getIsPass() {
            return isPass;
        }
    }
    /**
     * Alarm event; unlike the other nested types it carries no operating key group, only the alarm
     * type, the lock key id and the fault type.
     */
    public static class Alarm {
        int alarmType;
        int alarmLockKeyId;
        int faultType;

        public Alarm(int alarmType, int alarmLockKeyId, int faultType) {
            this.alarmType = alarmType;
            this.alarmLockKeyId = alarmLockKeyId;
            this.faultType = faultType;
        }

        public int getAlarmType() {
            return alarmType;
        }

        public int getAlarmLockKeyId() {
            return alarmLockKeyId;
        }

        public int getFaultType() {
            return faultType;
        }
    }
    /**
     * Arm or disarm event: operating key group and the arm value as an int.
     */
    public static class ArmDisarm{
        int operKeyGroupId;
        int arm;

        public ArmDisarm(int operKeyGroupId, int arm) {
            this.operKeyGroupId = operKeyGroupId;
            this.arm = arm;
        }

        public int getOperKeyGroupId() {
            return operKeyGroupId;
        }

        public int getArm() {
            return arm;
        }
    }

    /**
     * Anti-lock switch event: operating key group and the antiLock value.
     */
    public static class AntiLock{
        int operKeyGroupId;
        int antiLock;

        public AntiLock(int operKeyGroupId, int antiLock) {
            this.operKeyGroupId = operKeyGroupId;
            this.antiLock = antiLock;
        }

        public int getOperKeyGroupId() {
            return operKeyGroupId;
        }

        public int getAntiLock() {
            return antiLock;
        }
    }



    /**
     * Returns the parser's result unchanged, so the caller gets everything the parser set and not
     * only the body; a null bean throws NullPointerException at the first getter.
     */
    public static LockRecordResult parase(LockLogV2 bean){
        // The three bean values go to the parser in the order record type, decoded content,
        // timestamp.
        LockRecordResult lockRecordResult=HxSyncRecordsParser.parse(bean.getRecordType(),HXData.fromHexString(bean.getParsingContent()),bean.getTimestamp());

        return lockRecordResult;
    }
    /**
     * Parses like parase and returns only the body; a null body comes back as null, since casting
     * null never throws.
     */
    public static UnLock paraseUnlock(LockLogV2 bean){
        LockRecordResult lockRecordResult=HxSyncRecordsParser.parse(bean.getRecordType(),HXData.fromHexString(bean.getParsingContent()),bean.getTimestamp());

        return (UnLock)lockRecordResult.body();
    }
    /**
     * Each typed helper below repeats the same parse, so calling two of them on one bean runs the
     * parser twice.
     */
    public static CloseLock paraseCloseLock(LockLogV2 bean){
        LockRecordResult lockRecordResult=HxSyncRecordsParser.parse(bean.getRecordType(),HXData.fromHexString(bean.getParsingContent()),bean.getTimestamp());
        return (CloseLock)lockRecordResult.body();
    }
    public static AddKey paraseAddKey(LockLogV2 bean){
        LockRecordResult lockRecordResult=HxSyncRecordsParser.parse(bean.getRecordType(),HXData.fromHexString(bean.getParsingContent()),bean.getTimestamp());
        return (AddKey)lockRecordResult.body();
    }
    public static DelKey paraseDelKey(LockLogV2 bean){
        LockRecordResult lockRecordResult=HxSyncRecordsParser.parse(bean.getRecordType(),HXData.fromHexString(bean.getParsingContent()),bean.getTimestamp());
        return (DelKey)lockRecordResult.body();
    }
    /**
     * Only a body that is a DelKeyBatch passes this cast; a DelKey body throws ClassCastException
     * because the two classes are unrelated.
     */
    public static DelKeyBatch paraseDelKeyBatch(LockLogV2 bean){
        LockRecordResult lockRecordResult=HxSyncRecordsParser.parse(bean.getRecordType(),HXData.fromHexString(bean.getParsingContent()),bean.getTimestamp());
        return (DelKeyBatch)lockRecordResult.body();
    }
    public static ModifyKey paraseModifyKey(LockLogV2 bean){
        LockRecordResult lockRecordResult=HxSyncRecordsParser.parse(bean.getRecordType(),HXData.fromHexString(bean.getParsingContent()),bean.getTimestamp());
        return (ModifyKey)lockRecordResult.body();
    }
    public static SetSysParam paraseSetSysParam(LockLogV2 bean){
        LockRecordResult lockRecordResult=HxSyncRecordsParser.parse(bean.getRecordType(),HXData.fromHexString(bean.getParsingContent()),bean.getTimestamp());
        return (SetSysParam)lockRecordResult.body();
    }
    public static KeyEnable paraseKeyEnable(LockLogV2 bean){
        LockRecordResult lockRecordResult=HxSyncRecordsParser.parse(bean.getRecordType(),HXData.fromHexString(bean.getParsingContent()),bean.getTimestamp());
        return (KeyEnable)lockRecordResult.body();
    }
    public static VerifyPassword paraseVerifyPassword(LockLogV2 bean){
        LockRecordResult lockRecordResult=HxSyncRecordsParser.parse(bean.getRecordType(),HXData.fromHexString(bean.getParsingContent()),bean.getTimestamp());
        return (VerifyPassword)lockRecordResult.body();
    }
    public static Alarm paraseAlarm(LockLogV2 bean){
        LockRecordResult lockRecordResult=HxSyncRecordsParser.parse(bean.getRecordType(),HXData.fromHexString(bean.getParsingContent()),bean.getTimestamp());
        return (Alarm)lockRecordResult.body();
    }
    public static ArmDisarm paraseArmDisarm(LockLogV2 bean){
        LockRecordResult lockRecordResult=HxSyncRecordsParser.parse(bean.getRecordType(),HXData.fromHexString(bean.getParsingContent()),bean.getTimestamp());
        return (ArmDisarm)lockRecordResult.body();
    }
    /**
     * Like the helpers above, this one parses afresh and casts without checking bean.getRecordType
     * first, so the record type alone decides whether the cast succeeds.
     */
    public static AntiLock paraseAntiLock(LockLogV2 bean){
        LockRecordResult lockRecordResult=HxSyncRecordsParser.parse(bean.getRecordType(),HXData.fromHexString(bean.getParsingContent()),bean.getTimestamp());
        return (AntiLock)lockRecordResult.body();
    }

    @Deprecated
    public static void parseNull(){
        //this function does nothing.
    }
}
