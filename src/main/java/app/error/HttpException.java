/*
 * Final subclass of f_2 that passes an int code, alone or with a message or a cause, straight to
 * f_2's matching constructor.
 */
package app.error;

import wn.f_2;

final public class HttpException extends f_2 {
	public HttpException(int code) {
		super(code);
	}

	public HttpException(int code, String message) {
		super(code, message);
	}

	public HttpException(int code, Throwable cause) {
		super(code, cause);
	}
}
