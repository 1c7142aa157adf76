/*
 * HeaderTransport for incoming HTTP requests. It checks the method's first letter, reads through
 * the URI, takes the 8-byte version and hands the rest to readHeaderBlock from state 0.
 */
package app.transport;

import java.io.ByteArrayOutputStream;

import app.error.HttpException;
import tn.g_2;
import wn.e_2;

final public class RequestHeaderTransport extends HeaderTransport {
	// Reads the method and URI up to the second space, then the 8-byte protocol version.
	@Override
	public final int readStartLine(ByteArrayOutputStream out) throws g_2 {
		int spaces = 0;
		this.a.l(this.buffer, 1);
		// 80 and 71 are ASCII 'P' and 'G'. Only the first letter is checked, so any word starting
		// with P or G passes.
		if (this.buffer[0] == 80 || this.buffer[0] == 71) {
			out.write(this.buffer, 0, 1);
			int count = 0;
			// Counts every byte after the first letter, and the 265th byte without a second space
			// raises HttpException 414. For "GET /a HTTP/1.1", the loop reads "ET /a " (6 bytes, 2
			// spaces) and then the 8 bytes "HTTP/1.1".
			while (spaces != 2) {
				this.a.l(this.buffer, 1);
				if (this.buffer[0] == 32) ++spaces;
				out.write(this.buffer, 0, 1);
				if (++count > 264) {
					throw new HttpException(414, "URI too long when reading HTTP header");
				}
			}

			this.a.l(this.buffer, 8);
			out.write(this.buffer, 0, 8);
			// Returns 0 because the request line's own CR LF has not been read yet and will start
			// readHeaderBlock's state machine.
			return 0;
		}

		// The rejected first byte is kept as the exception's code, with type 1.
		throw (new HeaderException(this.buffer[0], 1, "HTTP request must start with POST or GET"));
	}

	public RequestHeaderTransport(e_2 transport) {
		super(transport);
	}
}
