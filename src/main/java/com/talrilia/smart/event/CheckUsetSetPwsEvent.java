/*
 * Reply event of appCheckUserSetPassword: whether the account has a password (hasPassword,
 * 0 when absent).
 */
package com.talrilia.smart.event;

/**
 * Holds one flag read from the reply; the four-argument constructor leaves it at Java's default 0,
 * so the value alone cannot tell a failed reply from an account without a password.
 */
public class CheckUsetSetPwsEvent extends BaseEvent {
	private int hasPassword;

	/**
	 * Nothing sets hasPassword later, because the class has no setter.
	 */
	public CheckUsetSetPwsEvent(String method, int serial, int result, String errorMessage) {
		super(method, serial, result, errorMessage);
	}

	public CheckUsetSetPwsEvent(String method, int serial, int result, String errorMessage, int hasPassword) {
		super(method, serial, result, errorMessage);
		this.hasPassword = hasPassword;
	}

	public int getHasPassword() {
		return hasPassword;
	}

	@Override
	public String toString() {
		// Prints this class's field first, then appends the base class's text with no separator
		// between them.
		return "CheckUsetSetPwsEvent [hasPassword=" + hasPassword + "]" + super.toString();
	}
}
