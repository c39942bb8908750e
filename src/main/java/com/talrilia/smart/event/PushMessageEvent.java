/*
 * Posted on the default EventBus when new messages were pushed to the user; count is the number of
 * unread messages. NotificationsFragment shows its red dot when the count is above zero.
 */
package com.talrilia.smart.event;

public class PushMessageEvent {
	private int count;

	public PushMessageEvent(int count) {
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	@Override
	public String toString() {
		return "PushMessageEvent [count=" + count + "]";
	}
}
