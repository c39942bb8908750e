/*
 * Stand-in for clip.ComSuccessCallback of the clipheadphoto module (com.byl.clipheadphoto): a
 * callback with the result of an operation that succeeded.
 */
package com.byl.clipheadphoto.clip;

public interface ComSuccessCallback<T> {
    void onSuccess(T t);
}
