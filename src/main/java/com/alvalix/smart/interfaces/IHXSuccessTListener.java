/*
 * Callback for a step that can only succeed and hands over its result: onSuccess receives the
 * value the step produced.
 */
package com.alvalix.smart.interfaces;

public interface IHXSuccessTListener<T> {
    void onSuccess(T t);
}
