/*
 * Wraps one event pushed by a lock: an event flag, type code, battery level and timestamp held by
 * BasePushEvent, plus a typed body. The constructor is private, so every instance comes from one
 * of the two result factories. Each factory passes all header values through the inherited setters
 * before storing the body. KeyEventConstants holds the integer event type codes for the eventType
 * field.
 */
package com.example.hxjblinklibrary.blinkble.entity;

import com.example.hxjblinklibrary.blinkble.entity.reslut.BasePushEvent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * des:基础事件响应数据
 */
public class EventResponse<T> extends BasePushEvent {
    /**
     * Event-specific payload whose type is chosen by the factory caller; it may be null, since
     * nothing here checks it.
     */
    private T body;

    /**
     * Header values are written through the BasePushEvent setters, so the parent's getters read
     * them back.
     */
    private EventResponse(int flag, int eventType, int battery, long eventTimeStamp, T body) {
        setEventFlag(flag);
        setBattery(battery);
        setEventType(eventType);
        setEventTimeStamp(eventTimeStamp);
        this.body = body;
    }

    /**
     * Overload for events without a flag; it records -1 as the flag, e.g. result(4, 80, t, body)
     * yields flag -1, type 4, battery 80.
     */
    public static <T> EventResponse<T> result(int eventType, int battery, long eventTimeStamp, T body) {
        return new EventResponse<>(-1, eventType, battery, eventTimeStamp, body);
    }

    /**
     * Same as the other factory but keeps the caller's flag; the two overloads differ only by the
     * extra leading int, so argument order matters.
     */
    public static <T> EventResponse<T> result(int eventFlag, int eventType, int battery, long eventTimeStamp, T body) {
        return new EventResponse<>(eventFlag, eventType, battery, eventTimeStamp, body);
    }

    /**
     * Capitalised accessor for the payload; returns the stored reference as given.
     */
    public T Body() {
        return body;
    }

    @Override
    public String toString() {
        // The event flag is left out of this text, so two events differing only in flag print the
        // same.
        return "EventResponse{" +
                "battery=" + getBattery() +
                ", eventType=" + getEventType() +
                ", eventTimeStamp=" + getEventTimeStamp() +
                ", body=" + body +
                '}';
    }

    public static final class KeyEventConstants {
        /**
         * Marker annotation with no members; SOURCE retention means it exists only in source and
         * is dropped at compile time.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface EventType {

        }

        /**
         * ==========================
         * 报警类事件
         * ==========================
         */
        /**
         * 劈锁报警
         */
        public static final int LOCK_EVT_ALARM_BROKEN = 1;
        /**
         * 非法操作报警
         */
        public static final int LOCK_EVT_ALARM_ILLEGAL_OP = 2;
        /**
         * 低电量报警
         */
        public static final int LOCK_EVT_ALARM_LOW_BATTERY = 3;
        /**
         * 开锁事件
         */
        public static final int LOCK_EVT_OPEN_LOCK = 4;
        /**
         * 开启布防事件
         */
        public static final int LOCK_EVT_ADD_PROTECT = 5;
        /**
         * 撤销布防事件
         */
        public static final int LOCK_EVT_DEL_PROTECT = 6;
        /**
         * 天窗开锁(报警)
         */
        public static final int LOCK_EVT_ALARM_OPEN_LOCK_FORCED = 7;
        /**
         * 添加机械钥匙
         */
        public static final int LOCK_EVT_ADD_LOCK_KEY = 8;
        /**
         * 删除机械钥匙
         */
        public static final int LOCK_EVT_DEL_LOCK_KEY = 9;
        /**
         * 门锁合页防卸
         */
        public static final int LOCK_EVT_ANTI_LOCK = 10;
        /**
         * 合页防卸解除
         */
        public static final int LOCK_EVT_ANTI_LOCK_RELIEVE = 11;
        /**
         * 开锁过程中通见锁断(锁被撬)
         */
        public static final int LOCK_EVT_ALARM_CYLINDER = 12;
        /**
         * 门铃
         */
        public static final int LOCK_EVT_DOORBELL = 13;
        /**
         * 假锁舌报警
         */
        public static final int LOCK_EVT_ALARM_DUMMY_LOCK = 14;
        /**
         * 门未关闭
         */
        public static final int LOCK_EVT_ALARM_UNCLOSED = 15;
        /**
         * 解除球形门锁常开模式
         */
        public static final int LOCK_EVT_TURN_OFF_NORMALLY_OPEN = 17;
        /**
         * 故障报警
         */
        public static final int LOCK_EVT_ALARM_FAULT = 18;

        /**
         * ==========================
         * 状态事件类
         * ==========================
         */
        /**
         * 状态反馈. 锁主动上报锁当前状态
         */
        public static final int LOCK_EVT_STATUS_UPDATE = 19;
        /**
         * 更改门锁语言
         */
        public static final int LOCK_EVT_CHANGE_SYS_LANGUAGE = 20;
        /**
         * 系统解除锁定
         */
        public static final int LOCK_EVT_SYS_LOCKED_RELIEVE = 21;
        /**
         * 请求同步时间
         */
        public static final int LOCK_EVT_REQ_SYNC_TIME = 22;
        /**
         * 恢复出厂设置
         */
        public static final int LOCK_EVT_FACTORY_RESET = 23;
        /**
         * 修改密码上报
         */
        public static final int LOCK_EVT_CHANGE_PASSWORD = 24;
        /**
         * 钥匙拔出
         */
        public static final int LOCK_EVT_KEY_PULL_OUT = 25;
        /**
         * 锁盖
         */
        public static final int LOCK_EVT_COVER = 26;
        /**
         * 系统参数设置
         */
        public static final int LOCK_EVT_SET_SYS_PARAM = 27;
        /**
         * 启用机械钥匙
         */
        public static final int LOCK_EVT_ENABLE_LOCK_KEY = 28;
        /**
         * 锁闭
         */
        public static final int LOCK_EVT_LOCKED = 30;
        /**
         * 锁舌(三杆锁舌防腐蚀)
         */
        public static final int LOCK_EVT_TONGUE = 31;
        /**
         * 物理按键控制
         */
        public static final int LOCK_EVT_PHY_KEY = 32;
        /**
         * NB同步机械钥匙
         */
        public static final int LOCK_EVT_NB_SYNC_KEY = 33;
        /**
         * 修改机械钥匙通知消息
         */
        public static final int LOCK_EVT_MODIFY_LOCK_KEY = 34;

        /**
         * Stands apart from the 1 to 34 sequence at 255; codes 16 and 29 are not defined in this
         * list.
         */
        public static final int LOCK_EVT_ALARM_RELEASE_ALL = 0xFF;
    }
}
