package app.error;

import org.apache.thrift.transport.TTransportException;

/**
 * Every constructor passes the code, message or cause to f_2 unchanged.
 */
final public class HttpException extends TTransportException {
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
