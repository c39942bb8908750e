/*
 * Result of one page load of a paged list (cat-eye event feed, shared users, gateways near a lock,
 * Bluetooth scan results): the whole list gathered so far, the result code of the request (or the
 * helper's own progress code) and whether another page can be loaded.
 */
package com.alvalix.smart.activity.cateyelock.cateyelockdetails;

public interface ComPageListCallback<T> {
    void onPageListResult(T data, int code, boolean canLoadMore);
}
