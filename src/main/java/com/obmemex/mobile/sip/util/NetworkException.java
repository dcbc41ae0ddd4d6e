package com.obmemex.mobile.sip.util;

/**
 * Thrown by HttpUtils when a request cannot be completed: no connection, a TLS or I/O failure,
 * or an HTTP status other than 2xx.
 */
public class NetworkException extends Exception {

	public NetworkException() {
		super();
	}

	public NetworkException(String message) {
		super(message);
	}

	public NetworkException(String message, Throwable cause) {
		super(message, cause);
	}
}
