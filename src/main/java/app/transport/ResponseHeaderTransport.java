/*
 * HeaderTransport for incoming HTTP responses. It checks the first byte, reads the status line
 * through its CR LF, and returns state 2 so that readHeaderBlock needs only one more CR LF.
 */
package app.transport;

import java.io.ByteArrayOutputStream;

import tn.g_2;
import un.j_2;
import wn.e_2;

final public class ResponseHeaderTransport extends HeaderTransport {
	@Override
	public final int readStartLine(ByteArrayOutputStream out) throws g_2 {
		this.a.l(this.buffer, 1);
		// 72 is ASCII 'H'; any other first byte becomes the HeaderException code.
		if (this.buffer[0] != 72) {
			throw new HeaderException(this.buffer[0], 1, "Response header must start with HTTP");
		}

		out.write(this.buffer, 0, 1);

		// The 8 bytes after 'H' cover "TTP/1.1 " in a line such as "HTTP/1.1 200 OK".
		this.a.l(this.buffer, 8);
		out.write(this.buffer, 0, 8);
		int state = 0;
		// Starts at 1, so at most 8191 status-line bytes are read here before failing. A CR
		// followed by anything but LF resets to 0.
		for (int count = 1; count < 8192; ++count) {
			this.a.l(this.buffer, 1);
			out.write(this.buffer, 0, 1);
			if (state != 0) {
				if (state == 1) {
					if (this.buffer[0] != 10) {
						state = 0;
						continue;
					}

					// Returning 2 tells readHeaderBlock that CR LF was just seen. For example,
					// "HTTP/1.1 200 OK\r\n\r\n" ends after two more bytes.
					return 2;
				}

				throw new j_2(1, "Unknown state reading header.");
			}

			if (this.buffer[0] == 13) {
				state = 1;
			}
		}

		throw new j_2(1, "Response header text too long");
	}

	public ResponseHeaderTransport(e_2 transport) {
		super(transport);
	}
}
