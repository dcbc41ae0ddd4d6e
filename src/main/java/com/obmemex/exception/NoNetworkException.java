/*
 * Checked exception whose getMessage returns the message kept in its own field, not the
 * superclass's.
 */
package com.obmemex.exception;

public class NoNetworkException extends Exception {
	String message;

	public NoNetworkException(String msg) {
		this.message = msg;
	}
	
	@Override
	public String getMessage() {
		return message;
	}

}
