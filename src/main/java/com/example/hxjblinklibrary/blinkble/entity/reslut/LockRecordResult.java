/*
 * Pairs a payload with an int status code and a timestamp; the private constructor means instances
 * come only from result.
 */
package com.example.hxjblinklibrary.blinkble.entity.reslut;

public final class LockRecordResult<E> {

    private int code;
    private E data;
    private long timeStamp;

    private LockRecordResult(E data, int code, long timeStamp) {
        this.data = data;
        this.code = code;
        this.timeStamp = timeStamp;
    }

    /**
     * The arguments go straight into the fields; there are no setters.
     */
    public static <E> LockRecordResult<E> result(E body, int code, long timeStamp) {
        return new LockRecordResult<>(body, code,timeStamp);
    }

    public int code() {
        return code;
    }

    public E body() {
        return data;
    }
}
