package com.example.hxjblinklibrary.blinkble.profile.data.common;

public class HxbleError extends Exception {

    private int mErrorCode = 0;
    private String lockMac;

    /**
     * Creates an empty instance of HxbleError.
     */
    public HxbleError() {
        super();
    }

    public HxbleError(int errorCode, String lockMac) {
        super();
        this.mErrorCode = errorCode;
        this.lockMac = lockMac;
    }

    /**
     * Constructs a new {@code HxbleError} with the current stack
     * trace and the specified detail message.
     *
     * @param detailMessage
     *            the detail message for this exception.
     */
    public HxbleError(int errorCode, String detailMessage, String lockMac) {
        super(detailMessage);
        this.mErrorCode = errorCode;
        this.lockMac = lockMac;
    }

    /**
     * Constructs a new {@code HxbleError} with the current stack trace and the
     * specified cause.
     *
     * @param throwable
     *            the cause of this exception.
     */
    public HxbleError(Throwable throwable) {
        super(throwable);
    }

    public int getmErrorCode() {
        return mErrorCode;
    }

    @Override
    public String toString() {
        return "HxbleError{" +
                ", mErrorCode=" + mErrorCode +
                '}';
    }

    public String getLockMac(){
        return lockMac;
    }
}
