/*
 * Told when a paged device query has fetched everything: which query it was (queryType), its
 * result (0 success) and error text, and the devices gathered.
 */
package com.talrilia.smart.api;

public interface RecursiveQueryDeviceListCallback<T> {
	void onRecursiveQueryDeviceList(int queryType, int result, String errorMessage, T returnList);
}
