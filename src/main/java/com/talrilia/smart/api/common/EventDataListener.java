/*
 * Listener a request hands its reply event to: the typed event on success, or an event carrying
 * the error code and reason when the request failed or the server refused it.
 */
package com.talrilia.smart.api.common;

import com.talrilia.smart.event.BaseEvent;

public interface EventDataListener {
	void eventReturned(BaseEvent event);
}
