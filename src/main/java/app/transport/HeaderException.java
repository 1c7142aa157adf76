/*
 * Subclass of un.j_2 that adds a byte code. Each constructor mirrors a j_2 constructor and stores
 * the byte. The header readers put the unexpected first byte of a start line here, with type 1.
 */
package app.transport;

import un.j_2;

public final class HeaderException extends j_2 {
	public byte code;

	public HeaderException(byte code) {
		this.code = code;
	}

	public HeaderException(byte code, int type) {
		super(type);
		this.code = code;
	}

	public HeaderException(byte code, int type, String message) {
		super(type, message);
		this.code = code;
	}

	public HeaderException(byte code, String message) {
		super(message);
		this.code = code;
	}

	public HeaderException(byte code, int type, Throwable cause) {
		super(type, cause);
		this.code = code;
	}

	public HeaderException(byte code, Throwable cause) {
		super(cause);
		this.code = code;
	}

	public HeaderException(byte code, String message, Throwable cause) {
		super(message, cause);
		this.code = code;
	}

	public HeaderException(byte code, int type, String message, Throwable cause) {
		super(type, message, cause);
		this.code = code;
	}

}
